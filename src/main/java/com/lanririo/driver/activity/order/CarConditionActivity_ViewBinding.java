/*
 * Binds the vehicle-check screen's views to CarConditionActivity and routes its clicks back to it.
 * Each required view is found by id in the source view, cast to its declared type and stored on
 * the activity, including two MyGridView grids and a LinearLayout. Six views, two of them
 * EditTexts, get a debouncing listener that calls onViewClicked with the clicked view. A missing
 * id or wrong type fails the whole constructor. unbind nulls every field and listener and throws
 * if it is called a second time.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;
import com.lanririo.driver.weight.MyGridView;

/**
 * @Description 车况采集（验车）
 */
public class CarConditionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and its null value then marks the bindings as
   * released.
   */
  private CarConditionActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View imBackClickView;
  private View imRightClickView;
  private View etVimCodeClickView;
  private View btnVimClickView;
  private View btnUploadClickView;
  private View etCheckRemarkClickView;

  @UiThread
  public CarConditionActivity_ViewBinding(CarConditionActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConditionActivity_ViewBinding(final CarConditionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate here because the view is needed both for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
    target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
    imRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The EditText gets a click listener too, so a tap on it reaches onViewClicked as well as
    // focusing the field.
    view = Utils.findRequiredView(source, R.id.et_vim_code, "field 'etVimCode' and method 'onViewClicked'");
    target.etVimCode = Utils.castView(view, R.id.et_vim_code, "field 'etVimCode'", EditText.class);
    etVimCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivVimImage = Utils.findRequiredViewAsType(source, R.id.iv_vim_image, "field 'ivVimImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_vim, "field 'btnVim' and method 'onViewClicked'");
    target.btnVim = Utils.castView(view, R.id.btn_vim, "field 'btnVim'", TextView.class);
    btnVimClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast to the project's MyGridView, so the layout must declare exactly that class at this id.
    target.carGridView = Utils.findRequiredViewAsType(source, R.id.car_grid_view, "field 'carGridView'", MyGridView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", TextView.class);
    btnUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSuccess1 = Utils.findRequiredViewAsType(source, R.id.iv_success1, "field 'ivSuccess1'", ImageView.class);
    target.ll_check_view = Utils.findRequiredViewAsType(source, R.id.ll_check_view, "field 'll_check_view'", LinearLayout.class);
    // The error-message text uses the field name et_check_remark, matching the activity field's
    // own name.
    view = Utils.findRequiredView(source, R.id.et_check_remark, "field 'et_check_remark' and method 'onViewClicked'");
    target.et_check_remark = Utils.castView(view, R.id.et_check_remark, "field 'et_check_remark'", EditText.class);
    etCheckRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.check_grid_view = Utils.findRequiredViewAsType(source, R.id.check_grid_view, "field 'check_grid_view'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionActivity target = this.target;
    // Guards against double unbind, which would otherwise throw a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, the non-clickable ones included.
    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.etVimCode = null;
    target.ivVimImage = null;
    target.btnVim = null;
    target.carGridView = null;
    target.tvWaitTime = null;
    target.btnUpload = null;
    target.ivSuccess1 = null;
    target.ll_check_view = null;
    target.et_check_remark = null;
    target.check_grid_view = null;

    // Six listeners are detached, one for each view that got one in the constructor.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imRightClickView.setOnClickListener(null);
    imRightClickView = null;
    etVimCodeClickView.setOnClickListener(null);
    etVimCodeClickView = null;
    btnVimClickView.setOnClickListener(null);
    btnVimClickView = null;
    btnUploadClickView.setOnClickListener(null);
    btnUploadClickView = null;
    etCheckRemarkClickView.setOnClickListener(null);
    etCheckRemarkClickView = null;
  }
}
