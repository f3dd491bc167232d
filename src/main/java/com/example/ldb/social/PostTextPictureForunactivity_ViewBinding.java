/*
 * Binds the activity's annotated view fields by view id and routes clicks on the cancel and post
 * buttons to onViewClicked. The constructor fills every field from the given root view, and unbind
 * clears them and detaches both click listeners. A second unbind call fails because target is
 * already null.
 */
package com.example.ldb.social;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.example.ldb.view.StatusBarHeightView;
import com.ruffian.library.RTextView;

public class PostTextPictureForunactivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null.
   */
  private PostTextPictureForunactivity target;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  private View tvPostTopicCancelSocailView;

  private View rtvPostTopicPostView;

  public PostTextPictureForunactivity_ViewBinding(PostTextPictureForunactivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public PostTextPictureForunactivity_ViewBinding(final PostTextPictureForunactivity target,
      View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has the wrong type, so a
    // layout change surfaces here.
    target.sbhvHomeMy = Utils.findRequiredViewAsType(source, R.id.sbhv_home_my, "field 'sbhvHomeMy'", StatusBarHeightView.class);
    target.etPostTopicContent = Utils.findRequiredViewAsType(source, R.id.et_post_topic_content, "field 'etPostTopicContent'", EditText.class);
    target.rvPostTopic = Utils.findRequiredViewAsType(source, R.id.rv_post_topic, "field 'rvPostTopic'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_post_topic_cancel_socail, "field 'tvPostTopicCancelSocail' and method 'onViewClicked'");
    target.tvPostTopicCancelSocail = Utils.castView(view, R.id.tv_post_topic_cancel_socail, "field 'tvPostTopicCancelSocail'", ImageView.class);
    tvPostTopicCancelSocailView = view;
    // The debouncing listener drops a click that arrives right after another one, which avoids
    // double posts and double closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_post_topic_post, "field 'rtvPostTopicPost' and method 'onViewClicked'");
    target.rtvPostTopicPost = Utils.castView(view, R.id.rtv_post_topic_post, "field 'rtvPostTopicPost'", RTextView.class);
    rtvPostTopicPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPostTopicVideo = Utils.findRequiredViewAsType(source, R.id.iv_post_topic_video, "field 'ivPostTopicVideo'", ImageView.class);
    target.ivPostTopicVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_post_topic_video_delete, "field 'ivPostTopicVideoDelete'", RelativeLayout.class);
    target.rlPostTopicVideo = Utils.findRequiredViewAsType(source, R.id.rl_post_topic_video, "field 'rlPostTopicVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PostTextPictureForunactivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbhvHomeMy = null;
    target.etPostTopicContent = null;
    target.rvPostTopic = null;
    target.tvPostTopicCancelSocail = null;
    target.rtvPostTopicPost = null;
    target.ivPostTopicVideo = null;
    target.ivPostTopicVideoDelete = null;
    target.rlPostTopicVideo = null;

    // Detaches the click listeners so the views no longer point back at the activity.
    tvPostTopicCancelSocailView.setOnClickListener(null);
    tvPostTopicCancelSocailView = null;
    rtvPostTopicPostView.setOnClickListener(null);
    rtvPostTopicPostView = null;
  }
}
