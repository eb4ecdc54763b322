/*
 * Profile screen: it shows the stored officer profile and the gateway link status, and offers
 * refresh, a phone dialog, copying of device ids, a password change, four web pages and logout.
 * Views are bound with ButterKnife and registered with EventBus in onCreateView; onDestroyView
 * releases both. updateData logs in again with the stored credentials, saves the returned profile
 * and redraws through updateView. updateView fills the labels and attaches the logout handler,
 * which on a successful logout call marks the user as logged out, stops the app thread and returns
 * to LoginActivity.
 */
package bridetix.technology.rru.pages;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventJobAccept;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bridetix.a1000.services.BGateService;
import com.bridetix.a1000.services.ServiceBindersFactory;
import com.obmevia.bridetix.common.context.DeviceInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.scDuty)
    SwitchCompat scDuty;
    @BindView(R.id.scAvailabitity)
    SwitchCompat scAvailabitity;

    @BindView(R.id.tvRRUUnit)
    TextView tvRRUUnit;
    @BindView(R.id.tvRRUOfficerID)
    TextView tvRRUOfficerID;
    @BindView(R.id.tvAuthority)
    TextView tvAuthority;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.llLogOut)
    LinearLayout llLogOut;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.connectionStatus)
    TextView connectionStatus;
    @BindView(R.id.imei_bid_zone)
    LinearLayout imei_bid_zone;
    @BindView(R.id.imei_bid)
    TextView imei_bid;
    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.llUpdatePassword)
    LinearLayout llUpdatePassword;
    @BindView(R.id.wbFAQ)
    LinearLayout wbFAQ;
    @BindView(R.id.wbContactUs)
    LinearLayout wbContactUs;
    @BindView(R.id.wbTerms)
    LinearLayout wbTerms;
    @BindView(R.id.wbLicenses)
    LinearLayout wbLicenses;

    /**
     * These flags mirror the checked state of scDuty and scAvailabitity; the switch listeners are
     * their only writers.
     */
    private boolean mDutyFlag = true;
    private boolean mAvailableFlag = true;

    Unbinder unbinder;

    /**
     * Base address read once, when the fragment is constructed; every web page URL in
     * initWebViewClick is built on it.
     */
    private String hostUrl = RECDTSApi.base_ha_hv_dv_host_Url();
    private CompoundButton.OnCheckedChangeListener onDutyCheckedListener = (buttonView, isChecked) -> {
        mDutyFlag = isChecked;
    };

    private View rootView;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding has to happen before any @BindView field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // The layout is inflated without a parent, so its root layout parameters are ignored until
        // the header adds it.
        View actionRightView = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        actionRightView.findViewById(R.id.flRefresh).setOnClickListener((v) -> {
            updateData();
        });
        actionRightView.findViewById(R.id.flPhone).setOnClickListener((v) -> {
            TelDialog.show(getActivity());
        });

        header.setRightCustomView(actionRightView);

        scDuty.setOnCheckedChangeListener(onDutyCheckedListener);
        scAvailabitity.setOnCheckedChangeListener((buttonView, isChecked) -> mAvailableFlag = isChecked);

        // First draw uses the locally saved profile, with no network call; the refresh button
        // fetches fresh data.
        updateView();

        versionName.setOnClickListener((v) -> {
            String imei = DeviceInfo.BAT_ID_DISPLAY + "(" + DeviceInfo.IMEI + ")";
            ToastUtils.showShort(imei);
        });

        SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        String jobId = sp.getString("jobId", null);

        // Registers once per view; onDestroyView unregisters, so recreating the view does not
        // register the fragment twice.
        EventBus.getDefault().register(this);

        String countryTel = ProfileUtils.getMobilePhone();
        String countryCode = ProfileUtils.getCountryCode();
        // The text reads "BID:<id>,IMEI:<imei>", a CRLF, then "+" with the country code and number
        // joined; for example, code 60 and number 123456 give "+60123456". The copy handler reuses
        // the values captured here.
        imei_bid.setText("BID:" + DeviceInfo.BAT_ID_DISPLAY + ",IMEI:" + DeviceInfo.IMEI + "\r\n+" + countryCode+countryTel);
        imei_bid_zone.setOnClickListener((v) -> {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("BID:" + DeviceInfo.BAT_ID_DISPLAY + ",IMEI:" + DeviceInfo.IMEI + "\r\n+" + countryCode+countryTel);
            ToastUtils.showShort("Copied!");
        });
        initWebViewClick();
        llUpdatePassword.setOnClickListener(v->{
            startActivity(new Intent(getContext(),UpdatePasswordActivity.class));
        });
        return rootView;
    }

    /**
     * Each of the four rows opens WebViewActivity with a localized title and a path under hostUrl.
     */
    private void initWebViewClick() {
        wbFAQ.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_faq));
            String type = "DA";
            // Each later line overrides the earlier ones, so the matching client type wins. For
            // example, HV gives "HV" and the URL hostUrl + "/RECDTS/faq_HV"; a type outside the
            // four keeps "DA".
            type = Const.clientType == ClientType.HA ? "HA" : type;
            type = Const.clientType == ClientType.DA ? "DA" : type;
            type = Const.clientType == ClientType.HV ? "HV" : type;
            type = Const.clientType == ClientType.DV ? "DV" : type;
            intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/faq_" + type);
            startActivity(intent);
        });
        wbContactUs.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_contact_us));
            intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/contact_us");
            startActivity(intent);
        });
        wbTerms.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_terms));
            intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/terms_and_privacy_policy");
            startActivity(intent);
        });
        wbLicenses.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_licenses));
            intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/licenses");
            startActivity(intent);
        });
    }

    /**
     * Shows "Available" only when a gateway binder exists and reports a link; a null binder counts
     * as unavailable.
     */
    private void checkStatus() {
        boolean isLinked = false;
        BGateService.BGateBinder bgateBinder = ServiceBindersFactory.getBgateBinder();
        if (bgateBinder != null) {
            isLinked = bgateBinder.getStatus();
        }
        if (isLinked) {
            connectionStatus.setText("Available");
        } else {
            connectionStatus.setText("Unavailable");
        }
    }

    /**
     * Swaps the main content for the progress view. Success and failure both swap back; only
     * success redraws from the newly saved profile.
     */
    @SuppressLint("CheckResult")
    private void updateData() {
        llMain.setVisibility(View.GONE);
        llProgress.setVisibility(View.VISIBLE);

        // Reuses the login call with the stored id and password, sending login "F" and version
        // "1.6.9"; updateView shows the same version.
        Map<String, Object> valueMap = App.getMetaRequestData();
        valueMap.put("officer_id", ProfileUtils.getOfficerId());
        valueMap.put("officer_password", ProfileUtils.getOfficerPassword());
        valueMap.put("login", "F");
        valueMap.put("version", "1.6.9");

        // NetTransformer turns the response into a LoginBean, and NetSubscriber calls the first
        // lambda on success and the second on error.
        RECDTSApi.getAppDAService()
                .login(valueMap)
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<>(result -> {
                    // The profile is saved before the view check, so it is stored even if the
                    // screen is gone.
                    ProfileUtils.saveProfile(result.profile);
                    // After onDestroyView unbinds the views, llMain is null, so a late response
                    // leaves the UI alone.
                    if (llMain == null) {
                        return;
                    }
                    llMain.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                    updateView();
                }, e -> {
                    if (llMain == null) {
                        return;
                    }
                    llMain.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                }));
    }

    /**
     * Both refresh paths land here: it updates the link status, fills the labels from the saved
     * profile if there is one, and sets the logout handler.
     */
    private void updateView() {
        checkStatus();
        try {
            ProfileBean profile = ProfileUtils.getProfile();
            if (profile != null) {
                header.setTitle(profile.v_smartdriver_name);
                tvRRUUnit.setText(profile.v_provider_name);
                tvRRUOfficerID.setText(ProfileUtils.getOfficerId());
                tvAuthority.setText(profile.v_provider_name);
                versionName.setText("V" + "1.6.9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Setting the listener replaces the previous one, so repeated calls do not stack logout
        // handlers.
        llLogOut.setOnClickListener(v -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.text_dialog_title))
                    .setPositiveButton(getString(R.string.text_dialog_confirm), (dialog, which) -> {
                        ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Logout...");
                        progressDialog.show();
                        // Logout sends only the officer id on top of the shared request data.
                        Map<String, Object> valueMap = App.getMetaRequestData();
                        valueMap.put("officer_id", ProfileUtils.getOfficerId());
                        RECDTSApi.getAppDAService()
                                .logout(valueMap)
                                .compose(new NetTransformer<>(LoginBean.class))
                                .subscribe(new NetSubscriber<>(result -> {
                                    progressDialog.dismiss();
                                    // On success the logout flag is set and the thread stopped
                                    // before the login screen opens; finishing the host activity
                                    // keeps the user from going back to it.
                                    ProfileUtils.setLogoutFlag();
                                    App.stopThread();
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    getActivity().finish();
                                }, e -> {
                                    // On failure only a toast is shown; the user stays logged in
                                    // on this screen.
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("Logout Error, please try again!");
                                }));
                    })
                    .setNegativeButton(getString(R.string.text_dialog_cancel), null)
                    .create()
                    .show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in updateData rely on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseChanged(EventJobAccept eventJobAccept) {

    }
}
