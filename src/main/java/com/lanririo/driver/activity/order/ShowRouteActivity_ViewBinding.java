/*
 * Connects ShowRouteActivity's button to its field and click handler, and undoes both in unbind.
 * The one-argument constructor uses the activity's decor view as the search root.
 */
package com.lanririo.driver.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.driver.R;

public class ShowRouteActivity_ViewBinding implements Unbinder {
    private ShowRouteActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target field is cleared.
     */
    private View view2131230827;

    @UiThread
    public ShowRouteActivity_ViewBinding(ShowRouteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowRouteActivity_ViewBinding(final ShowRouteActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        view2131230827 = view;
        // DebouncingOnClickListener ignores further clicks until a runnable posted to the main
        // thread re-enables them, so a quick double tap calls onViewClicked once.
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
        ShowRouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCommit = null;

        view2131230827.setOnClickListener(null);
        view2131230827 = null;
    }
}
