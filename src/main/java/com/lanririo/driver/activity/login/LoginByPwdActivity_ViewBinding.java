/*
 * Connects LoginByPwdActivity's view fields and its single click handler to the inflated layout.
 * The constructor looks up each id under a source view, casts it to the field's type and assigns
 * it on the target. For the ten clickable ids it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps that view so the listener can be removed later. unbind
 * undoes all of this and can run only once, since it clears target first and a second call throws.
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

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginByPwdActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; plain views need no
   * such reference.
   */
  private View imBackClickView;
  private View btnClearClickView;
  private View btnSeePwdClickView;
  private View btnCodeClickView;
  private View btnLoginClickView;
  private View btnLoginTypeClickView;
  private View btnForgetClickView;
  private View btnRegisterClickView;
  private View btnAgreeClickView;
  private View btnPrivacyClickView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's content can be found.
   */
  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root; every lookup below must succeed, otherwise the constructor
   * throws after the earlier fields are already set.
   */
  @UiThread
  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; castView then checks
    // the type, so a layout swap to another widget class fails here and not at first use.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // Every listener funnels into the same onViewClicked, which switches on the view id; the
    // debouncing base suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_see_pwd, "field 'btnSeePwd' and method 'onViewClicked'");
    target.btnSeePwd = Utils.castView(view, R.id.btn_see_pwd, "field 'btnSeePwd'", ImageView.class);
    btnSeePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    // The login button goes through the same path; its clicks start the validation and poll gating
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_type, "field 'btnLoginType' and method 'onViewClicked'");
    target.btnLoginType = Utils.castView(view, R.id.btn_login_type, "field 'btnLoginType'", TextView.class);
    btnLoginTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onViewClicked'");
    target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", TextView.class);
    btnForgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    btnAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", TextView.class);
    btnPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup; after this all 18 bound fields on the activity are set.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * Must run on the UI thread, and overrides must call super, as the annotations require.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still trips if a later step throws.
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout; any later use of them
    // in the activity sees null.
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

    // Removing each listener cuts the link from view to binding and stops clicks reaching
    // onViewClicked after unbinding.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    btnClearClickView.setOnClickListener(null);
    btnClearClickView = null;
    btnSeePwdClickView.setOnClickListener(null);
    btnSeePwdClickView = null;
    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    btnLoginTypeClickView.setOnClickListener(null);
    btnLoginTypeClickView = null;
    btnForgetClickView.setOnClickListener(null);
    btnForgetClickView = null;
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;
    btnAgreeClickView.setOnClickListener(null);
    btnAgreeClickView = null;
    btnPrivacyClickView.setOnClickListener(null);
    btnPrivacyClickView = null;
  }
}
