/*
 * Binds the text views and remark layout of one MyCurrentCaseViewHolder row from its item view,
 * and unbind() nulls the same nine fields and refuses to run twice. The target is the holder class
 * nested in MyCurrentCaseFragment, not the fragment itself.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCurrentCaseFragment$MyCurrentCaseViewHolder_ViewBinding implements Unbinder {
  private MyCurrentCaseFragment.MyCurrentCaseViewHolder target;

  @UiThread
  public MyCurrentCaseFragment$MyCurrentCaseViewHolder_ViewBinding(MyCurrentCaseFragment.MyCurrentCaseViewHolder target, View source) {
    this.target = target;

    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    // remarkLayout is kept as a plain View, so only its presence under the id is checked, not its
    // class.
    target.remarkLayout = Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCurrentCaseFragment.MyCurrentCaseViewHolder target = this.target;
    // A second unbind() on the same binding throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseNo = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvInfo = null;
    target.tvFrom = null;
    target.tvRemarks = null;
    target.tvContainerNumber = null;
    target.tvVehicleNumber = null;
    target.remarkLayout = null;
  }
}
