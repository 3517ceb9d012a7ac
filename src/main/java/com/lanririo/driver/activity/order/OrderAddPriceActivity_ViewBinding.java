/*
 * Binds OrderAddPriceActivity's views into its fields under a root view and routes clicks on the
 * back icon and the submit button to the activity's onViewClicked(View), which tells them apart by
 * id. Every lookup is required, so a missing id or a wrong widget type fails when binding, not
 * later when the field is used. The two clicked views are also kept here so unbind() can remove
 * their listeners after clearing the activity's fields. unbind() can run only once and throws on a
 * second call.
 */
package com.lanririo.driver.activity.order;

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

public class OrderAddPriceActivity_ViewBinding implements Unbinder {
  private OrderAddPriceActivity target;

  /**
   * Kept apart from the activity's fields because unbind() clears those before it detaches these
   * listeners.
   */
  private View imBackView;
  private View btnSubmitView;

  @UiThread
  public OrderAddPriceActivity_ViewBinding(OrderAddPriceActivity target) {
    // Uses the decor view so the lookup covers the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddPriceActivity_ViewBinding(final OrderAddPriceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The input field is only stored here; its text watcher is added by the activity itself.
    target.etAddPrice = Utils.findRequiredViewAsType(source, R.id.et_add_price, "field 'etAddPrice'", EditText.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // Debouncing means a fast double tap on submit reaches onViewClicked once, so the price event
    // is not posted twice.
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
    OrderAddPriceActivity target = this.target;
    // Nulling target right after this check marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.etAddPrice = null;
    target.tvSumPrice = null;
    target.btnSubmit = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
