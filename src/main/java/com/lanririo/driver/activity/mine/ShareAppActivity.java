/*
 * Shows a share page in a WebView and, when that page navigates to a link containing "sharepage",
 * opens a share panel for the driver's link. initEvent reads the "driverId" extra, then webSetting
 * configures the WebView and loads the page built from AppConfig.Share_Page_Url plus that id. Link
 * taps pass through the WebViewClient into webEvent. A match calls SharePermission, which on API
 * 23 and above asks the base class for permissions and below that calls doEvent directly. doEvent
 * with MY_PERMISSIONS_REQUEST_SHARE opens ShareDialog, and the back key steps back through WebView
 * history before leaving the screen.
 */
package com.lanririo.driver.activity.mine;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.config.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 分享区
 */
public class ShareAppActivity extends BaseAppActivity {

    @BindView(R.id.share_web_view)
    WebView shareWebView;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Base path of the share page; initEvent sets it from AppConfig and webSetting appends id to
     * it with no separator before loading.
     */
    private String url = "";
    private String id = "";


    /**
     * 一些初次进入应处理的事件
     */
    @Override
    protected void initEvent() {
        tvTitle.setText("分享");
        url = AppConfig.Share_Page_Url;
        // requireNonNull throws NullPointerException if the activity was started with no extras at
        // all; a bundle without "driverId" gives null, which string concatenation turns into the
        // text "null" in the loaded address.
        id = Objects.requireNonNull(getIntent().getExtras()).getString("driverId");
        // Must run after url and id are set, because webSetting loads the page at once.
        webSetting();
    }

    /**
     * 添加WebView各种参数
     */
    private void webSetting() {
        WebSettings webSettings = shareWebView.getSettings();
        // 允许使用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Lets images in the page load from the network.
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the page may load plain HTTP resources inside an HTTPS page; the setting
            // does not exist on earlier versions, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //开启DOM存储功能
        webSettings.setDomStorageEnabled(true);
        //是否支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Zoom support is off, so the page cannot be zoomed even though built-in zoom controls
        // were enabled above.
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //拦截分享页面链接
        shareWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", "url" + url);
                // True from webEvent stops the WebView from loading the link; false lets it
                // navigate normally.
                return webEvent(view, url);
            }
        });
        //WebView加载链接
        shareWebView.loadUrl(AppConfig.serverUrl(url + id));
    }

    /**
     * 处理返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with page history available is consumed here; otherwise the default
        // key handling runs.
        if (shareWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            shareWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean webEvent(WebView view, String url) {
        // Any URL containing the substring "sharepage" anywhere, including in its query, counts as
        // the share trigger.
        if (url.contains("sharepage")) {
            SharePermission();
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the im_back click handler through
        // ShareAppActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void doEvent(int event) {
        // Base handling runs first; only MY_PERMISSIONS_REQUEST_SHARE is acted on here.
        super.doEvent(event);
        switch (event) {
            case MY_PERMISSIONS_REQUEST_SHARE:
                ShareDialog();
                break;
            default:
                break;
        }
    }

    private void SharePermission() {
        // Below API 23 permissions are granted at install time, so the dialog opens without a
        // runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
            };
            // The share dialog opens only through doEvent(MY_PERMISSIONS_REQUEST_SHARE), so this
            // path relies on the base class passing the request result back with the same code.
            request(permissions, MY_PERMISSIONS_REQUEST_SHARE);
        } else {
            doEvent(MY_PERMISSIONS_REQUEST_SHARE);
        }
    }

    /**
     * All four callbacks are empty, so the start, success, failure and cancellation of a share are
     * not reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Builds a web-link card with title, thumbnail and description and opens the share panel
     * limited to the WEIXIN and WEIXIN_CIRCLE targets.
     */
    private void ShareDialog() {

        UMImage image = new UMImage(this, R.mipmap.icon_about_us_logo);

        // This id comes from shared preferences, defaulting to "1", not from the intent extra used
        // for the page URL, so the two ids can differ.
        String url = AppConfig.Share_Url + sp.getString("driverId", "1");
        UMWeb web = new UMWeb(url);
        web.setTitle(AppConfig.Share_Title); //标题
        web.setThumb(image);  //缩略图
        web.setDescription(AppConfig.Share_Describe);//描述

        // setCallback comes before open so that shareListener is attached when the panel starts.
        new ShareAction(this).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener).open();
    }

    /**
     * 子类调用获取网络数据的后续事件
     *
     * @param uuid 请求URL
     * @param json 数据
     */
    @Override
    protected void onClientSuccess(String uuid, JSONObject json) {
    }

    /**
     * 子类布局文件ID
     *
     * @return ID
     */
    @Override
    protected int getContentViewLayoutID() {
        // The layout must hold every id looked up in ShareAppActivity_ViewBinding, since each
        // lookup there is required.
        return R.layout.activity_share_app;
    }

}
