/*
 * Connects one TimelineFragment.MyViewHolder to its row view. The constructor finds, under source,
 * the driver, date and comment text views, the image row with its three image views, and the video
 * view, play button and video frame, and stores each in the holder. unbind clears them again. The
 * holder's fields are usable only between these two calls.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimelineFragment$MyViewHolder_ViewBinding implements Unbinder {
  private TimelineFragment.MyViewHolder target;

  @UiThread
  public TimelineFragment$MyViewHolder_ViewBinding(TimelineFragment.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another type throws, and the quoted text
    // names the field in the error.
    target.driverText = Utils.findRequiredViewAsType(source, R.id.driverText, "field 'driverText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.img0 = Utils.findRequiredViewAsType(source, R.id.img0, "field 'img0'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", VideoView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment.MyViewHolder target = this.target;
    // Only one unbind per binding is allowed; a second one throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to its row's views.
    target.driverText = null;
    target.dateText = null;
    target.commentText = null;
    target.imageLayout = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.ivVideo = null;
    target.playBtn = null;
    target.videoLayout = null;
  }
}
