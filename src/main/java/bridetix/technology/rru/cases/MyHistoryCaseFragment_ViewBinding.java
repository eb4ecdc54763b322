/*
 * Binds the history list and the empty-state text of a MyHistoryCaseFragment, and unbind() sets
 * both fields to null. A missing id, or a view of another class, makes the constructor throw.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyHistoryCaseFragment_ViewBinding implements Unbinder {
  private MyHistoryCaseFragment target;

  @UiThread
  public MyHistoryCaseFragment_ViewBinding(MyHistoryCaseFragment target, View source) {
    this.target = target;

    // The list view must be an XRecyclerView, the library class imported above, or the typed
    // lookup throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvEmptyView = null;
  }
}
