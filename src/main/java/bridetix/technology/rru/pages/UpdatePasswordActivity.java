/*
 * Reads a new password twice, checks it on the device, then sends it with the stored officer ID to
 * the RECDTS password-reset service while a progress dialog is shown. On success it saves the
 * stored ID again with the new password and closes the screen. On failure it closes the dialog,
 * enables the button again and shows the error message.
 */
package bridetix.technology.rru.pages;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for the signed-in driver, under the same rules as ResetPasswordActivity,
 * and keeps it for the profile's refresh.
 */
public class UpdatePasswordActivity extends BaseActivity {
    private EditText etNewPassword;
    private EditText etConfirmNewPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        HeaderView header = findViewById(R.id.header);
        header.setTitle(getString(R.string.text_update_password));
        header.setLeft(v -> finish());
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmNewPassword = findViewById(R.id.etConfirmNewPassword);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> performUpdate(btnSubmit));
    }

    private void performUpdate(Button btnSubmit) {
        String password = etNewPassword.getText().toString();
        String confirm = etConfirmNewPassword.getText().toString();
        // Each field needs at least 6 characters: "abc12" (5) is refused and "abc123" (6) passes.
        // Length is checked before equality, so a short entry gets the length message even when
        // the two entries differ. Neither value is trimmed.
        if (password.length() < 6 || confirm.length() < 6) {
            ToastUtils.showShort("New Password length must be greater than 6");
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtils.showShort("New&Confirm password are inconsistent");
            return;
        }
        // Disabling the button stops a second request while this one runs. Only the failure path
        // enables it again, because success closes the screen.
        btnSubmit.setEnabled(false);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.text_processing));
        progressDialog.show();

        // The ID is read once here, and the same value is saved with the new password in the
        // success handler.
        String officerId = ProfileUtils.getOfficerId();
        Map<String, String> params = new HashMap<>();
        params.put("v_smartdriver_id", officerId);
        params.put("v_new_password", password);
        params.put("v_confirm_password", confirm);
        RECDTSApi.getAppDAService().resetPassword(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(result -> {
                    progressDialog.dismiss();
                    // Keeps the stored password equal to the one just set, so a later sign-in that
                    // reads the stored pair sends the new password.
                    ProfileUtils.saveOfficer(officerId, password);
                    ToastUtils.showShort("Password updated");
                    finish();
                }, e -> {
                    progressDialog.dismiss();
                    btnSubmit.setEnabled(true);
                    ToastUtils.showShort(e.getMessage());
                }));
    }
}
