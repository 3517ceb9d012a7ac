/*
 * Looks up LetsGoActivity's views under a root view, stores them in the activity's fields and
 * sends clicks on seven of them to the activity's onViewClicked(View) through debouncing
 * listeners. The constructor must run after the activity's layout exists, because every lookup is
 * required and fails if an id is absent. It keeps its own references to the clickable views so
 * unbind() can detach their listeners after the activity's fields are cleared. unbind() works
 * once: it nulls target first, so a second call throws IllegalStateException.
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

import com.amap.api.maps.MapView;
import com.lanririo.driver.R;

public class LetsGoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses null to mean the bindings are
   * already cleared.
   */
  private LetsGoActivity target;

  /**
   * The views that got click listeners, held here rather than read back from the activity because
   * unbind() nulls the activity's fields before removing the listeners.
   */
  private View imBackView;
  private View imRightView;
  private View btnOrderView;
  private View btnConView;
  private View btnReView;
  private View btnOrderCallView;
  private View btnOrderGuideView;

  @UiThread
  public LetsGoActivity_ViewBinding(LetsGoActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the window, title bar
    // included, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LetsGoActivity_ViewBinding(final LetsGoActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, the lookup throws, and the description string names
    // both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView, so a layout change of widget type
    // shows up here at bind time.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so the activity must tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType are only stored in the activity and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", TextView.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_con, "field 'btnCon' and method 'onViewClicked'");
    target.btnCon = Utils.castView(view, R.id.btn_con, "field 'btnCon'", TextView.class);
    btnConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re, "field 'btnRe' and method 'onViewClicked'");
    target.btnRe = Utils.castView(view, R.id.btn_re, "field 'btnRe'", TextView.class);
    btnReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_call, "field 'btnOrderCall' and method 'onViewClicked'");
    target.btnOrderCall = Utils.castView(view, R.id.btn_order_call, "field 'btnOrderCall'", ImageView.class);
    btnOrderCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_guide, "field 'btnOrderGuide' and method 'onViewClicked'");
    target.btnOrderGuide = Utils.castView(view, R.id.btn_order_guide, "field 'btnOrderGuide'", ImageView.class);
    btnOrderGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    // Only the reference is bound here; the map view's lifecycle calls are left to the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.nettyLinkStatus = Utils.findRequiredViewAsType(source, R.id.netty_link_status, "field 'nettyLinkStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetsGoActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields twice and call
    // setOnClickListener on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.btnOrder = null;
    target.btnCon = null;
    target.btnRe = null;
    target.tvOrderName = null;
    target.tvAddress = null;
    target.tvAddressInfo = null;
    target.btnOrderCall = null;
    target.btnOrderGuide = null;
    target.tvOrderRemark = null;
    target.mapView = null;
    target.nettyLinkStatus = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imRightView.setOnClickListener(null);
    imRightView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnConView.setOnClickListener(null);
    btnConView = null;
    btnReView.setOnClickListener(null);
    btnReView = null;
    btnOrderCallView.setOnClickListener(null);
    btnOrderCallView = null;
    btnOrderGuideView.setOnClickListener(null);
    btnOrderGuideView = null;
  }
}
