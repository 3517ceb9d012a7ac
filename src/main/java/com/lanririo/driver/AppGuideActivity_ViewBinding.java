/*
 * Connects AppGuideActivity to its layout. The constructor looks up each annotated view by id,
 * casts it and stores it in the activity's fields, then attaches a debounced click listener to the
 * enter button that calls onViewClicked. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.lanririo.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppGuideActivity_ViewBinding implements Unbinder {
  private AppGuideActivity target;

  private View view2131230843;

  @UiThread
  public AppGuideActivity_ViewBinding(AppGuideActivity target) {
    // With no source view given, it searches the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGuideActivity_ViewBinding(final AppGuideActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", ImageView.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", ImageView.class);
    target.indicator3 = Utils.findRequiredViewAsType(source, R.id.indicator3, "field 'indicator3'", ImageView.class);
    // The button is looked up once and kept in view2131230843 so that unbind can remove the
    // listener from the same view.
    view = Utils.findRequiredView(source, R.id.btn_into, "field 'btnInto' and method 'onViewClicked'");
    target.btnInto = Utils.castView(view, R.id.btn_into, "field 'btnInto'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGuideActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.btnInto = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
