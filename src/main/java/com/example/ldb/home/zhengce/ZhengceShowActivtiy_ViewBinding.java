/*
 * Connects ZhengceShowActivtiy to its layout by finding the RecyclerView and SmartRefreshLayout by
 * id and casting them into the activity's fields; neither view gets a click listener here. unbind
 * clears both fields and nulls target first, so a second call throws IllegalStateException.
 */
package com.example.ldb.home.zhengce;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ldb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZhengceShowActivtiy_ViewBinding implements Unbinder {
  private ZhengceShowActivtiy target;

  public ZhengceShowActivtiy_ViewBinding(ZhengceShowActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhengceShowActivtiy_ViewBinding(ZhengceShowActivtiy target, View source) {
    this.target = target;

    target.rvZhengceRule = Utils.findRequiredViewAsType(source, R.id.rv_zhengce_rule, "field 'rvZhengceRule'", RecyclerView.class);
    target.srlZhengceFragment = Utils.findRequiredViewAsType(source, R.id.srl_zhengce_fragment, "field 'srlZhengceFragment'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhengceShowActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZhengceRule = null;
    target.srlZhengceFragment = null;
  }
}
