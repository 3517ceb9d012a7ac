package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

/**
 * Butter Knife binding for WaitGoActivity: the constructor finds each bound id under a root view,
 * casts it into the activity's field, and wires the back and call views to onViewClicked through
 * debouncing listeners. unbind clears those fields, removes the listeners and drops the activity
 * reference, so a second unbind throws.
 */
public class WaitGoActivity_ViewBinding implements Unbinder {
  private WaitGoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View imBackView;
  private View btnCallView;

  @UiThread
  public WaitGoActivity_ViewBinding(WaitGoActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitGoActivity_ViewBinding(final WaitGoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the description string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops a rapid repeat click, so one tap can't run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.bgTip = Utils.findRequiredViewAsType(source, R.id.bg_tip, "field 'bgTip'", RelativeLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitGoActivity target = this.target;
    // target is nulled on the first call, which makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.ivProgress = null;
    target.iv = null;
    target.bgTip = null;
    target.tvTip1 = null;
    target.tvTip = null;
    target.btnCall = null;

    // The anonymous listeners hold the activity, so removing them releases it from the views.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
