/*
 * Shows a dialog with the support number taken from resources. Its dial button opens the phone
 * dialer with the number filled in via ACTION_DIAL, which needs no call permission; cancel just
 * closes the dialog.
 */
package bridetix.technology.rru.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.R;

/**
 * Offers to call the support line.
 */
public class TelDialog {
    public static void show(Activity activity) {
        String phone = activity.getString(R.string.support_phone);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.text_support))
                .setMessage(phone)
                .setPositiveButton(activity.getString(R.string.text_dial), (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .setNegativeButton(activity.getString(R.string.text_dialog_cancel), null)
                .show();
    }
}
