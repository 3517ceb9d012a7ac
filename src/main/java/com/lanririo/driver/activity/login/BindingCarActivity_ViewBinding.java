/*
 * Wires BindingCarActivity's view fields to the views of its layout and routes ten clickable views
 * to the activity's single onViewClicked(View) handler. The constructor looks up each view by
 * resource id, checks its type and stores it on the activity. For each clickable view it also
 * keeps the raw View here and attaches a debouncing listener. unbind reverses both steps: it nulls
 * every activity field, detaches each listener and drops the stored views. It may therefore run
 * only once, after the constructor, and the activity must not touch these fields afterwards.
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

public class BindingCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BindingCarActivity target;

  /**
   * Raw references to the ten views that carry click listeners. They let unbind remove each
   * listener even after the activity's own fields have been cleared.
   */
  private View imBackView;
  private View tvRightView;
  private View btnIdCard1View;
  private View btnIdCard2View;
  private View btnCarType1View;
  private View btnCarType2View;
  private View btnCarType3View;
  private View btnCarType4View;
  private View btnCarView;
  private View btnNextView;

  /**
   * Convenience form that binds against the window's decor view, so it finds the views only once
   * the activity's content layout has been set.
   */
  @UiThread
  public BindingCarActivity_ViewBinding(BindingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCarActivity_ViewBinding(final BindingCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent
    // from the layout, and castView throws if the view is not an ImageView. A layout change that
    // drops or retypes a view therefore fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Every clickable view gets its own listener instance, but all of them call the same handler
    // with the clicked view, so the activity must tell them apart by view id. The debouncing base
    // drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener are stored only on the activity; nothing here keeps a second
    // reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    // Each of the two id card entries pairs an ImageView with a clickable TextView, and only the
    // TextView gets a listener.
    target.ivIdCard1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card1, "field 'ivIdCard1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_id_card1, "field 'btnIdCard1' and method 'onViewClicked'");
    target.btnIdCard1 = Utils.castView(view, R.id.btn_id_card1, "field 'btnIdCard1'", TextView.class);
    btnIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSuccess1 = Utils.findRequiredViewAsType(source, R.id.iv_success1, "field 'ivSuccess1'", ImageView.class);
    target.ivIdCard2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card2, "field 'ivIdCard2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_id_card2, "field 'btnIdCard2' and method 'onViewClicked'");
    target.btnIdCard2 = Utils.castView(view, R.id.btn_id_card2, "field 'btnIdCard2'", TextView.class);
    btnIdCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSuccess2 = Utils.findRequiredViewAsType(source, R.id.iv_success2, "field 'ivSuccess2'", ImageView.class);
    target.ivSuccess3 = Utils.findRequiredViewAsType(source, R.id.iv_success3, "field 'ivSuccess3'", ImageView.class);
    // Each of the four car-type entries binds three views: a selection image, a type image and a
    // RelativeLayout. Only the RelativeLayout takes clicks, not either image.
    target.ivSelectCarType1 = Utils.findRequiredViewAsType(source, R.id.iv_select_car_type1, "field 'ivSelectCarType1'", ImageView.class);
    target.ivCarType1 = Utils.findRequiredViewAsType(source, R.id.iv_car_type1, "field 'ivCarType1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_type1, "field 'btnCarType1' and method 'onViewClicked'");
    target.btnCarType1 = Utils.castView(view, R.id.btn_car_type1, "field 'btnCarType1'", RelativeLayout.class);
    btnCarType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectCarType2 = Utils.findRequiredViewAsType(source, R.id.iv_select_car_type2, "field 'ivSelectCarType2'", ImageView.class);
    target.ivCarType2 = Utils.findRequiredViewAsType(source, R.id.iv_car_type2, "field 'ivCarType2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_type2, "field 'btnCarType2' and method 'onViewClicked'");
    target.btnCarType2 = Utils.castView(view, R.id.btn_car_type2, "field 'btnCarType2'", RelativeLayout.class);
    btnCarType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectCarType3 = Utils.findRequiredViewAsType(source, R.id.iv_select_car_type3, "field 'ivSelectCarType3'", ImageView.class);
    target.ivCarType3 = Utils.findRequiredViewAsType(source, R.id.iv_car_type3, "field 'ivCarType3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_type3, "field 'btnCarType3' and method 'onViewClicked'");
    target.btnCarType3 = Utils.castView(view, R.id.btn_car_type3, "field 'btnCarType3'", RelativeLayout.class);
    btnCarType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectCarType4 = Utils.findRequiredViewAsType(source, R.id.iv_select_car_type4, "field 'ivSelectCarType4'", ImageView.class);
    target.ivCarType4 = Utils.findRequiredViewAsType(source, R.id.iv_car_type4, "field 'ivCarType4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_car_type4, "field 'btnCarType4' and method 'onViewClicked'");
    target.btnCarType4 = Utils.castView(view, R.id.btn_car_type4, "field 'btnCarType4'", RelativeLayout.class);
    btnCarType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_car, "field 'btnCar' and method 'onViewClicked'");
    target.btnCar = Utils.castView(view, R.id.btn_car, "field 'btnCar'", TextView.class);
    btnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view. After this point all ten stored Views are non-null, which unbind relies
    // on when it calls setOnClickListener(null) on each.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingCarActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind call fails at the check above.
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay in the layout. Activity
    // code that reads these fields after unbind sees null.
    target.imBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.ivIdCard1 = null;
    target.btnIdCard1 = null;
    target.ivSuccess1 = null;
    target.ivIdCard2 = null;
    target.btnIdCard2 = null;
    target.ivSuccess2 = null;
    target.ivSuccess3 = null;
    target.ivSelectCarType1 = null;
    target.ivCarType1 = null;
    target.btnCarType1 = null;
    target.ivSelectCarType2 = null;
    target.ivCarType2 = null;
    target.btnCarType2 = null;
    target.ivSelectCarType3 = null;
    target.ivCarType3 = null;
    target.btnCarType3 = null;
    target.ivSelectCarType4 = null;
    target.ivCarType4 = null;
    target.btnCarType4 = null;
    target.ivCar = null;
    target.btnCar = null;
    target.btnNext = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbinding.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnIdCard1View.setOnClickListener(null);
    btnIdCard1View = null;
    btnIdCard2View.setOnClickListener(null);
    btnIdCard2View = null;
    btnCarType1View.setOnClickListener(null);
    btnCarType1View = null;
    btnCarType2View.setOnClickListener(null);
    btnCarType2View = null;
    btnCarType3View.setOnClickListener(null);
    btnCarType3View = null;
    btnCarType4View.setOnClickListener(null);
    btnCarType4View = null;
    btnCarView.setOnClickListener(null);
    btnCarView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
