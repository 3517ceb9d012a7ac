/*
 * Connects UserInfoActivity's view fields to its layout and sends clicks on ten views to the
 * activity's onViewClicked(View). The constructor resolves each id in the given root view, checks
 * the view's class and assigns the activity field. For clickable views it also keeps the View here
 * and attaches a debouncing listener. unbind undoes both steps once: it nulls all thirty activity
 * fields, strips the ten listeners and forgets the stored views, after which any further unbind
 * throws.
 */
package com.lanririo.driver.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and the guard there uses that to reject a
     * repeat call.
     */
    private UserInfoActivity target;

    /**
     * One stored reference per clickable view. Each listener can then be removed later without
     * going through the activity's fields, which unbind clears first.
     */
    private View imBackView;
    private View btnNextView;
    private View btnDrCard1View;
    private View btnLlNameView;
    private View btnLlStateView;
    private View btnDrCard2View;
    private View btnIdCard1View;
    private View btnIdCard2View;
    private View btnLlImageView;
    private View btnLlQrCodeView;

    /**
     * Binds against the decor view, so it works only once the activity has its content layout.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The back image and the next button are bound first, and both forward to the same
        // handler, so the activity must branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing base ignores clicks that arrive in quick succession, so a fast double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These header views and the four success images are only looked up and cast. No listener
        // is attached, so taps on them do nothing here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivSuccess1 = Utils.findRequiredViewAsType(source, R.id.iv_success1, "field 'ivSuccess1'", ImageView.class);
        target.ivSuccess2 = Utils.findRequiredViewAsType(source, R.id.iv_success2, "field 'ivSuccess2'", ImageView.class);
        target.ivSuccess3 = Utils.findRequiredViewAsType(source, R.id.iv_success3, "field 'ivSuccess3'", ImageView.class);
        target.ivSuccess4 = Utils.findRequiredViewAsType(source, R.id.iv_success4, "field 'ivSuccess4'", ImageView.class);
        // Each card image is bound as an ImageView, while its paired TextView button receives the
        // clicks. This holds for both dr card views and both id card views.
        target.ivDrCard1 = Utils.findRequiredViewAsType(source, R.id.iv_dr_card1, "field 'ivDrCard1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_dr_card1, "field 'btnDrCard1' and method 'onViewClicked'");
        target.btnDrCard1 = Utils.castView(view, R.id.btn_dr_card1, "field 'btnDrCard1'", TextView.class);
        btnDrCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        // The name row is a clickable LinearLayout; the TextView holding the name inside it has no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.btn_ll_name, "field 'btnLlName' and method 'onViewClicked'");
        target.btnLlName = Utils.castView(view, R.id.btn_ll_name, "field 'btnLlName'", LinearLayout.class);
        btnLlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        // The phone row and the sex row are bound as LinearLayouts without listeners, unlike the
        // name, state, image and QR code rows.
        target.btnLlPhone = Utils.findRequiredViewAsType(source, R.id.btn_ll_phone, "field 'btnLlPhone'", LinearLayout.class);
        target.tvCustomerState = Utils.findRequiredViewAsType(source, R.id.tv_customer_state, "field 'tvCustomerState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ll_state, "field 'btnLlState' and method 'onViewClicked'");
        target.btnLlState = Utils.castView(view, R.id.btn_ll_state, "field 'btnLlState'", LinearLayout.class);
        btnLlStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnLlSex = Utils.findRequiredViewAsType(source, R.id.btn_ll_sex, "field 'btnLlSex'", LinearLayout.class);
        target.ivDrCard2 = Utils.findRequiredViewAsType(source, R.id.iv_dr_card2, "field 'ivDrCard2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_dr_card2, "field 'btnDrCard2' and method 'onViewClicked'");
        target.btnDrCard2 = Utils.castView(view, R.id.btn_dr_card2, "field 'btnDrCard2'", TextView.class);
        btnDrCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIdCard1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card1, "field 'ivIdCard1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_id_card1, "field 'btnIdCard1' and method 'onViewClicked'");
        target.btnIdCard1 = Utils.castView(view, R.id.btn_id_card1, "field 'btnIdCard1'", TextView.class);
        btnIdCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIdCard2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card2, "field 'ivIdCard2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_id_card2, "field 'btnIdCard2' and method 'onViewClicked'");
        target.btnIdCard2 = Utils.castView(view, R.id.btn_id_card2, "field 'btnIdCard2'", TextView.class);
        btnIdCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image row takes the click, and the ImageView showing the picture is bound separately
        // just below.
        view = Utils.findRequiredView(source, R.id.btn_ll_image, "field 'btnLlImage' and method 'onViewClicked'");
        target.btnLlImage = Utils.castView(view, R.id.btn_ll_image, "field 'btnLlImage'", LinearLayout.class);
        btnLlImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCustomerImage = Utils.findRequiredViewAsType(source, R.id.iv_customer_image, "field 'ivCustomerImage'", ImageView.class);
        target.tvCustomerSex = Utils.findRequiredViewAsType(source, R.id.tv_customer_sex, "field 'tvCustomerSex'", TextView.class);
        // userInfo is only stored on the activity; this binding attaches no behaviour to it.
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ll_qr_code, "field 'btnLlQrCode' and method 'onViewClicked'");
        target.btnLlQrCode = Utils.castView(view, R.id.btn_ll_qr_code, "field 'btnLlQrCode'", LinearLayout.class);
        btnLlQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The QR code text is bound after its row and, like the other text views here, takes no
        // clicks.
        target.tvCustomerQrCode = Utils.findRequiredViewAsType(source, R.id.tv_customer_qr_code, "field 'tvCustomerQrCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Throws when the bindings were already cleared, so unbind must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's thirty fields in the same order they were bound. Activity code that
        // runs after unbind sees null in each.
        target.imBack = null;
        target.btnNext = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.ivSuccess1 = null;
        target.ivSuccess2 = null;
        target.ivSuccess3 = null;
        target.ivSuccess4 = null;
        target.ivDrCard1 = null;
        target.btnDrCard1 = null;
        target.tvCustomerName = null;
        target.btnLlName = null;
        target.tvCustomerPhone = null;
        target.btnLlPhone = null;
        target.tvCustomerState = null;
        target.btnLlState = null;
        target.btnLlSex = null;
        target.ivDrCard2 = null;
        target.btnDrCard2 = null;
        target.ivIdCard1 = null;
        target.btnIdCard1 = null;
        target.ivIdCard2 = null;
        target.btnIdCard2 = null;
        target.btnLlImage = null;
        target.ivCustomerImage = null;
        target.tvCustomerSex = null;
        target.userInfo = null;
        target.btnLlQrCode = null;
        target.tvCustomerQrCode = null;

        // Listeners are detached before the references are dropped, so the views cannot call back
        // into the activity once it is unbound. All ten stored views are non-null here because the
        // constructor set each of them.
        imBackView.setOnClickListener(null);
        imBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnDrCard1View.setOnClickListener(null);
        btnDrCard1View = null;
        btnLlNameView.setOnClickListener(null);
        btnLlNameView = null;
        btnLlStateView.setOnClickListener(null);
        btnLlStateView = null;
        btnDrCard2View.setOnClickListener(null);
        btnDrCard2View = null;
        btnIdCard1View.setOnClickListener(null);
        btnIdCard1View = null;
        btnIdCard2View.setOnClickListener(null);
        btnIdCard2View = null;
        btnLlImageView.setOnClickListener(null);
        btnLlImageView = null;
        btnLlQrCodeView.setOnClickListener(null);
        btnLlQrCodeView = null;
    }
}
