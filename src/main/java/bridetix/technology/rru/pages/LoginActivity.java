/*
 * Runs the sign-in screen: it fills the form from values kept by ProfileUtils, checks the entered
 * fields and posts them to the RECDTS login service. On a successful reply it stores the account
 * through ProfileUtils, copies the reply's client type into Const.clientType and starts
 * MainActivity in place of this screen. The login button and the finger icon both end in the same
 * login method. The finger icon passes the stored ID and password instead of the typed ones. At
 * start it also checks the device permissions and schedules the device services.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridetix.a1000.services.AppLauncher;
import com.bridetix.a1000.services.LogConstants;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * The launcher: signs a driver or an officer in against RECDTS. The phone number is asked twice
 * until one is stored on this device. The finger icon signs the stored account in again.
 */
public class LoginActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate assigns these view fields, so they are null before that call.
     */
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.countryCode)
    Spinner countryCode;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.ivFinger)
    ImageView ivFinger;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.passwordAgainZone)
    LinearLayout passwordAgainZone;
    @BindView(R.id.etPhoneNumber2)
    EditText etPhoneNumber2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        String[] codes = getResources().getStringArray(R.array.country_codes);
        countryCode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, codes));
        // indexOf gives -1 when the stored code is not in the list, or none is stored, and
        // Math.max turns that into 0, which selects the first code. A stored code found at index 3
        // selects index 3.
        countryCode.setSelection(Math.max(0, Arrays.asList(codes).indexOf(ProfileUtils.getCountryCode())));
        etUsername.setText(ProfileUtils.getOfficerId());
        etPhoneNumber.setText(ProfileUtils.getMobilePhone());
        // The confirm-phone row shows only while no phone number is stored, and login compares the
        // second field only while this row is visible.
        passwordAgainZone.setVisibility(TextUtils.isEmpty(ProfileUtils.getMobilePhone()) ? View.VISIBLE : View.GONE);

        // The ID is trimmed but the password is passed as typed, so leading or trailing spaces
        // stay part of the password.
        btnLogin.setOnClickListener(v -> login(etUsername.getText().toString().trim(), etPassword.getText().toString()));
        tvForget.setOnClickListener(v -> startActivity(new Intent(this, ResetPasswordActivity.class)));

        // The device services start once the A1000 permissions are granted.
        if (AppLauncher.getInstance().isPermissionGranted(this, LogConstants.LOG_METHOD_CHECK_PERMISSION)) {
            AppLauncher.getInstance().scheduleAppStart(getApplicationContext());
        } else {
            ActivityCompat.requestPermissions(this, AppLauncher.REQUEST_A1000_PERMISSIONS, AppLauncher.REQUEST_A1000_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both checks must pass: the returned request code must be accepted and the permissions
        // must now be held. After a denial the services stay unscheduled until onCreate runs
        // again.
        if (AppLauncher.getInstance().isPermissionGranted(requestCode)
                && AppLauncher.getInstance().isPermissionGranted(this, LogConstants.LOG_METHOD_CHECK_PERMISSION)) {
            AppLauncher.getInstance().scheduleAppStart(getApplicationContext());
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivFinger) {
            // The stored account is reused only when ProfileUtils reports no logout and a password
            // is stored; otherwise the user has to type one.
            if (ProfileUtils.isLogout() || TextUtils.isEmpty(ProfileUtils.getOfficerPassword())) {
                ToastUtils.showShort("Please log in with your password");
                return;
            }
            login(ProfileUtils.getOfficerId(), ProfileUtils.getOfficerPassword());
        }
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: ID,
     * password, phone, then the match of the two phone fields. The phone always comes from the
     * form, also on the finger icon path. For example, phone "0812 " and confirm "0812" match
     * after trimming.
     */
    private void login(String officerId, String password) {
        String phone = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(officerId)) {
            ToastUtils.showShort("ID must not be empty");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("Password must not be empty");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("Phone number must not be empty");
            return;
        }
        if (passwordAgainZone.getVisibility() == View.VISIBLE && !phone.equals(etPhoneNumber2.getText().toString().trim())) {
            ToastUtils.showShort("The phone numbers are not the same");
            return;
        }
        // The selected country code is sent with the request and saved with the phone only after a
        // successful reply.
        String code = countryCode.getSelectedItem().toString();
        Map<String, Object> params = App.getMetaRequestData();
        params.put("officer_id", officerId);
        params.put("officer_password", password);
        params.put("country_code", code);
        params.put("phone", phone);
        // A fixed login flag and a fixed app version string go with every login request.
        params.put("login", "T");
        params.put("version", "1.6.9");

        // The button stays disabled while the request runs, so a second tap cannot send another
        // login. Both the success and the error handler enable it again.
        btnLogin.setEnabled(false);
        RECDTSApi.getAppDAService().login(params)
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<>(result -> {
                    btnLogin.setEnabled(true);
                    ProfileUtils.saveOfficer(officerId, password);
                    ProfileUtils.savePhone(code, phone);
                    // For a DA account only the reply's profile is stored; any other client type
                    // stores the whole reply.
                    if (result.client_type == ClientType.DA) {
                        ProfileUtils.saveProfile(result.profile);
                    } else {
                        ProfileUtils.saveRectLoginBean(result);
                    }
                    // This must be set before MainActivity starts, because its onCreate picks the
                    // tab set from Const.clientType. finish then removes this screen, so Back does
                    // not return to the form.
                    Const.clientType = result.client_type;
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }, e -> {
                    btnLogin.setEnabled(true);
                    // The failure's message is shown unchanged.
                    ToastUtils.showShort(e.getMessage());
                }));
    }
}
