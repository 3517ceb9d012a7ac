/*
 * Binds WithDrawToWeCatActivity's header, account, amount and pay views into its fields. Clicks on
 * the back icon, the right label, "change account", "withdraw all" and the pay button go to the
 * activity's onViewClicked. unbind nulls the fields and detaches those five listeners, using the
 * View fields kept for exactly that purpose. The binding is made in the constructor and cleared
 * once.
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

public class WithDrawToWeCatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and treats null as already cleared.
   */
  private WithDrawToWeCatActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the other four View fields do the same
   * for their views.
   */
  private View view2131231035;

  private View view2131231401;

  private View view2131231342;

  private View view2131231425;

  private View view2131230863;

  @UiThread
  public WithDrawToWeCatActivity_ViewBinding(WithDrawToWeCatActivity target) {
    // Uses the decor view as the search root, so the content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawToWeCatActivity_ViewBinding(final WithDrawToWeCatActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails fast, with a message naming the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131231035 = view;
    // Debounced so that quick repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon is bound without a listener, so tapping it does nothing in this activity.
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    // The right label is clickable, and the activity's switch uses it to open the Alipay
    // withdrawal screen.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onViewClicked'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field gets no listener here; the activity attaches its own text watcher once
    // account info arrives.
    target.etWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.et_withdraw_number, "field 'etWithdrawNumber'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is bound as a TextView, so its layout element need not be a Button.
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
    WithDrawToWeCatActivity target = this.target;
    // Fails on a repeated unbind instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.tvAlipayAccount = null;
    target.tvChangeAccount = null;
    target.etWithdrawNumber = null;
    target.tvBalance = null;
    target.tvWithdrawAll = null;
    target.btnPay = null;

    // Removing each listener drops the views' references back to the activity through the
    // anonymous listeners.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
