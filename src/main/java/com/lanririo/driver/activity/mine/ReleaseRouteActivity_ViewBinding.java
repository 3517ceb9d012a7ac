/*
 * Connects the route release activity to its layout. Each required view is found under a root view
 * and cast into the activity's field. The back image plus the next, address and time rows get
 * debounced listeners that all forward to onViewClicked(View), passing the clicked view so one
 * method can tell the sources apart by id. unbind reverses the work in one pass, nulling the
 * activity's thirteen view fields and detaching the six listeners, and it can run only once per
 * binding.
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

public class ReleaseRouteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private ReleaseRouteActivity target;

    /**
     * One reference per clickable view, held only so unbind can remove the listener it set.
     */
    private View imBackView;
    private View btnNextView;
    private View btnStartAddressView;
    private View btnEndAddressView;
    private View btnStartTimeView;
    private View btnEndTimeView;

    @UiThread
    public ReleaseRouteActivity_ViewBinding(ReleaseRouteActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseRouteActivity_ViewBinding(final ReleaseRouteActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found, cast, remembered and given a listener
        // before moving on.
        View view;
        // findRequiredView throws with this description when the id is missing, so a layout
        // lacking any bound id fails here rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // btnNext is declared as a TextView; castView fails with the field description if the
        // layout holds a different type.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start_address, "field 'btnStartAddress' and method 'onViewClicked'");
        // The address and time rows are cast to LinearLayout, matching their field types in the
        // activity.
        target.btnStartAddress = Utils.castView(view, R.id.btn_start_address, "field 'btnStartAddress'", LinearLayout.class);
        btnStartAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_end_address, "field 'btnEndAddress' and method 'onViewClicked'");
        target.btnEndAddress = Utils.castView(view, R.id.btn_end_address, "field 'btnEndAddress'", LinearLayout.class);
        btnEndAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btnStartTime' and method 'onViewClicked'");
        target.btnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'btnStartTime'", LinearLayout.class);
        btnStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btnEndTime' and method 'onViewClicked'");
        target.btnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'btnEndTime'", LinearLayout.class);
        btnEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseRouteActivity target = this.target;
        // Repeated unbind calls throw instead of acting on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.imBack = null;
        target.tvTitle = null;
        target.imRight = null;
        target.tvRight = null;
        target.btnNext = null;
        target.tvStartAddress = null;
        target.btnStartAddress = null;
        target.tvEndAddress = null;
        target.btnEndAddress = null;
        target.tvStartTime = null;
        target.btnStartTime = null;
        target.tvEndTime = null;
        target.btnEndTime = null;

        // Removing each listener drops the anonymous classes' hold on the activity; the view
        // references are then released.
        imBackView.setOnClickListener(null);
        imBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnStartAddressView.setOnClickListener(null);
        btnStartAddressView = null;
        btnEndAddressView.setOnClickListener(null);
        btnEndAddressView = null;
        btnStartTimeView.setOnClickListener(null);
        btnStartTimeView = null;
        btnEndTimeView.setOnClickListener(null);
        btnEndTimeView = null;
    }
}
