/*
 * Finds the comment list, an XRecyclerView, in the fragment's view and stores it in commentList;
 * unbind clears it again and throws on a second call.
 */
package bridetix.technology.rru.pages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    // Throws if no view with this ID and type sits under source.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
  }
}
