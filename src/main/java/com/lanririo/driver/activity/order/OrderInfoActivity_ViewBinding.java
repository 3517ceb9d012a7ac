/*
 * Connects the views of an order-details layout to OrderInfoActivity's fields, looking each one up
 * by id in a source view and failing at once if it is missing or has the wrong type. The back and
 * right icons also get click listeners that forward to the activity's onViewClicked. unbind
 * reverses this by clearing every field and detaching both listeners, and it may be called only
 * once.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Keeps the view with the forwarding click listener so that unbind can detach it later.
   */
  private View view2131231035;

  private View view2131231037;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so that a missing view produces a clear
    // error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131231035 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imRight2 = Utils.findRequiredViewAsType(source, R.id.im_right2, "field 'imRight2'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTruckMode = Utils.findRequiredViewAsType(source, R.id.tv_order_truck_mode, "field 'tvOrderTruckMode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_price2, "field 'tvOrderPrice2'", TextView.class);
    target.tvOrderPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_order_price3, "field 'tvOrderPrice3'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvOrderWait = Utils.findRequiredViewAsType(source, R.id.tv_order_wait, "field 'tvOrderWait'", TextView.class);
    target.tvOrderReward = Utils.findRequiredViewAsType(source, R.id.tv_order_reward, "field 'tvOrderReward'", TextView.class);
    target.tvOrderCheck = Utils.findRequiredViewAsType(source, R.id.tv_order_check, "field 'tvOrderCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.imRight2 = null;
    target.tvOrderNo = null;
    target.tvOrderTruckMode = null;
    target.tvOrderTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvOrderDistance = null;
    target.tvOrderRemark = null;
    target.tvOrderPrice = null;
    target.tvOrderStartTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderPrice2 = null;
    target.tvOrderPrice3 = null;
    target.tvOrderTip = null;
    target.tvOrderWait = null;
    target.tvOrderReward = null;
    target.tvOrderCheck = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
