/*
 * Binds HomeActivity's layout views to its fields and wires its clickable views to onViewClicked.
 * The constructor looks up each ID in a source view and casts the result to the field's declared
 * type. For the eight clickable IDs it also stores the view and installs a debouncing listener
 * that passes the clicked view through, so onViewClicked must tell buttons apart by the view it
 * receives. unbind undoes both steps and may be called only once per binding.
 */
package com.lanririo.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanririo.driver.R;
import com.lanririo.driver.util.NoticeView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * Each ClickView field keeps a clickable view separately from the activity's field, so unbind
   * can still remove its listener after the activity fields are cleared.
   */
  private View imBackClickView;

  private View imRightClickView;

  private View btnNoticeClickView;

  private View btnCarManagerClickView;

  private View btnSameCityClickView;

  private View btnCarRouteClickView;

  private View btnOrderClickView;

  private View btnLocationClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the source; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, rather than failing later when the
    // field is used.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'onViewClicked'");
    target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", LinearLayout.class);
    btnNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_manager, "field 'btnCarManager' and method 'onViewClicked'");
    target.btnCarManager = Utils.castView(view, R.id.btn_car_manager, "field 'btnCarManager'", LinearLayout.class);
    btnCarManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_same_city, "field 'btnSameCity' and method 'onViewClicked'");
    target.btnSameCity = Utils.castView(view, R.id.btn_same_city, "field 'btnSameCity'", ImageView.class);
    btnSameCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_route, "field 'btnCarRoute' and method 'onViewClicked'");
    target.btnCarRoute = Utils.castView(view, R.id.btn_car_route, "field 'btnCarRoute'", LinearLayout.class);
    btnCarRouteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", TextView.class);
    btnOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    btnLocationClickView = view;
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
    HomeActivity target = this.target;
    // A second unbind finds target null and throws, because the fields it would clear are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.imBack = null;
    target.imRight = null;
    target.navigationView = null;
    target.drawer = null;
    target.btnNotice = null;
    target.btnCarManager = null;
    target.btnSameCity = null;
    target.btnCarRoute = null;
    target.btnOrder = null;
    target.noticeView = null;
    target.tvCarType = null;
    target.tvCarNo = null;
    target.mapView = null;
    target.btnLocation = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    btnNoticeClickView.setOnClickListener(null);
    btnNoticeClickView = null;
    btnCarManagerClickView.setOnClickListener(null);
    btnCarManagerClickView = null;
    btnSameCityClickView.setOnClickListener(null);
    btnSameCityClickView = null;
    btnCarRouteClickView.setOnClickListener(null);
    btnCarRouteClickView = null;
    btnOrderClickView.setOnClickListener(null);
    btnOrderClickView = null;
    btnLocationClickView.setOnClickListener(null);
    btnLocationClickView = null;
  }
}
