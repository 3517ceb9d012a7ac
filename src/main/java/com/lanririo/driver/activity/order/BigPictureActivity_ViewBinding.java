/*
 * Wires the big-picture screen's views into its activity and sends clicks back to it. The
 * constructor looks up each view by id, casts it and assigns it to the activity's field. Four
 * views also get a debouncing click listener that calls the activity's single onViewClicked, so
 * that method has to branch on the clicked view's id. unbind undoes this and may run only once.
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

import com.lanririo.driver.R;

/**
 * @Description 查看大图+重新提交图片
 */
public class BigPictureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null here means the bindings are
   * already cleared.
   */
  private BigPictureActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the field on the activity is nulled
   * separately.
   */
  private View imBackClickView;
  private View tvRightClickView;
  private View btnReClickView;
  private View btnAddClickView;

  @UiThread
  public BigPictureActivity_ViewBinding(BigPictureActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs, or the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPictureActivity_ViewBinding(final BigPictureActivity target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view is used both as the activity's field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before its posted reset
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_re, "field 'btnRe' and method 'onViewClicked'");
    target.btnRe = Utils.castView(view, R.id.btn_re, "field 'btnRe'", TextView.class);
    btnReClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddClickView = view;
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
    BigPictureActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.ivImage = null;
    target.btnRe = null;
    target.btnAdd = null;

    // Removing the listener breaks the anonymous listener's reference to the activity once the
    // view outlives it.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    btnReClickView.setOnClickListener(null);
    btnReClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
  }
}
