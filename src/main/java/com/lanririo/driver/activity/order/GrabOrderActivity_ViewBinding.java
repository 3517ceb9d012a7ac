/*
 * Connects GrabOrderActivity to its layout in the same way: views are looked up by id into the
 * activity's fields. The back button, the right icon and the logo image send clicks to
 * onViewClicked through debouncing listeners. unbind nulls those fields, detaches the three
 * listeners, and throws if called twice.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanririo.driver.R;
import com.lanririo.driver.weight.DropDownMenu;

public class GrabOrderActivity_ViewBinding implements Unbinder {
  private GrabOrderActivity target;

  /**
   * Keep the three clickable views so unbind can detach their listeners.
   */
  private View imBackView;
  private View imRightView;
  /**
   * It shares its name with the activity's field of the same name, but it belongs to this binding.
   */
  private View home_logo_image;

  @UiThread
  public GrabOrderActivity_ViewBinding(GrabOrderActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderActivity_ViewBinding(final GrabOrderActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drop-down menu, navigation view, drawer and map view are bound without click handling.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // A missing logo id fails here with a message naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.home_logo_image, "field 'home_logo_image' and method 'onViewClicked'");
    target.home_logo_image = Utils.castView(view, R.id.home_logo_image, "field 'home_logo_image'", ImageView.class);
    home_logo_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.log_msg = Utils.findRequiredViewAsType(source, R.id.log_msg, "field 'log_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it keeps no references to the layout.
    target.imBack = null;
    target.imRight = null;
    target.dropDownMenu = null;
    target.navigationView = null;
    target.drawer = null;
    target.mMapView = null;
    target.home_logo_image = null;
    target.log_msg = null;

    // Each listener is removed before its reference is dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imRightView.setOnClickListener(null);
    imRightView = null;
    home_logo_image.setOnClickListener(null);
    home_logo_image = null;
  }
}
