/*
 * Links FinishTheOrderActivity's annotated fields and click handler to the inflated layout,
 * matching its @BindView and @OnClick declarations. The constructor looks up each required view by
 * id, checks its type and assigns it, including the VerificationCodeView. It attaches debouncing
 * listeners to the back, photo and confirm buttons, all of which call onViewClicked. unbind nulls
 * the fields, detaches the listeners and refuses a second call.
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

import com.tuo.customview.VerificationCodeView;
import com.lanririo.driver.R;

/**
 * @Description 完成交车
 */
public class FinishTheOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what the double-unbind check relies on.
   */
  private FinishTheOrderActivity target;

  private View imBackClickView;
  private View btnVimClickView;
  private View btnSureClickView;

  @UiThread
  public FinishTheOrderActivity_ViewBinding(FinishTheOrderActivity target) {
    // The layout must be inflated before this runs, because lookups start at the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishTheOrderActivity_ViewBinding(final FinishTheOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // Debouncing ignores repeat taps until the listener's posted reset runs, which limits
    // duplicate submissions from btn_sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The activity reads its input in onViewClicked, so this field must be bound before the first
    // confirm tap.
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'verificationCodeView'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishTheOrderActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.tvRight = null;
    target.ivVimImage = null;
    target.btnVim = null;
    target.btnSure = null;
    target.tv = null;
    target.verificationCodeView = null;

    // Detaching the listeners drops the views' hold on the activity through the anonymous classes.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    btnVimClickView.setOnClickListener(null);
    btnVimClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
