/*
 * Binds the activity's views and click handlers. The constructor finds each required view in the
 * source view, casts it, and assigns it to the matching activity field. Six clickable views get
 * debouncing listeners that forward to onViewClicked and are kept so that they can be detached
 * later. unbind clears every field and listener and may run only once; a second call throws.
 */
package com.lanririo.driver.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private CertificationActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners without looking them up
   * again.
   */
  private View viewImBack;

  private View viewBtnIdCard1;

  private View viewBtnIdCard2;

  private View viewBtnDrCard1;

  private View viewBtnDrCard2;

  private View viewBtnNext;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the field and the
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    viewImBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step, with no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIdCard1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card1, "field 'ivIdCard1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_id_card1, "field 'btnIdCard1' and method 'onViewClicked'");
    target.btnIdCard1 = Utils.castView(view, R.id.btn_id_card1, "field 'btnIdCard1'", TextView.class);
    viewBtnIdCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivIdCard2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card2, "field 'ivIdCard2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_id_card2, "field 'btnIdCard2' and method 'onViewClicked'");
    target.btnIdCard2 = Utils.castView(view, R.id.btn_id_card2, "field 'btnIdCard2'", TextView.class);
    viewBtnIdCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDrCard1 = Utils.findRequiredViewAsType(source, R.id.iv_dr_card1, "field 'ivDrCard1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_dr_card1, "field 'btnDrCard1' and method 'onViewClicked'");
    target.btnDrCard1 = Utils.castView(view, R.id.btn_dr_card1, "field 'btnDrCard1'", TextView.class);
    viewBtnDrCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDrCard2 = Utils.findRequiredViewAsType(source, R.id.iv_dr_card2, "field 'ivDrCard2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_dr_card2, "field 'btnDrCard2' and method 'onViewClicked'");
    target.btnDrCard2 = Utils.castView(view, R.id.btn_dr_card2, "field 'btnDrCard2'", TextView.class);
    viewBtnDrCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSuccess1 = Utils.findRequiredViewAsType(source, R.id.iv_success1, "field 'ivSuccess1'", ImageView.class);
    target.ivSuccess2 = Utils.findRequiredViewAsType(source, R.id.iv_success2, "field 'ivSuccess2'", ImageView.class);
    target.ivSuccess3 = Utils.findRequiredViewAsType(source, R.id.iv_success3, "field 'ivSuccess3'", ImageView.class);
    target.ivSuccess4 = Utils.findRequiredViewAsType(source, R.id.iv_success4, "field 'ivSuccess4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.ivIdCard1 = null;
    target.btnIdCard1 = null;
    target.ivIdCard2 = null;
    target.btnIdCard2 = null;
    target.ivDrCard1 = null;
    target.btnDrCard1 = null;
    target.ivDrCard2 = null;
    target.btnDrCard2 = null;
    target.btnNext = null;
    target.ivSuccess1 = null;
    target.ivSuccess2 = null;
    target.ivSuccess3 = null;
    target.ivSuccess4 = null;

    // Detaching each listener drops the anonymous class that captures target, so the views stop
    // keeping the activity alive.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewBtnIdCard1.setOnClickListener(null);
    viewBtnIdCard1 = null;
    viewBtnIdCard2.setOnClickListener(null);
    viewBtnIdCard2 = null;
    viewBtnDrCard1.setOnClickListener(null);
    viewBtnDrCard1 = null;
    viewBtnDrCard2.setOnClickListener(null);
    viewBtnDrCard2 = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
