package bridetix.technology.rru.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

public class BaseFragment extends Fragment {
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Opens the QR scanner once camera and vibrate are granted. It is started from the host
     * activity, which passes request code 0 on to the tab that is shown.
     */
    protected void scan() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                .subscribe(granted -> {
                    if (granted) {
                        getActivity().startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
                    } else {
                        ToastUtils.showShort("please grant the permission.");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            onScanned(data.getStringExtra("content"));
        }
    }

    /**
     * Receives the text of a code read by scan().
     */
    protected void onScanned(String content) {
    }

    /**
     * The booking, officer, rid and driver ids of a driver's code, ">>>;booking|officer|rid|driver;...";
     * null, after a message, for any other text.
     */
    protected static String[] driverCodeIds(String content) {
        String[] fields = content.split(";");
        String[] ids = fields.length >= 2 && ">>>".equals(fields[0]) ? fields[1].split("\\|") : new String[0];
        if (ids.length < 4) {
            ToastUtils.showLong("invalid scan result.");
            return null;
        }
        return ids;
    }
}
