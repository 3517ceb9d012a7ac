/*
 * Connects MyWalletActivity's view fields to the views in its layout by id and routes taps on six
 * of them, the back button and five menu rows, to the activity's single onViewClicked(View). Each
 * click listener passes on the tapped view, so the activity tells them apart with a switch on its
 * id. The clickable views are also kept in their own fields so that unbind can detach their
 * listeners after it nulls every bound field on the activity.
 */
package com.lanririo.driver.activity.wallet;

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
import com.lanririo.driver.weight.MyListView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * This field and the five below each hold one clickable view only so unbind can remove its
   * listener; the constructor sets which view each one holds.
   */
  private View view2131231035;

  private View view2131230808;

  private View view2131230842;

  private View view2131230854;

  private View view2131230809;

  private View view2131230866;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredView fails with a message naming the field and method if the id is absent, so a
    // layout missing any of these views breaks at bind time, not at the first tap.
    View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131231035 = view;
    // Debounced so that rapid repeat taps do not run the handler twice, for example opening the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the tapped view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast to their declared type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onViewClicked'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", LinearLayout.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_income, "field 'btnIncome' and method 'onViewClicked'");
    target.btnIncome = Utils.castView(view, R.id.btn_income, "field 'btnIncome'", LinearLayout.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_margin, "field 'btnMargin' and method 'onViewClicked'");
    target.btnMargin = Utils.castView(view, R.id.btn_margin, "field 'btnMargin'", LinearLayout.class);
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "field 'btnBankCard' and method 'onViewClicked'");
    target.btnBankCard = Utils.castView(view, R.id.btn_bank_card, "field 'btnBankCard'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_pwd, "field 'btnPayPwd' and method 'onViewClicked'");
    target.btnPayPwd = Utils.castView(view, R.id.btn_pay_pwd, "field 'btnPayPwd'", LinearLayout.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myListView is bound as the MyListView type, so the layout must declare that class for the
    // cast to succeed.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivImage = null;
    target.btnBalance = null;
    target.btnIncome = null;
    target.btnMargin = null;
    target.btnBankCard = null;
    target.btnPayPwd = null;
    target.myListView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBalance = null;
    target.tvSpend = null;
    target.tvBond = null;

    // The listeners are removed after the fields are nulled; the held view references are still
    // valid here, so the click callbacks, which capture target, are released.
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
