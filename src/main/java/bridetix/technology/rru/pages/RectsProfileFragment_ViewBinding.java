/*
 * Connects a RectsProfileFragment to its layout. The constructor looks up each view by ID under
 * the given root and stores it in the matching field of the fragment; unbind sets those fields
 * back to null. The constructor must run before the fragment reads these fields, and unbind only
 * after it stops using the views.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RectsProfileFragment_ViewBinding implements Unbinder {
  private RectsProfileFragment target;

  @UiThread
  public RectsProfileFragment_ViewBinding(RectsProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is not under source or the view has another type;
    // the quoted text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.imei_bid = Utils.findRequiredViewAsType(source, R.id.imei_bid, "field 'imei_bid'", TextView.class);
    target.imei_bid_zone = Utils.findRequiredViewAsType(source, R.id.imei_bid_zone, "field 'imei_bid_zone'", LinearLayout.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
    target.wbFAQ = Utils.findRequiredViewAsType(source, R.id.wbFAQ, "field 'wbFAQ'", LinearLayout.class);
    target.wbContactUs = Utils.findRequiredViewAsType(source, R.id.wbContactUs, "field 'wbContactUs'", LinearLayout.class);
    target.wbTerms = Utils.findRequiredViewAsType(source, R.id.wbTerms, "field 'wbTerms'", LinearLayout.class);
    target.wbLicenses = Utils.findRequiredViewAsType(source, R.id.wbLicenses, "field 'wbLicenses'", LinearLayout.class);
    target.tvRRUUnit = Utils.findRequiredViewAsType(source, R.id.tvRRUUnit, "field 'tvRRUUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RectsProfileFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, so the fragment no
    // longer holds those views.
    target.headerView = null;
    target.versionName = null;
    target.imei_bid = null;
    target.imei_bid_zone = null;
    target.llLogOut = null;
    target.wbFAQ = null;
    target.wbContactUs = null;
    target.wbTerms = null;
    target.wbLicenses = null;
    target.tvRRUUnit = null;
  }
}
