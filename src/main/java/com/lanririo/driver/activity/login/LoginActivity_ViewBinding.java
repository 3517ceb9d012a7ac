/*
 * Connects LoginActivity's annotated fields and click handler to its view hierarchy. The
 * constructor looks up each required view, stores it in the target field, and gives the eight
 * clickable views a debouncing listener that forwards to onViewClicked. unbind reverses this: it
 * clears the target's fields, removes those listeners and drops its references, and refuses a
 * second call.
 */
package com.lanririo.driver.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * This and the seven fields below keep each clickable view so unbind can remove its listener
   * after the target's fields are cleared.
   */
  private View view7f0800e7;

  private View view7f0800e3;

  private View view7f0800ec;

  private View view7f0800eb;

  private View view7f0800f8;

  private View view7f0800e4;

  private View view7f0800ee;

  private View view7f0800f2;

  /**
   * Binds against the window's decor view, so any view in the activity's layout can be found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type; the
   * description string names the field in that error. Clickable views are looked up first, cast,
   * kept in a field, and then given a listener; views that are only read are looked up and cast in
   * one call.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view7f0800e7 = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked; this
    // holds for all eight forwarding listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler need no kept reference or listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btnSeePwd = Utils.findRequiredViewAsType(source, R.id.btn_see_pwd, "field 'btnSeePwd'", ImageView.class);
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_type, "field 'btnLoginType' and method 'onViewClicked'");
    target.btnLoginType = Utils.castView(view, R.id.btn_login_type, "field 'btnLoginType'", TextView.class);
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnForget = Utils.findRequiredViewAsType(source, R.id.btn_forget, "field 'btnForget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", TextView.class);
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * The target is cleared first, so a second call throws instead of touching the released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvTitle = null;
    target.imRight = null;
    target.etPhone = null;
    target.btnClear = null;
    target.etPwd = null;
    target.btnSeePwd = null;
    target.llPwdLogin = null;
    target.etCode = null;
    target.btnCode = null;
    target.llCodeLogin = null;
    target.btnLogin = null;
    target.btnLoginType = null;
    target.btnForget = null;
    target.btnRegister = null;
    target.btnAgree = null;
    target.btnPrivacy = null;
    target.llBottom = null;

    // Removing the listeners drops their reference to the activity held through the views.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
  }
}
