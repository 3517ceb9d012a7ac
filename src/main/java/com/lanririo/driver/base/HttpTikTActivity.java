/*
 * Base screen activity that links the shared request client to subclasses. onCreate gets the
 * preferences and sets the layout, then runs initView before initEvent, so BaseUrl is set before a
 * subclass sends its first request. Each post or get goes to HttpTikTClient with this activity as
 * listener. A success passes straight to onClientSuccess, and a failure hides the progress and
 * calls onClientError.
 */
package com.lanririo.driver.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * Base of every screen: sets the layout, then initView and initEvent, and sends the screen's requests,
 * handing each JSON answer to onClientSuccess with the url the screen gave.
 */
public abstract class HttpTikTActivity extends AppCompatActivity implements HttpTikTClient.Listener {

    protected SharedPreferences sp;
    protected Activity mActivity;
    /**
     * Prefix added to every request URL; initView sets it empty, so the absolute URLs the screens
     * pass go out unchanged.
     */
    protected String BaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sp = HttpTikTClient.sp(this);
        setContentView(getContentViewLayoutID());
        initView();
        initEvent();
    }

    protected abstract int getContentViewLayoutID();

    protected void initView() {
        BaseUrl = "";
    }

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String url, JSONObject response);

    protected void onClientError(String url, Throwable error) {
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        onClientSuccess(url, response);
    }

    @Override
    public void onError(String url, Throwable error) {
        // Progress is hidden here because the default onClientError does nothing.
        hidenLoadingProgress();
        onClientError(url, error);
    }

    protected void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress hooks do nothing here, so calls from subclasses have no effect unless
     * overridden.
     */
    protected void showLoadingProgress(Context context) {
    }

    protected void showLoadingProgressWithStr(Context context, String message) {
    }

    protected void hidenLoadingProgress() {
    }

    /**
     * The Atuh and Header posts differ only in the true or false flag passed to
     * HttpTikTClient.post.
     */
    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        HttpTikTClient.post(this, sp, true, BaseUrl + url, params, this);
    }

    protected void startPostClientWithHeaderParams(String url, RequestParams params) {
        HttpTikTClient.post(this, sp, false, BaseUrl + url, params, this);
    }

    protected void startPostClientWithHeaderHttpEntity(String url, HttpEntity entity) {
        HttpTikTClient.post(this, sp, BaseUrl + url, entity, this);
    }

    protected void startGetClientWithAtuhParams(String url, RequestParams params) {
        HttpTikTClient.get(this, sp, BaseUrl + url, params, this);
    }
}
