/*
 * Binds the frame layout, header and progress layout of a NewCaseFragment from its root view, and
 * nulls those three fields on unbind(), which may run only once.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewCaseFragment_ViewBinding implements Unbinder {
  private NewCaseFragment target;

  @UiThread
  public NewCaseFragment_ViewBinding(NewCaseFragment target, View source) {
    this.target = target;

    // These are typed lookups: a view under these ids with another class, or no view at all,
    // throws IllegalStateException naming the field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCaseFragment target = this.target;
    // Rejects a repeat unbind(), because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.header = null;
    target.llProgress = null;
  }
}
