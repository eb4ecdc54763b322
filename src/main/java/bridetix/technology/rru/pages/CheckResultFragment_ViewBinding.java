/*
 * Connects a CheckResultFragment to the views under a given root view and later releases them,
 * following ButterKnife's Unbinder contract. The single constructor resolves each required id
 * under source, casting most to TextView and one to CheckBox, and stores them in the fragment's
 * fields. unbind nulls those same fields and the target reference. There is no window to fall back
 * on, so the caller must pass the view tree that holds the layout. Each binding is used once:
 * bind, then unbind.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a repeat unbind is detected.
   */
  private CheckResultFragment target;

  /**
   * Runs every lookup eagerly, in field order. The first id missing from source, or a view of the
   * wrong class, throws IllegalStateException, and fields assigned before it stay set on the
   * fragment.
   */
  @UiThread
  public CheckResultFragment_ViewBinding(CheckResultFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.bookId = Utils.findRequiredViewAsType(source, R.id.bookId, "field 'bookId'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", TextView.class);
    target.passport = Utils.findRequiredViewAsType(source, R.id.passport, "field 'passport'", TextView.class);
    target.temperture = Utils.findRequiredViewAsType(source, R.id.temperture, "field 'temperture'", TextView.class);
    // Field name and id differ here: reason is read from the view with id spinner1, which must be
    // an instance of TextView for the cast to pass.
    target.reason = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'reason'", TextView.class);
    // The fifteen test result fields map one to one to ids test1Result through test15Result.
    // Adding a field means adding both its lookup here and its reset in unbind.
    target.test1Result = Utils.findRequiredViewAsType(source, R.id.test1Result, "field 'test1Result'", TextView.class);
    target.test2Result = Utils.findRequiredViewAsType(source, R.id.test2Result, "field 'test2Result'", TextView.class);
    target.test3Result = Utils.findRequiredViewAsType(source, R.id.test3Result, "field 'test3Result'", TextView.class);
    target.test4Result = Utils.findRequiredViewAsType(source, R.id.test4Result, "field 'test4Result'", TextView.class);
    target.test5Result = Utils.findRequiredViewAsType(source, R.id.test5Result, "field 'test5Result'", TextView.class);
    target.test6Result = Utils.findRequiredViewAsType(source, R.id.test6Result, "field 'test6Result'", TextView.class);
    target.test7Result = Utils.findRequiredViewAsType(source, R.id.test7Result, "field 'test7Result'", TextView.class);
    target.test8Result = Utils.findRequiredViewAsType(source, R.id.test8Result, "field 'test8Result'", TextView.class);
    target.test9Result = Utils.findRequiredViewAsType(source, R.id.test9Result, "field 'test9Result'", TextView.class);
    target.test10Result = Utils.findRequiredViewAsType(source, R.id.test10Result, "field 'test10Result'", TextView.class);
    target.test11Result = Utils.findRequiredViewAsType(source, R.id.test11Result, "field 'test11Result'", TextView.class);
    target.test12Result = Utils.findRequiredViewAsType(source, R.id.test12Result, "field 'test12Result'", TextView.class);
    target.test13Result = Utils.findRequiredViewAsType(source, R.id.test13Result, "field 'test13Result'", TextView.class);
    target.test14Result = Utils.findRequiredViewAsType(source, R.id.test14Result, "field 'test14Result'", TextView.class);
    target.test15Result = Utils.findRequiredViewAsType(source, R.id.test15Result, "field 'test15Result'", TextView.class);
    // remarks is bound to id remark, another field whose name differs from its id.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
    // healthDec is the only CheckBox lookup, so the fragment field must be typed to accept a
    // CheckBox.
    target.healthDec = Utils.findRequiredViewAsType(source, R.id.healthDec, "field 'healthDec'", CheckBox.class);
    target.tvCertificateBtn = Utils.findRequiredViewAsType(source, R.id.tvCertificateBtn, "field 'tvCertificateBtn'", TextView.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tvFailed, "field 'tvFailed'", TextView.class);
    // resultLayout and driverJobInfo use the untyped lookup, so they are held as plain Views with
    // no cast check.
    target.resultLayout = Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'");
    target.driverJobInfo = Utils.findRequiredView(source, R.id.driverJobInfo, "field 'driverJobInfo'");
    target.tvJobNo = Utils.findRequiredViewAsType(source, R.id.tvJobNo, "field 'tvJobNo'", TextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind call hits
    // the guard above.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order, so the fragment holds
    // no bound view references after unbind.
    target.headerView = null;
    target.bookId = null;
    target.fullName = null;
    target.passport = null;
    target.temperture = null;
    target.reason = null;
    target.test1Result = null;
    target.test2Result = null;
    target.test3Result = null;
    target.test4Result = null;
    target.test5Result = null;
    target.test6Result = null;
    target.test7Result = null;
    target.test8Result = null;
    target.test9Result = null;
    target.test10Result = null;
    target.test11Result = null;
    target.test12Result = null;
    target.test13Result = null;
    target.test14Result = null;
    target.test15Result = null;
    target.remarks = null;
    target.healthDec = null;
    target.tvCertificateBtn = null;
    target.tvFailed = null;
    target.resultLayout = null;
    target.driverJobInfo = null;
    target.tvJobNo = null;
    target.tvVehicleNumber = null;
    target.tvContainerNumber = null;
    target.tvFrom = null;
    target.tvTo = null;
  }
}
