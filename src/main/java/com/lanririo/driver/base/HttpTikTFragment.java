/*
 * Base fragment that holds the context and preferences from onAttach and inflates the layout the
 * subclass names. Subclasses call initViewsAndEvents themselves, since nothing here calls it.
 * Requests go out through startPostClientWithAtuhParams with BaseUrl in front. Replies come back
 * through the Listener methods, which forward to onClientSuccess or onClientError. The progress
 * methods do nothing here and exist for subclasses to override.
 */
package com.lanririo.driver.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Base of the order-list fragments: inflates the layout and sends requests as HttpTikTActivity does.
 */
public abstract class HttpTikTFragment extends Fragment implements HttpTikTClient.Listener {

    /**
     * Null until onAttach runs; sending a request before then passes null to the client.
     */
    protected SharedPreferences sp;
    protected Context context;
    /**
     * Put in front of every url sent from this class and not assigned here, so a subclass has to
     * set it first.
     */
    protected String BaseUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        sp = HttpTikTClient.sp(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    /**
     * Views are set up before events so that event setup can use the views.
     */
    protected void initViewsAndEvents() {
        initView();
        initEvent();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String url, JSONObject response);

    protected void onClientError(String url, Throwable error) {
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        onClientSuccess(url, response);
    }

    /**
     * Only the error path hides the progress; on success the subclass has to hide it itself.
     */
    @Override
    public void onError(String url, Throwable error) {
        hidenLoadingProgress();
        onClientError(url, error);
    }

    protected void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingProgress(Context context) {
    }

    protected void showLoadingProgressWithStr(Context context, String message) {
    }

    protected void hidenLoadingProgress() {
    }

    /**
     * The url the callbacks receive is BaseUrl + url, so subclasses must compare against that full
     * string.
     */
    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        HttpTikTClient.post(context, sp, true, BaseUrl + url, params, this);
    }
}
