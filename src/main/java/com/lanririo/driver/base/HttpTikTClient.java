/*
 * Sends the app's HTTP requests through one shared AsyncHttpClient and turns each outcome into a
 * Listener callback. Each call first rewrites the url with AppConfig.serverUrl and builds headers
 * from the preferences. It then wraps the listener in a handler that remembers the url as passed
 * in. The handler reduces the library's six callbacks to two: a JSON object body goes to
 * onSuccess, and any other body or any failure goes to onError.
 */
package com.lanririo.driver.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanririo.driver.config.AppConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests of HttpTikTActivity and HttpTikTFragment: the login token goes in the "token" header, the
 * request goes to the "lanririo.server" setting when it is set, and the answer comes back on the calling
 * thread's looper with the url exactly as the caller gave it.
 */
final class HttpTikTClient {

    /** The one preferences file of the app. */
    static final String SP_NAME = "driver";

    /**
     * Both callbacks get the url the caller passed, not the rewritten one, so one listener can
     * tell its requests apart by comparing that string.
     */
    interface Listener {
        void onSuccess(String url, JSONObject response);

        void onError(String url, Throwable error);
    }

    /**
     * Static and shared by every call, so its thread pool and settings apply to the whole process.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private HttpTikTClient() {
    }

    /**
     * Opened in private mode; headers reads the login token from this file under the key "token".
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns no header when withToken is false or the stored token is missing or empty; with
     * withToken true and token "abc" it returns the single header token: abc.
     */
    private static Header[] headers(SharedPreferences sp, boolean withToken) {
        String token = sp.getString("token", "");
        return withToken && !token.isEmpty() ? new Header[]{new BasicHeader("token", token)} : new Header[0];
    }

    /**
     * The null content type lets the library set the type from params. withToken lets a caller
     * leave the header out.
     */
    static void post(Context context, SharedPreferences sp, boolean withToken, String url, RequestParams params,
                     Listener listener) {
        client.post(context, AppConfig.serverUrl(url), headers(sp, withToken), params, null, handler(url, listener));
    }

    /**
     * The entity is sent as the raw JSON body, always with the token header when one is stored.
     */
    static void post(Context context, SharedPreferences sp, String url, HttpEntity entity, Listener listener) {
        client.post(context, AppConfig.serverUrl(url), headers(sp, true), entity, "application/json",
                handler(url, listener));
    }

    /**
     * Always sends the token header when one is stored; params go into the query string.
     */
    static void get(Context context, SharedPreferences sp, String url, RequestParams params, Listener listener) {
        client.get(context, AppConfig.serverUrl(url), headers(sp, true), params, handler(url, listener));
    }

    /**
     * A new handler is made per request because it captures that request's url and listener.
     */
    private static JsonHttpResponseHandler handler(final String url, final Listener listener) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                listener.onSuccess(url, response);
            }

            // A successful reply whose body is a JSON array still counts as an error, so onSuccess
            // only ever sees objects.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                listener.onError(url, new JSONException("not a JSON object: " + response));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                listener.onError(url, new JSONException("not a JSON object: " + responseString));
            }

            // Only the throwable reaches the listener; the status code and any error body are
            // dropped.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listener.onError(url, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                listener.onError(url, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onError(url, throwable);
            }
        };
    }
}
