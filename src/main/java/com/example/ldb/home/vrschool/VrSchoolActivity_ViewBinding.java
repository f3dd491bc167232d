/*
 * Connects VrSchoolActivity to its layout. The constructor finds the back arrow and both rows by
 * id, stores them in the activity's fields and gives each one a click listener that forwards to
 * onViewClicked. unbind releases those references and listeners. The constructor must run after
 * the layout is inflated, and unbind may be called only once.
 */
package com.example.ldb.home.vrschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ldb.R;

public class VrSchoolActivity_ViewBinding implements Unbinder {
  private VrSchoolActivity target;

  private View ivMyLikeArrowView;

  private View llShcoolOneView;

  private View llSchoolTwoView;

  public VrSchoolActivity_ViewBinding(VrSchoolActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public VrSchoolActivity_ViewBinding(final VrSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_my_like_arrow, "field 'ivMyLikeArrow' and method 'onViewClicked'");
    target.ivMyLikeArrow = Utils.castView(view, R.id.iv_my_like_arrow, "field 'ivMyLikeArrow'", ImageView.class);
    ivMyLikeArrowView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shcool_one, "field 'llShcoolOne' and method 'onViewClicked'");
    target.llShcoolOne = Utils.castView(view, R.id.ll_shcool_one, "field 'llShcoolOne'", LinearLayout.class);
    llShcoolOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_two, "field 'llSchoolTwo' and method 'onViewClicked'");
    target.llSchoolTwo = Utils.castView(view, R.id.ll_school_two, "field 'llSchoolTwo'", LinearLayout.class);
    llSchoolTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VrSchoolActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyLikeArrow = null;
    target.llShcoolOne = null;
    target.llSchoolTwo = null;

    ivMyLikeArrowView.setOnClickListener(null);
    ivMyLikeArrowView = null;
    llShcoolOneView.setOnClickListener(null);
    llShcoolOneView = null;
    llSchoolTwoView.setOnClickListener(null);
    llSchoolTwoView = null;
  }
}
