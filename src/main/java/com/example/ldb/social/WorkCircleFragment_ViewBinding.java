/*
 * Binds the fragment's list and refresh layout from an inflated view: the constructor looks up
 * each required view by id and type and fills the fragment's fields, and unbind clears them again.
 */
package com.example.ldb.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkCircleFragment_ViewBinding implements Unbinder {
  private WorkCircleFragment target;

  public WorkCircleFragment_ViewBinding(WorkCircleFragment target, View source) {
    this.target = target;

    target.mustRy = Utils.findRequiredViewAsType(source, R.id.must_ry, "field 'mustRy'", RecyclerView.class);
    target.srlHomeSocialCircle = Utils.findRequiredViewAsType(source, R.id.srl_home_social_circle, "field 'srlHomeSocialCircle'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkCircleFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mustRy = null;
    target.srlHomeSocialCircle = null;
  }
}
