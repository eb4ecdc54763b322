/*
 * Binds the views of a DriverDocumentDetailFragment layout to that fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given root view and assigns it
 * to a fragment field. It fails if any view is missing or has the wrong type. unbind then sets
 * those same fields to null and drops its own reference to the fragment, so each binding can be
 * unbound only once. Construction runs on the UI thread after the layout is inflated, and unbind
 * must come after it.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriverDocumentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private DriverDocumentDetailFragment target;

  @UiThread
  public DriverDocumentDetailFragment_ViewBinding(DriverDocumentDetailFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvCaseCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCaseCreateTime, "field 'tvCaseCreateTime'", TextView.class);
    target.tvCaseResolveTime = Utils.findRequiredViewAsType(source, R.id.tvCaseResolveTime, "field 'tvCaseResolveTime'", TextView.class);
    target.tvCaseState = Utils.findRequiredViewAsType(source, R.id.tvCaseState, "field 'tvCaseState'", TextView.class);
    // These four fields are bound as plain View with findRequiredView, which does no cast, so any
    // view type in the layout fits them.
    target.resolveLayout = Utils.findRequiredView(source, R.id.resolveLayout, "field 'resolveLayout'");
    target.violationLayout = Utils.findRequiredView(source, R.id.violationLayout, "field 'violationLayout'");
    target.tvViolationName = Utils.findRequiredViewAsType(source, R.id.tvViolationName, "field 'tvViolationName'", TextView.class);
    target.tvViolationLocation = Utils.findRequiredViewAsType(source, R.id.tvViolationLocation, "field 'tvViolationLocation'", TextView.class);
    target.tvOccurredAt = Utils.findRequiredViewAsType(source, R.id.tvOccurredAt, "field 'tvOccurredAt'", TextView.class);
    target.violatOccurTime = Utils.findRequiredView(source, R.id.violatOccurTime, "field 'violatOccurTime'");
    target.entryInfo = Utils.findRequiredView(source, R.id.entryInfo, "field 'entryInfo'");
    target.tvEntryNumber = Utils.findRequiredViewAsType(source, R.id.tvEntryNumber, "field 'tvEntryNumber'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvNextAction = Utils.findRequiredViewAsType(source, R.id.tvNextAction, "field 'tvNextAction'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlace, "field 'tvToPlace'", TextView.class);
    target.tvRoadInfo = Utils.findRequiredViewAsType(source, R.id.tvRoadInfo, "field 'tvRoadInfo'", TextView.class);
    target.vehicleRegistration = Utils.findRequiredViewAsType(source, R.id.vehicleRegistration, "field 'vehicleRegistration'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
    target.tvConsignment = Utils.findRequiredViewAsType(source, R.id.tvConsignment, "field 'tvConsignment'", TextView.class);
    // The field name and the id differ here, healthStatusBtn against tvHealthStatus, so renaming
    // either one must keep this pairing.
    target.healthStatusBtn = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'healthStatusBtn'", TextView.class);
    target.tvCertificateBtn = Utils.findRequiredViewAsType(source, R.id.tvCertificateBtn, "field 'tvCertificateBtn'", TextView.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tvFailed, "field 'tvFailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDocumentDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call fails the check above.
    this.target = null;

    // With every view field nulled, the fragment no longer holds the view hierarchy, and it must
    // not use these fields until it is bound again.
    target.header = null;
    target.tvCaseNo = null;
    target.tvCaseCreateTime = null;
    target.tvCaseResolveTime = null;
    target.tvCaseState = null;
    target.resolveLayout = null;
    target.violationLayout = null;
    target.tvViolationName = null;
    target.tvViolationLocation = null;
    target.tvOccurredAt = null;
    target.violatOccurTime = null;
    target.entryInfo = null;
    target.tvEntryNumber = null;
    target.tvDevice = null;
    target.tvNextAction = null;
    target.tvDriver = null;
    target.tvDriverPhone = null;
    target.tvFromPlace = null;
    target.tvToPlace = null;
    target.tvRoadInfo = null;
    target.vehicleRegistration = null;
    target.tvContainerNumber = null;
    target.tvConsignment = null;
    target.healthStatusBtn = null;
    target.tvCertificateBtn = null;
    target.tvFailed = null;
  }
}
