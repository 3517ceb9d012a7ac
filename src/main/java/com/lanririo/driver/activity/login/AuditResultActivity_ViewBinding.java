/*
 * Connects AuditResultActivity's annotated view fields to views found by id and routes clicks on
 * the back and tip buttons to onViewClicked. unbind reverses both steps.
 */
package com.lanririo.driver.activity.login;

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

public class AuditResultActivity_ViewBinding implements Unbinder {
  private AuditResultActivity target;

  private View imBackView;
  private View btnTipView;

  @UiThread
  public AuditResultActivity_ViewBinding(AuditResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultActivity_ViewBinding(final AuditResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // The view is kept so unbind can remove its click listener later.
    imBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bgTip = Utils.findRequiredViewAsType(source, R.id.bg_tip, "field 'bgTip'", RelativeLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onViewClicked'");
    target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", TextView.class);
    btnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.ivProgressAnim = Utils.findRequiredViewAsType(source, R.id.iv_progress_anim, "field 'ivProgressAnim'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditResultActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity no longer holds the views after unbinding.
    target.imBack = null;
    target.bgTip = null;
    target.tvTip1 = null;
    target.tvTip = null;
    target.btnTip = null;
    target.ivProgress = null;
    target.ivProgressAnim = null;
    target.img = null;
    target.iv = null;
    target.tvStatus = null;

    // Removing the listeners breaks the references from the views back to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btnTipView.setOnClickListener(null);
    btnTipView = null;
  }
}
