/*
 * Binds the case number, status, two time fields, info text and resolve layout of one
 * MyHistoryCaseViewHolder row from its item view. unbind() nulls the same six fields and refuses a
 * second call.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyHistoryCaseFragment$MyHistoryCaseViewHolder_ViewBinding implements Unbinder {
  private MyHistoryCaseFragment.MyHistoryCaseViewHolder target;

  @UiThread
  public MyHistoryCaseFragment$MyHistoryCaseViewHolder_ViewBinding(MyHistoryCaseFragment.MyHistoryCaseViewHolder target, View source) {
    // Stored so that unbind() can later reach this same holder's fields.
    this.target = target;

    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // resolveLayout is bound as a plain View, so any widget class under that id is accepted.
    target.resolveLayout = Utils.findRequiredView(source, R.id.resolveLayout, "field 'resolveLayout'");
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryCaseFragment.MyHistoryCaseViewHolder target = this.target;
    // A null target marks an unbind() that has already run, and a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseNo = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.resolveLayout = null;
    target.tvTime2 = null;
  }
}
