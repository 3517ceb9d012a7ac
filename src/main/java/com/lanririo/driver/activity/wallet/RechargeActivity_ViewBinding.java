/*
 * Connects RechargeActivity's view fields and click handling to a root view. The constructor finds
 * each required view by id, casts it to the field's type, and stores it in the target. The back,
 * recharge and pay views each get a DebouncingOnClickListener that forwards to onViewClicked, and
 * each is kept in a field so unbind can remove its listener. unbind nulls the target, every bound
 * field and every listener, and it may run only once.
 */
package com.lanririo.driver.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;
import com.lanririo.driver.weight.MyGridView;

/**
 * The three view fields exist only so unbind can detach the click listeners that the constructor
 * set.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131231035;

  private View view2131230871;

  private View view2131230863;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131231035 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.rechargeGridView = Utils.findRequiredViewAsType(source, R.id.recharge_grid_view, "field 'rechargeGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.etPrice = null;
    target.rechargeGridView = null;
    target.btnRecharge = null;
    target.btnPay = null;

    // Removing the listeners lets the views stop referring back to the activity through
    // onViewClicked.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
