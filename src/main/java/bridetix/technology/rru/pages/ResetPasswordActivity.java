/*
 * Runs a password reset form with three fields: username, new password and confirmation.
 * performUpdate checks the fields in a fixed order and stops at the first failure with a toast. It
 * then disables the button, shows a progress dialog and sends the three values to resetPassword.
 * On success it clears the fields and closes the screen. On failure it shows the error and
 * re-enables the button so the user can try again.
 */
package bridetix.technology.rru.pages;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
  @BindView(R.id.header)
  HeaderView headerView;
  @BindView(R.id.etUsername)
  EditText etUsername;
  @BindView(R.id.etNewPassword)
  EditText etNewPassword;
  @BindView(R.id.etConfirmNewPassword)
  EditText etConfirmNewPassword;
  @BindView(R.id.btnSubmit)
  Button btnSubmit;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    ButterKnife.bind(this);

    headerView.setTitle(getString(R.string.text_reset_password));
    headerView.setLeft(v -> finish());

    // onSubmitListener is already set here, because field initializers run when the object is
    // constructed, before onCreate.
    btnSubmit.setOnClickListener(onSubmitListener);

  }

  /**
   * A method reference, so the clicked view is passed to performUpdate as btnUpdate.
   */
  private View.OnClickListener onSubmitListener = this::performUpdate;

  @SuppressLint("CheckResult")
  private void performUpdate(final View btnUpdate) {

    // Only the first failed check is reported; the checks run in the order the fields appear.
    if (TextUtils.isEmpty(etUsername.getText())) {
      ToastUtils.showShort("Username must not be empty");
      return;
    }

    if (TextUtils.isEmpty(etNewPassword.getText())) {
      ToastUtils.showShort("New Password must not be empty");
      return;
    }

    // Six or more characters pass: "abc123" goes on, while "abc12" stops here.
    if (etNewPassword.getText().toString().length() < 6) {
      ToastUtils.showShort("New Password length must be greater than 6");
      return;
    }

    if (TextUtils.isEmpty(etConfirmNewPassword.getText())) {
      ToastUtils.showShort("Confirm New Password must not be empty");
      return;
    }

    if (etConfirmNewPassword.getText().toString().length() < 6) {
      ToastUtils.showShort("Confirm New Password length must be greater than 6");
      return;
    }

    // An exact, case-sensitive match of the two texts is required.
    if (!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())){
      ToastUtils.showShort("New&Confirm password are inconsistent");
      return;
    }

    // Disabling the button stops repeat submits while the request is pending. Both result handlers
    // turn it back on.
    if (btnUpdate != null) {
      btnUpdate.setEnabled(false);
    }

    // The dialog is dismissed in both the success and the error handler.
    final ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Processing... Please wait.");
    progressDialog.show();

    // Map keys are the request parameter names, and the username is sent under v_smartdriver_id.
    Map<String, String> params = new HashMap<>();
    params.put("v_smartdriver_id",etUsername.getText().toString());
    params.put("v_new_password",etNewPassword.getText().toString());
    params.put("v_confirm_password",etConfirmNewPassword.getText().toString());

    // The reply is converted to a JsonObject, but its content is never read; reaching the success
    // handler alone counts as a reset.
    RECDTSApi.getAppDAService().resetPassword(params)
        .compose(new NetTransformer<>(JsonObject.class))
        .subscribe(new NetSubscriber<>(reply -> {
          if (btnUpdate != null) {
            btnUpdate.setEnabled(true);
          }
          progressDialog.dismiss();
          ToastUtils.showShort("Successfully reset password,Please Login");
          // The fields are cleared before finish so nothing is left in them while the activity
          // closes.
          etUsername.setText("");
          etNewPassword.setText("");
          etConfirmNewPassword.setText("");
          this.finish();
        }, e -> {
          progressDialog.dismiss();
          // The toast shows the error's own message, whatever the network layer put there.
          ToastUtils.showShort(e.getMessage());
          if (btnUpdate != null) {
            btnUpdate.setEnabled(true);
          }
        }));

  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

  }
}
