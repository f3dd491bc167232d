/*
 * Connects CommunistDetailActivity's annotated fields and its click handler to the views under a
 * given root. The constructor looks up each required view by id and stores it, cast, in the
 * target's field. For the three clickable ids it also installs a debouncing listener that passes
 * the click to onViewClicked. unbind undoes all of this: it nulls every field and removes the
 * listeners, and it can run only once.
 */
package com.example.ldb.study;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.ruffian.library.RTextView;

public class CommunistDetailActivity_ViewBinding implements Unbinder {
  private CommunistDetailActivity target;

  /**
   * These three views are kept so that unbind can remove their click listeners after the target's
   * fields have been set to null.
   */
  private View dianzanShuView;

  private View llPostDetailsWriteView;

  private View ivPostsDetailsLikeView;

  public CommunistDetailActivity_ViewBinding(CommunistDetailActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunistDetailActivity_ViewBinding(final CommunistDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted name appears in that error.
    target.BridgeWebView = Utils.findRequiredViewAsType(source, R.id.BridgeWebView, "field 'BridgeWebView'", WebView.class);
    target.recyclerViewnewconmments = Utils.findRequiredViewAsType(source, R.id.rv_news_cumnist_comment, "field 'recyclerViewnewconmments'", RecyclerView.class);
    target.rvNoComment = Utils.findRequiredViewAsType(source, R.id.rv_no_comment, "field 'rvNoComment'", RelativeLayout.class);
    target.textViewInfomationTextview = Utils.findRequiredViewAsType(source, R.id.tv_information_details_title, "field 'textViewInfomationTextview'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_soursce, "field 'tvSource'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", RTextView.class);
    // A view that is both a field and a click target is looked up once and then cast separately,
    // so that the same instance also gets the listener.
    view = Utils.findRequiredView(source, R.id.rtv_dianzan_shu, "field 'rtvDianzanShu' and method 'onViewClicked'");
    target.rtvDianzanShu = Utils.castView(view, R.id.rtv_dianzan_shu, "field 'rtvDianzanShu'", RTextView.class);
    dianzanShuView = view;
    // The debouncing listener drops rapid repeated clicks and then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nslNestscrollShow = Utils.findRequiredViewAsType(source, R.id.nsl_nestscroll_show, "field 'nslNestscrollShow'", NestedScrollView.class);
    target.tvNewComministComment = Utils.findRequiredViewAsType(source, R.id.tv_new_comminist_comment, "field 'tvNewComministComment'", TextView.class);
    target.llDianzhan = Utils.findRequiredViewAsType(source, R.id.ll_dianzhan, "field 'llDianzhan'", LinearLayout.class);
    // viewOne is typed as plain View, so no cast is needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    view = Utils.findRequiredView(source, R.id.ll_post_details_write, "field 'llPostDetailsWrite' and method 'onViewClicked'");
    target.llPostDetailsWrite = Utils.castView(view, R.id.ll_post_details_write, "field 'llPostDetailsWrite'", LinearLayout.class);
    llPostDetailsWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_posts_details_like, "field 'ivPostsDetailsLike' and method 'onViewClicked'");
    target.ivPostsDetailsLike = Utils.castView(view, R.id.iv_posts_details_like, "field 'ivPostsDetailsLike'", ImageView.class);
    ivPostsDetailsLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPostsDetailsShare = Utils.findRequiredViewAsType(source, R.id.iv_posts_details_share, "field 'ivPostsDetailsShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunistDetailActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BridgeWebView = null;
    target.recyclerViewnewconmments = null;
    target.rvNoComment = null;
    target.textViewInfomationTextview = null;
    target.tvSource = null;
    target.tvReadNum = null;
    target.rtvDianzanShu = null;
    target.nslNestscrollShow = null;
    target.tvNewComministComment = null;
    target.llDianzhan = null;
    target.viewOne = null;
    target.llPostDetailsWrite = null;
    target.ivPostsDetailsLike = null;
    target.ivPostsDetailsShare = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    dianzanShuView.setOnClickListener(null);
    dianzanShuView = null;
    llPostDetailsWriteView.setOnClickListener(null);
    llPostDetailsWriteView = null;
    ivPostsDetailsLikeView.setOnClickListener(null);
    ivPostsDetailsLikeView = null;
  }
}
