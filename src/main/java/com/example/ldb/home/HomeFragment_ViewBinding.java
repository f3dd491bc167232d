/*
 * Connects HomeFragment to its inflated view: each listed field is looked up by id in source, cast
 * to its declared type and stored on the fragment. Seven of those views also get a debouncing
 * click listener that forwards the click to the fragment's onViewClicked(View). The constructor
 * must run after the view exists, and unbind() must run exactly once afterwards: it nulls the
 * fragment's fields and removes the listeners, so the view tree can be released.
 */
package com.example.ldb.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a second unbind() is detected.
   */
  private HomeFragment target;

  /**
   * The seven clickable views are kept here only so unbind() can remove their listeners.
   */
  private View ivHomeCourseAllWechatView;

  private View tvHomeTaskView;

  private View tvHomeVrView;

  private View tvHomeTestView;

  private View tvHomeGuideView;

  private View llHomeChildZhengceView;

  private View llHomeCourseAllSearchView;

  /**
   * source is the root to search; a missing id or a view of the wrong class throws at once, with
   * the quoted field description in the message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error message says what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_home_course_all_wechat, "field 'ivHomeCourseAllWechat' and method 'onViewClicked'");
    target.ivHomeCourseAllWechat = Utils.castView(view, R.id.iv_home_course_all_wechat, "field 'ivHomeCourseAllWechat'", ImageView.class);
    ivHomeCourseAllWechatView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_count, "field 'tvShopCarCount'", TextView.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", RelativeLayout.class);
    target.imageviewArrowOne = Utils.findRequiredViewAsType(source, R.id.imageview_arrow_one, "field 'imageviewArrowOne'", ImageView.class);
    target.tvAddressNameOne = Utils.findRequiredViewAsType(source, R.id.tv_address_name_one, "field 'tvAddressNameOne'", TextView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.x_banner, "field 'xBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_home_task, "field 'tvHomeTask' and method 'onViewClicked'");
    target.tvHomeTask = Utils.castView(view, R.id.tv_home_task, "field 'tvHomeTask'", TextView.class);
    tvHomeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_vr, "field 'tvHomeVr' and method 'onViewClicked'");
    target.tvHomeVr = Utils.castView(view, R.id.tv_home_vr, "field 'tvHomeVr'", TextView.class);
    tvHomeVrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_test, "field 'tvHomeTest' and method 'onViewClicked'");
    target.tvHomeTest = Utils.castView(view, R.id.tv_home_test, "field 'tvHomeTest'", TextView.class);
    tvHomeTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_guide, "field 'tvHomeGuide' and method 'onViewClicked'");
    target.tvHomeGuide = Utils.castView(view, R.id.tv_home_guide, "field 'tvHomeGuide'", TextView.class);
    tvHomeGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvHomeNew = Utils.findRequiredViewAsType(source, R.id.nsv_home_new, "field 'nsvHomeNew'", NestedScrollView.class);
    target.rvZhengce = Utils.findRequiredViewAsType(source, R.id.rv_zhengce, "field 'rvZhengce'", RecyclerView.class);
    target.llHomeChildMessage = Utils.findRequiredViewAsType(source, R.id.ll_home_child_message, "field 'llHomeChildMessage'", LinearLayout.class);
    // The view is cast to RecyclerView, so the layout must use that class for this id.
    target.rlHomeMessage = Utils.findRequiredViewAsType(source, R.id.rl_home_message, "field 'rlHomeMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_child_zhengce, "field 'llHomeChildZhengce' and method 'onViewClicked'");
    target.llHomeChildZhengce = Utils.castView(view, R.id.ll_home_child_zhengce, "field 'llHomeChildZhengce'", LinearLayout.class);
    llHomeChildZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHotpoint = Utils.findRequiredViewAsType(source, R.id.rv_hotpoint, "field 'rvHotpoint'", RecyclerView.class);
    target.llHomeChildHotpoint = Utils.findRequiredViewAsType(source, R.id.ll_home_child_hotpoint, "field 'llHomeChildHotpoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_course_all_search, "field 'llHomeCourseAllSearch' and method 'onViewClicked'");
    target.llHomeCourseAllSearch = Utils.castView(view, R.id.ll_home_course_all_search, "field 'llHomeCourseAllSearch'", LinearLayout.class);
    llHomeCourseAllSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeCourseSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_course_search, "field 'llHomeCourseSearch'", LinearLayout.class);
    // srlHomeOne is the last binding; any id missing above stops the constructor before it is
    // reached.
    target.srlHomeOne = Utils.findRequiredViewAsType(source, R.id.srl_home_one, "field 'srlHomeOne'", SwipeRefreshLayout.class);
  }

  /**
   * Must be called once, when the fragment's view is destroyed; after that the fragment's bound
   * fields are null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling a second time fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure further down still leaves the binding marked as used.
    this.target = null;

    target.ivHomeCourseAllWechat = null;
    target.tvShopCarCount = null;
    target.shopCar = null;
    target.imageviewArrowOne = null;
    target.tvAddressNameOne = null;
    target.xBanner = null;
    target.tvHomeTask = null;
    target.tvHomeVr = null;
    target.tvHomeTest = null;
    target.tvHomeGuide = null;
    target.nsvHomeNew = null;
    target.rvZhengce = null;
    target.llHomeChildMessage = null;
    target.rlHomeMessage = null;
    target.llHomeChildZhengce = null;
    target.rvHotpoint = null;
    target.llHomeChildHotpoint = null;
    target.llHomeCourseAllSearch = null;
    target.llHomeCourseSearch = null;
    target.srlHomeOne = null;

    // The listeners hold a reference to the fragment, so removing them breaks that link from the
    // views.
    ivHomeCourseAllWechatView.setOnClickListener(null);
    ivHomeCourseAllWechatView = null;
    tvHomeTaskView.setOnClickListener(null);
    tvHomeTaskView = null;
    tvHomeVrView.setOnClickListener(null);
    tvHomeVrView = null;
    tvHomeTestView.setOnClickListener(null);
    tvHomeTestView = null;
    tvHomeGuideView.setOnClickListener(null);
    tvHomeGuideView = null;
    llHomeChildZhengceView.setOnClickListener(null);
    llHomeChildZhengceView = null;
    llHomeCourseAllSearchView.setOnClickListener(null);
    llHomeCourseAllSearchView = null;
  }
}
