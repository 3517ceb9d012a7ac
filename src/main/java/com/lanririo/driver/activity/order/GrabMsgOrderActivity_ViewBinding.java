/*
 * Connects GrabMsgOrderActivity to its layout: each view is looked up by id and stored in the
 * activity's fields. The four clickable views get debouncing listeners that all call the single
 * onViewClicked handler. unbind reverses this by nulling the activity's fields and detaching those
 * listeners, and it may run only once per binding.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class GrabMsgOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, and that null is how a second unbind is detected.
   */
  private GrabMsgOrderActivity target;

  /**
   * Keeps the four clickable views so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View btnDialogCloseView;
  private View btnGrabOrderView;
  private View btnAddPriceView;
  private View btnGrabOrder2View;

  @UiThread
  public GrabMsgOrderActivity_ViewBinding(GrabMsgOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabMsgOrderActivity_ViewBinding(final GrabMsgOrderActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception naming the field and method when the id is
    // absent, instead of binding null.
    view = Utils.findRequiredView(source, R.id.btn_dialog_close, "field 'btnDialogClose' and method 'onViewClicked'");
    target.btnDialogClose = Utils.castView(view, R.id.btn_dialog_close, "field 'btnDialogClose'", ImageView.class);
    btnDialogCloseView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, then hands the
    // view to onViewClicked. That handler tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one call, with no listener attached.
    target.tvOrderTruckMode = Utils.findRequiredViewAsType(source, R.id.tv_order_truck_mode, "field 'tvOrderTruckMode'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderStartDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_start_distance, "field 'tvOrderStartDistance'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_grab_order, "field 'btnGrabOrder' and method 'onViewClicked'");
    target.btnGrabOrder = Utils.castView(view, R.id.btn_grab_order, "field 'btnGrabOrder'", TextView.class);
    btnGrabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_price, "field 'btnAddPrice' and method 'onViewClicked'");
    target.btnAddPrice = Utils.castView(view, R.id.btn_add_price, "field 'btnAddPrice'", TextView.class);
    btnAddPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grab_order2, "field 'btnGrabOrder2' and method 'onViewClicked'");
    target.btnGrabOrder2 = Utils.castView(view, R.id.btn_grab_order2, "field 'btnGrabOrder2'", TextView.class);
    btnGrabOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four fields are bound last but are read by initData, so binding must finish before
    // initEvent fills the views.
    target.llBackOrder = Utils.findRequiredViewAsType(source, R.id.ll_back_order, "field 'llBackOrder'", LinearLayout.class);
    target.llNormalOrder = Utils.findRequiredViewAsType(source, R.id.ll_normal_order, "field 'llNormalOrder'", LinearLayout.class);
    target.tvOrderRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_order_remark1, "field 'tvOrderRemark1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabMsgOrderActivity target = this.target;
    // Guards against a second unbind, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds views.
    target.btnDialogClose = null;
    target.tvOrderTruckMode = null;
    target.tvOrderStartTime = null;
    target.tvOrderStartDistance = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvOrderDistance = null;
    target.tvOrderTime = null;
    target.tvOrderRemark = null;
    target.tvOrderPrice = null;
    target.btnGrabOrder = null;
    target.tvOrderTip = null;
    target.llCheck = null;
    target.btnAddPrice = null;
    target.btnGrabOrder2 = null;
    target.llBackOrder = null;
    target.llNormalOrder = null;
    target.tvOrderRemark1 = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    btnDialogCloseView.setOnClickListener(null);
    btnDialogCloseView = null;
    btnGrabOrderView.setOnClickListener(null);
    btnGrabOrderView = null;
    btnAddPriceView.setOnClickListener(null);
    btnAddPriceView = null;
    btnGrabOrder2View.setOnClickListener(null);
    btnGrabOrder2View = null;
  }
}
