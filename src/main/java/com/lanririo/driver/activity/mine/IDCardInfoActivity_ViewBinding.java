/*
 * Looks up the ID card info screen's views in a root view, stores them in the activity's fields,
 * and routes clicks on the back image to the activity's no-argument onViewClicked. The constructor
 * must run on the UI thread once the layout is in place. unbind clears every field and the
 * listener so the activity is no longer reachable through them, and it may be called only once.
 */
package com.lanririo.driver.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class IDCardInfoActivity_ViewBinding implements Unbinder {
    private IDCardInfoActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View imBackView;

    @UiThread
    public IDCardInfoActivity_ViewBinding(IDCardInfoActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDCardInfoActivity_ViewBinding(final IDCardInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tv_customer_id, "field 'tvCustomerId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IDCardInfoActivity target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.tvCustomerName = null;
        target.tvCustomerId = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
