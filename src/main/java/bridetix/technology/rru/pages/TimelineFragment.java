/*
 * Shows the comments of one booking, whose id comes from the fragment arguments, in a list.
 * refreshData reports the start to an optional OnRefreshListener, fetches the comments and drops
 * those with a ">>>;" prefix. It passes the rest to TimelineAdapter and reports the final count,
 * or 0 on failure or when there is no id. Each MyViewHolder shows the author, date and text of a
 * comment, up to three images and one video. Because holders are reused, each bind resets the
 * visibility and image state left by the previous item.
 */
package bridetix.technology.rru.pages;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CommentBean;
import bridetix.technology.rru.base.api.bean.TimelineBean;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimelineFragment extends BaseFragment {
  @BindView(R.id.commentList)
  XRecyclerView commentList;

  private View rootView;
  private Unbinder unbinder;
  /**
   * Created with the fragment rather than the view, so it keeps the last list it was given across
   * view recreation.
   */
  private TimelineAdapter mAdapter = new TimelineAdapter();
  /**
   * Optional. onCreateView calls refreshData, so the listener must be set before the view is
   * created to see the first load's callbacks.
   */
  private OnRefreshListener onRefreshListener;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    commentList.setLayoutManager(new LinearLayoutManager(getContext()));
    commentList.setAdapter(mAdapter);
    // Pull-to-refresh and load-more are turned off, so data only changes through refreshData or
    // updateView.
    commentList.setPullRefreshEnabled(false);
    commentList.setLoadingMoreEnabled(false);
    refreshData();

    return rootView;
  }

  /**
   * The adapter keeps the given list object itself and redraws every row.
   */
  public void updateView(List<CommentBean> comments) {
    mAdapter.updateComments(comments);
  }

  public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
    this.onRefreshListener = onRefreshListener;
  }

  /**
   * Every path ends with onDataRefresh(false, ...), matching the (true, 0) call at the start.
   * getArguments() must be non-null here.
   */
  @SuppressLint("CheckResult")
  public void refreshData() {
    if (onRefreshListener != null) {
      onRefreshListener.onDataRefresh(true, 0);
    }

    // A missing key gives "", which ends the refresh with a count of 0 and sends no request.
    String bookingId = getArguments().getString("booking_id", "");
    if (TextUtils.isEmpty(bookingId)) {
      if (onRefreshListener != null) {
        onRefreshListener.onDataRefresh(false, 0);
      }
      return;
    }
    // booking_id is added to the map returned by App.getMetaRequestData(), which is then sent as
    // the request.
    Map<String, String> metaRequestData = App.getMetaRequestData();
    metaRequestData.put("booking_id", bookingId);

    RECDTSApi.getAppDAService().getComments(metaRequestData)
        .compose(new NetTransformer<>(TimelineBean.class))
        .subscribe(new NetSubscriber<>(timelineBean -> {
          // Drop comments with the ">>>;" prefix
          for (int i = timelineBean.comments.size()-1;i>=0;i--) {
            // The loop walks from the last index down, so removing an item never shifts the items
            // not yet visited. For example, [a, ">>>;b", c]: i=2 keeps c, i=1 removes b, i=0 keeps
            // a, leaving [a, c].
            CommentBean comment = timelineBean.comments.get(i);
            if (comment.comment.startsWith(">>>;")) {
              timelineBean.comments.remove(i);
            }
          }

          updateView(timelineBean.comments);

          if (onRefreshListener != null) {
            // The count reported is the one left after filtering.
            onRefreshListener.onDataRefresh(false, timelineBean.comments.size());
          }
        }, e -> {
          // Shows the error message in a toast and still reports the end of the refresh, with 0.
          ToastUtils.showShort("获取评论失败:" + e.getMessage());
          if (onRefreshListener != null) {
            onRefreshListener.onDataRefresh(false, 0);
          }
        }));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Starts with an empty list, so no rows show before the first update.
   */
  public static class TimelineAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<CommentBean> comments = new ArrayList<>(0);

    /**
     * Replaces the whole list and triggers a full redraw, with no item-level change events.
     */
    public void updateComments(List<CommentBean> comments) {
      this.comments = comments;
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
      holder.setupData(position, comments.get(position));
    }

    @Override
    public int getItemCount() {
      return comments.size();
    }
  }

  /**
   * Holds one comment row; images keeps img0, img1 and img2 in that order so image media fill the
   * slots from left to right.
   */
  public static class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.driverText)
    TextView driverText;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.commentText)
    TextView commentText;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.img0)
    ImageView img0;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.ivVideo)
    VideoView ivVideo;
    @BindView(R.id.playBtn)
    ImageView playBtn;
    @BindView(R.id.videoLayout)
    FrameLayout videoLayout;

    private ImageView[] images = new ImageView[3];

    /**
     * The array is filled after binding, because the image fields are null until ButterKnife.bind
     * runs.
     */
    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      images[0] = img0;
      images[1] = img1;
      images[2] = img2;
    }

    public void setupData(int position, CommentBean comment) {
      driverText.setText(comment.v_ceater);
      dateText.setText(Utils.parseDT(comment.posted_at));
      commentText.setText(comment.comment);

      // Both media areas are hidden first and shown again only for the kinds present, so a reused
      // holder does not keep the last item's layout.
      if (comment.media != null && comment.media.size() > 0) {
        imageLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);

        int index = 0;
        for (int i = 0; i < comment.media.size(); i++) {
          CommentBean.Media media = comment.media.get(i);
          if (media.type.equals("image")) {
            imageLayout.setVisibility(View.VISIBLE);
            // Images with a null URL, a URL ending in ".xml", or beyond the third slot are
            // skipped, but the image area is still shown. For example, [a.jpg, b.xml, c.jpg] puts
            // a in slot 0, c in slot 1, and slot 2 is cleared below.
            if (media.url != null && !media.url.endsWith(".xml") && index < images.length) {
              String url = media.url;
              // Relative paths get the mediaUrl() prefix; anything starting with "http", including
              // "https", is used unchanged.
              if (!url.startsWith("http")) {
                url = RECDTSApi.mediaUrl() + url;
              }
              RequestBuilder builder = Glide.with(itemView).load(url);
              builder.into(images[index]);
              index++;
            }
          } else if (media.type.equals("video")) {
            // There is only one video view, so each video entry overwrites the last and the final
            // video in the list is the one shown. Its URL is always prefixed with
            // base_ha_hv_dv_Url(), unlike image URLs.
            videoLayout.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);

            ivVideo.setVideoURI(Uri.parse(RECDTSApi.base_ha_hv_dv_Url() + media.url));
            // The play button comes back when playback ends, so the video can be played again.
            ivVideo.setOnCompletionListener(mp -> playBtn.setVisibility(View.VISIBLE));

            playBtn.setOnClickListener(v -> {
              ivVideo.start();
              playBtn.setVisibility(View.GONE);
            });
          }
        }

        // Clear image slots left unused by this item
        for (; index < images.length; index++) {
          // Clears slots this item did not fill, so a reused holder does not show pictures from an
          // earlier comment.
          images[index].setImageDrawable(null);
        }
      } else {
        // With no media, both areas are hidden; the image slots keep old drawables but are not
        // visible.
        imageLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * isStart is true only for the call made when a refresh begins. count is the number of comments
   * shown after the refresh, or 0 when it failed or was skipped.
   */
  public interface OnRefreshListener {
    void onDataRefresh(boolean isStart, int count);
  }
}
