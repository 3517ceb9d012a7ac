/*
 * Puts OrderEndFragment's five bound views in place and removes them again. The constructor finds
 * each view by id in the given root, casts it to its field type, and assigns it to the fragment,
 * keeping the fragment as the target. unbind works once: it clears the target, then resets each
 * bound field to null.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class OrderEndFragment_ViewBinding implements Unbinder {
  private OrderEndFragment target;

  @UiThread
  public OrderEndFragment_ViewBinding(OrderEndFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or its view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivNoTip = Utils.findRequiredViewAsType(source, R.id.iv_no_tip, "field 'ivNoTip'", ImageView.class);
    target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btn_function, "field 'btnFunction'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEndFragment target = this.target;
    // Calling unbind twice fails here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivNoTip = null;
    target.btnFunction = null;
    target.llNo = null;
  }
}
