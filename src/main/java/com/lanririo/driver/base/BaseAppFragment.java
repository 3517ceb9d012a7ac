/*
 * Gives fragments a progress HUD, token checks and an activity launcher that follow those of
 * BaseAppActivity, on top of HttpTikTFragment. Views are bound to the fragment's root in
 * onViewCreated before initViewsAndEvents runs.
 */
package com.lanririo.driver.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseAppFragment extends HttpTikTFragment {

    /**
     * Each fragment has one HUD, created by the first show call with that call's style and reused
     * afterwards; a show made while it is visible returns without changing the label.
     */
    protected KProgressHUD HUDprogress;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViewsAndEvents; in the other order, annotated view fields
        // would still be null inside it.
        ButterKnife.bind(this,view);
        initViewsAndEvents();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUrl = "";
    }


    @Override
    protected void showLoadingProgressWithStr(Context context, String message) {

        if(HUDprogress == null){
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        }else if(HUDprogress.isShowing()){
            return;
        }

        HUDprogress.setLabel(message).show();

    }


    @Override
    protected void showLoadingProgress(Context context) {

        if(HUDprogress == null){
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        }else if(HUDprogress.isShowing()){
            return;
        }

        HUDprogress.show();

    }



    @Override
    protected void hidenLoadingProgress() {

        if(HUDprogress != null && HUDprogress.isShowing()){
            HUDprogress.dismiss();
        }
    }



    protected void toActivity(Class clz){
        // Call this only while the fragment is attached: getActivity returns null otherwise, and a
        // detached fragment cannot start activities.
        Intent intent = new Intent(getActivity(), clz);
        startActivity(intent);
    }

    protected boolean isLoginOut(){

        String token = sp.getString("token", "");

        return TextUtils.isEmpty(token);
    }

    protected void LoginOut(){

        SharedPreferences.Editor editor = sp.edit();
        editor.remove("token");
        editor.apply();
    }

    @Override
    protected void onClientError(String url, Throwable ex) {
        super.onClientError(url, ex);
    }
}
