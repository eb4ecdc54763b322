/*
 * Fills the view fields of a CaseDetailActivity from its layout and empties them again. The
 * constructor looks up each id under a root view and stores the result in the activity's matching
 * field, and unbind() later sets every one of those fields to null and can run only once per
 * binding. Construction must happen after the activity's content view is set, because each lookup
 * is required and fails if its id is absent.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind() has run, which is how a second call is
   * detected.
   */
  private CaseDetailActivity target;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source or its view is not of the given class, so a layout change fails here
    // instead of later as a null field.
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvCaseCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCaseCreateTime, "field 'tvCaseCreateTime'", TextView.class);
    target.tvCaseResolveTime = Utils.findRequiredViewAsType(source, R.id.tvCaseResolveTime, "field 'tvCaseResolveTime'", TextView.class);
    // Fields taken with findRequiredView stay typed as plain View, so any widget class under these
    // ids satisfies the binding.
    target.resolveLayout = Utils.findRequiredView(source, R.id.resolveLayout, "field 'resolveLayout'");
    target.tvCaseState = Utils.findRequiredViewAsType(source, R.id.tvCaseState, "field 'tvCaseState'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.violationLayout = Utils.findRequiredView(source, R.id.violationLayout, "field 'violationLayout'");
    target.tvViolationName = Utils.findRequiredViewAsType(source, R.id.tvViolationName, "field 'tvViolationName'", TextView.class);
    target.tvViolationLocation = Utils.findRequiredViewAsType(source, R.id.tvViolationLocation, "field 'tvViolationLocation'", TextView.class);
    // Here the field name and the id differ: the id is tvHealthStatus, while the field and the
    // message text say healthStatusBtn.
    target.healthStatusBtn = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'healthStatusBtn'", TextView.class);
    target.violatOccurTime = Utils.findRequiredView(source, R.id.violatOccurTime, "field 'violatOccurTime'");
    target.tvOccurredAt = Utils.findRequiredViewAsType(source, R.id.tvOccurredAt, "field 'tvOccurredAt'", TextView.class);
    target.tvNextAction = Utils.findRequiredViewAsType(source, R.id.tvNextAction, "field 'tvNextAction'", TextView.class);
    target.entryInfo = Utils.findRequiredView(source, R.id.entryInfo, "field 'entryInfo'");
    target.tvEntryNumber = Utils.findRequiredViewAsType(source, R.id.tvEntryNumber, "field 'tvEntryNumber'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.vehicleRegistration = Utils.findRequiredViewAsType(source, R.id.vehicleRegistration, "field 'vehicleRegistration'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
    target.tvConsignment = Utils.findRequiredViewAsType(source, R.id.tvConsignment, "field 'tvConsignment'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlace, "field 'tvToPlace'", TextView.class);
    target.tvRoadInfo = Utils.findRequiredViewAsType(source, R.id.tvRoadInfo, "field 'tvRoadInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views, and any code reading these
    // fields afterwards sees null.
    target.tvCaseNo = null;
    target.tvCaseCreateTime = null;
    target.tvCaseResolveTime = null;
    target.resolveLayout = null;
    target.tvCaseState = null;
    target.header = null;
    target.violationLayout = null;
    target.tvViolationName = null;
    target.tvViolationLocation = null;
    target.healthStatusBtn = null;
    target.violatOccurTime = null;
    target.tvOccurredAt = null;
    target.tvNextAction = null;
    target.entryInfo = null;
    target.tvEntryNumber = null;
    target.tvDevice = null;
    target.vehicleRegistration = null;
    target.tvContainerNumber = null;
    target.tvConsignment = null;
    target.tvDriver = null;
    target.tvDriverPhone = null;
    target.tvFromPlace = null;
    target.tvToPlace = null;
    target.tvRoadInfo = null;
  }
}
