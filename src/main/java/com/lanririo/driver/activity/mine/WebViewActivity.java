/*
 * Shows a web page inside the app, titled by the "title" extra and loading the "Url" extra through
 * AppConfig.serverUrl. JavaScript and DOM storage are on for the pages, and the back key walks the
 * page history before it leaves the screen.
 */
package com.lanririo.driver.activity.mine;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.config.AppConfig;

import org.json.JSONObject;

/**
 * 网页（用户协议、隐私政策、充值协议）：标题取 extra "title"，加载 extra "Url"
 */
public class WebViewActivity extends BaseAppActivity {

    private WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.share_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.serverUrl(getIntent().getStringExtra("Url")));
    }

    /**
     * 返回键先后退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty because this screen sends no requests of its own.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject json) {
    }
}
