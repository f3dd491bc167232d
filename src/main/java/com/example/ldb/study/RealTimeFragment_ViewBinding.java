/*
 * Connects RealTimeFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type.
 */
package com.example.ldb.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RealTimeFragment_ViewBinding implements Unbinder {
  private RealTimeFragment target;

  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.target = target;

    target.homeRealtimeRy = Utils.findRequiredViewAsType(source, R.id.home_realtime_ry, "field 'homeRealtimeRy'", RecyclerView.class);
    target.srlStudyOne = Utils.findRequiredViewAsType(source, R.id.srl_study_one, "field 'srlStudyOne'", SmartRefreshLayout.class);
    target.xBannerStudy = Utils.findRequiredViewAsType(source, R.id.x_banner_study, "field 'xBannerStudy'", Banner.class);
  }

  @Override
  public void unbind() {
    RealTimeFragment target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRealtimeRy = null;
    target.srlStudyOne = null;
    target.xBannerStudy = null;
  }
}
