/*
 * Attaches a ProfileFragment's view fields to the views with matching ids under one root view, and
 * detaches them again. The constructor fills each field through Utils.findRequiredViewAsType,
 * which fails at once if an id is missing from the layout or its view has another type. The only
 * state kept here is the target reference. The binding is created once the layout exists, and
 * unbind is called at most once after that.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup writes straight into the fragment's field, so the fragment can use these views
    // as soon as this constructor returns.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvRRUUnit = Utils.findRequiredViewAsType(source, R.id.tvRRUUnit, "field 'tvRRUUnit'", TextView.class);
    target.tvRRUOfficerID = Utils.findRequiredViewAsType(source, R.id.tvRRUOfficerID, "field 'tvRRUOfficerID'", TextView.class);
    target.tvAuthority = Utils.findRequiredViewAsType(source, R.id.tvAuthority, "field 'tvAuthority'", TextView.class);
    target.scAvailabitity = Utils.findRequiredViewAsType(source, R.id.scAvailabitity, "field 'scAvailabitity'", SwitchCompat.class);
    target.scDuty = Utils.findRequiredViewAsType(source, R.id.scDuty, "field 'scDuty'", SwitchCompat.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
    target.llUpdatePassword = Utils.findRequiredViewAsType(source, R.id.llUpdatePassword, "field 'llUpdatePassword'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.imei_bid = Utils.findRequiredViewAsType(source, R.id.imei_bid, "field 'imei_bid'", TextView.class);
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.connectionStatus, "field 'connectionStatus'", TextView.class);
    target.imei_bid_zone = Utils.findRequiredViewAsType(source, R.id.imei_bid_zone, "field 'imei_bid_zone'", LinearLayout.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.wbFAQ = Utils.findRequiredViewAsType(source, R.id.wbFAQ, "field 'wbFAQ'", LinearLayout.class);
    target.wbContactUs = Utils.findRequiredViewAsType(source, R.id.wbContactUs, "field 'wbContactUs'", LinearLayout.class);
    target.wbTerms = Utils.findRequiredViewAsType(source, R.id.wbTerms, "field 'wbTerms'", LinearLayout.class);
    target.wbLicenses = Utils.findRequiredViewAsType(source, R.id.wbLicenses, "field 'wbLicenses'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // second unbind finds null and throws instead of running twice.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from keeping references to views of a layout
    // that is gone; none of these fields can be used after this point.
    target.header = null;
    target.tvRRUUnit = null;
    target.tvRRUOfficerID = null;
    target.tvAuthority = null;
    target.scAvailabitity = null;
    target.scDuty = null;
    target.llLogOut = null;
    target.llUpdatePassword = null;
    target.llProgress = null;
    target.llMain = null;
    target.versionName = null;
    target.imei_bid = null;
    target.connectionStatus = null;
    target.imei_bid_zone = null;
    target.barCode = null;
    target.wbFAQ = null;
    target.wbContactUs = null;
    target.wbTerms = null;
    target.wbLicenses = null;
  }
}
