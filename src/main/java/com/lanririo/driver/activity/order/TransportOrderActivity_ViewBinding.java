/*
 * Binds TransportOrderActivity's fifteen views by id and sends clicks on seven of them to the one
 * onViewClicked(View) handler, which gets the clicked view to tell them apart. Each clickable view
 * is found, cast for its field, kept in its own field here and given a debounced listener; the
 * other eight are only looked up and cast. unbind nulls all fifteen target fields, then detaches
 * the seven listeners and drops the kept views, and it can run only once.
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

import com.amap.api.maps.MapView;
import com.lanririo.driver.R;

public class TransportOrderActivity_ViewBinding implements Unbinder {
    private TransportOrderActivity target;

    /**
     * One field per clickable view, holding the same object as the matching target field, so
     * unbind can still reach each view after the target fields are nulled.
     */
    private View view2131231035;
    private View view2131231037;
    private View view2131230828;
    private View view2131230870;
    private View view2131230860;
    private View view2131230862;
    private View view2131230859;

    @UiThread
    public TransportOrderActivity_ViewBinding(TransportOrderActivity target) {
        // Searches the activity's whole decor view, so the content layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransportOrderActivity_ViewBinding(final TransportOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the message names both the field
        // and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView then checks the type on its own, naming only the field if the view is not an
        // ImageView.
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call this same handler and pass the clicked view, so the
                // handler has to branch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_right, "field 'imRight' and method 'onViewClicked'");
        target.imRight = Utils.castView(view, R.id.im_right, "field 'imRight'", ImageView.class);
        view2131231037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The field is typed as the AMap MapView, so the layout must use that class at this id or
        // the cast fails.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.btn_con, "field 'btnCon' and method 'onViewClicked'");
        target.btnCon = Utils.castView(view, R.id.btn_con, "field 'btnCon'", TextView.class);
        view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_re, "field 'btnRe' and method 'onViewClicked'");
        target.btnRe = Utils.castView(view, R.id.btn_re, "field 'btnRe'", TextView.class);
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_call, "field 'btnOrderCall' and method 'onViewClicked'");
        target.btnOrderCall = Utils.castView(view, R.id.btn_order_call, "field 'btnOrderCall'", ImageView.class);
        view2131230860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_guide, "field 'btnOrderGuide' and method 'onViewClicked'");
        target.btnOrderGuide = Utils.castView(view, R.id.btn_order_guide, "field 'btnOrderGuide'", ImageView.class);
        view2131230862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
        target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", TextView.class);
        view2131230859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last lookup; if any earlier lookup throws, the fields after it stay unset.
        target.nettyLinkStatus = Utils.findRequiredViewAsType(source, R.id.netty_link_status, "field 'nettyLinkStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransportOrderActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.mapView = null;
        target.btnCon = null;
        target.btnRe = null;
        target.tvOrderName = null;
        target.tvAddress = null;
        target.tvAddressInfo = null;
        target.btnOrderCall = null;
        target.btnOrderGuide = null;
        target.tvOrderRemark = null;
        target.btnOrder = null;
        target.nettyLinkStatus = null;

        // Listeners are removed so these views no longer call back into the activity after unbind;
        // nulling the kept fields then releases the views.
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
        view2131230828.setOnClickListener(null);
        view2131230828 = null;
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230860.setOnClickListener(null);
        view2131230860 = null;
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131230859.setOnClickListener(null);
        view2131230859 = null;
    }
}
