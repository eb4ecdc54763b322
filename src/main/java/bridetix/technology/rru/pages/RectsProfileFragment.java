/*
 * Builds a profile page from the stored login data and device details, and links it to logout and
 * four web pages. onCreateView inflates the layout, binds the views, and fills the header, the
 * provider name, a fixed version label and a device and phone line. It then sets listeners for
 * copying that line, confirming logout and opening WebViewActivity on a URL built from hostUrl.
 * The Unbinder made in onCreateView is released in onDestroyView, so these two calls come in
 * pairs.
 */
package bridetix.technology.rru.pages;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.obmevia.bridetix.common.context.DeviceInfo;

public class RectsProfileFragment extends BaseFragment {

  /**
   * Root of the inflated layout, returned from onCreateView.
   */
  private View rootView;
  @BindView(R.id.header)
  HeaderView headerView;
  @BindView(R.id.versionName)
  TextView versionName;
  @BindView(R.id.imei_bid)
  TextView imei_bid;
  @BindView(R.id.imei_bid_zone)
  LinearLayout imei_bid_zone;
  @BindView(R.id.llLogOut)
  LinearLayout llLogOut;

  @BindView(R.id.wbFAQ)
  LinearLayout wbFAQ;
  @BindView(R.id.wbContactUs)
  LinearLayout wbContactUs;
  @BindView(R.id.wbTerms)
  LinearLayout wbTerms;
  @BindView(R.id.wbLicenses)
  LinearLayout wbLicenses;

  /**
   * Set in onCreateView and used in onDestroyView to clear the bound view fields.
   */
  Unbinder unbinder;
  /**
   * Evaluated once when the fragment object is created; all four web links below build their URLs
   * from this value.
   */
  private String hostUrl = RECDTSApi.base_ha_hv_dv_host_Url();
  @BindView(R.id.tvRRUUnit)
  TextView tvRRUUnit;


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Every @BindView id above must exist in this layout, or the bind on the next line fails.
    rootView = inflater.inflate(R.layout.activity_profile, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    headerView.setTitle(getString(R.string.text_profile));

    // With no login bean, both the header and tvRRUUnit keep their earlier text.
    if (ProfileUtils.getRectLoginBean() != null) {
      String v_user_login_name = ProfileUtils.getRectLoginBean().v_user_login_name;
      headerView.setTitle(v_user_login_name);


        String v_provider_name =  ProfileUtils.getRectLoginBean().v_provider_name;
        tvRRUUnit.setText(v_provider_name);

    }


    // The label is fixed text, "V1.6.9", and is not read from the installed package.
    versionName.setText("V" + "1.6.9");
    String mobilePhone = ProfileUtils.getMobilePhone();
    String countryCode = ProfileUtils.getCountryCode();
    // The text is the BID and IMEI joined by ",IMEI:", then a line break, then "+" directly
    // followed by the country code and phone number with no separator.
    imei_bid.setText("BID:" + DeviceInfo.BAT_ID_DISPLAY + ",IMEI:" + DeviceInfo.IMEI + "\r\n+" + countryCode + mobilePhone);

    // Copies the same text that is shown. The phone and country code are the values captured when
    // the view was created, while DeviceInfo is read again at click time.
    imei_bid_zone.setOnClickListener(v -> {
      ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      cm.setText("BID:" + DeviceInfo.BAT_ID_DISPLAY + ",IMEI:" + DeviceInfo.IMEI + "\r\n+" + countryCode + mobilePhone);
      ToastUtils.showShort("Copied!");
    });

    // Logout happens only after the dialog is confirmed; the cancel button has no handler and just
    // closes the dialog.
    llLogOut.setOnClickListener(v -> {
      new AlertDialog.Builder(getContext()).setTitle(getString(R.string.text_dialog_title))
          .setPositiveButton(getString(R.string.text_dialog_confirm), (dialog, which) -> {
            // The logout flag is stored before LoginActivity starts, and the host activity is then
            // finished so back navigation cannot return to this page.
            ProfileUtils.setLogoutFlag();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
          })
          .setNegativeButton(getString(R.string.text_dialog_cancel), null)
          .create().show();
    });

    // Called after binding, because the listeners are set on the bound views.
    initWebViewClick();

    return rootView;
  }

  private void initWebViewClick() {
    // Each of the four links opens WebViewActivity with a title and a URL under hostUrl +
    // "/RECDTS/".
    wbFAQ.setOnClickListener(v -> {
      Intent intent = new Intent(getContext(), WebViewActivity.class);
      intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_faq));
      String type = Const.clientType == ClientType.HA ? "HA" : "DA";
      type = Const.clientType == ClientType.DA ? "DA" : type;
      type = Const.clientType == ClientType.HV ? "HV" : type;
      type = Const.clientType == ClientType.DV ? "DV" : type;
      intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/faq_" + type);
      startActivity(intent);
    });

    wbContactUs.setOnClickListener(v -> {
      Intent intent = new Intent(getContext(), WebViewActivity.class);
      intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_contact_us));
      intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/contact_us");
      startActivity(intent);
    });

    wbTerms.setOnClickListener(v -> {
      Intent intent = new Intent(getContext(), WebViewActivity.class);
      intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_terms));
      intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/terms_and_privacy_policy");
      startActivity(intent);
    });

    wbLicenses.setOnClickListener(v -> {
      Intent intent = new Intent(getContext(), WebViewActivity.class);
      intent.putExtra(WebViewActivity.TITLE, getString(R.string.text_web_licenses));
      intent.putExtra(WebViewActivity.URL, hostUrl + "/RECDTS/licenses");
      startActivity(intent);
    });
  }

  /**
   * Releases the bindings made in onCreateView once the view is destroyed.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
