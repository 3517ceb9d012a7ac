/*
 * Shows three local guide images in a swipeable pager with page indicators and an enter button
 * that appears only on the last page. initEvent builds the fade animations before wiring the
 * pager, because the page listener starts them. The scroll callback records drag direction in
 * lastValue and isLeft, and onPageSelected reads it when deciding whether to fade the button out.
 * Tapping the button stores the first-run markers in preferences, then opens login or home and
 * finishes this screen.
 */
package com.lanririo.driver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.adapter.MyPagerAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.ActivityUtils;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 引导页
 */
public class AppGuideActivity extends BaseAppActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; this and the other bound views are null before that
     * call.
     */
    @BindView(R.id.viewpager)
    ViewPager vp;

    private Integer[] images;
    /**
     * Last positionOffsetPixels seen. Starting at -1 makes the first nonzero offset count as
     * increasing, for example -1 < 120 sets isLeft true.
     */
    private int lastValue = -1;
    private boolean isLeft = false;
    @BindView(R.id.indicator1)
    ImageView indicator1;
    @BindView(R.id.indicator2)
    ImageView indicator2;
    @BindView(R.id.indicator3)
    ImageView indicator3;

    @BindView(R.id.btn_into)
    TextView btnInto;

    private AlphaAnimation openAnimation;
    private AlphaAnimation closeAnimation;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected void initEvent() {
        openAnimation = new AlphaAnimation(0.3f, 1.0f);//由0.3变成1.0
        openAnimation.setDuration(1000);//设置动画持续时间为1000ms
        closeAnimation = new AlphaAnimation(1.0f, 0.0f);//由1.0变成0.0
        closeAnimation.setDuration(1000);//设置动画持续时间为1000ms

        setHomeViewPager();
    }


    /**
     * 使用ViewPager展示本地引导图片
     */
    private void setHomeViewPager() {
        // The order here fixes page positions 0 to 2, which onPageSelected and setIndicatorView
        // hard-code; adding a page means updating both.
        images = new Integer[]{
                R.mipmap.bg_guide1,
                R.mipmap.bg_guide2,
                R.mipmap.bg_guide3,};// 本地
        List<Integer> list = Arrays.asList(images);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this, list);
        vp.setAdapter(pagerAdapter);
        vp.setPageTransformer(false, new DepthPageTransformer());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the page has settled, so direction is only updated
                // mid-scroll. Example: pixels going 300 then 250 gives 300 >= 250, so isLeft
                // becomes false.
                if (positionOffset != 0) {
                    if (lastValue >= positionOffsetPixels) {
                        // 递减，向左拖拽
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {
                        // 递增，向右拖拽
                        isLeft = true;
                    }
                }
                // Updated on every callback, including at rest, so the next comparison is always
                // against the latest pixel offset.
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("vp", "显示页改变=====postion:" + position);
                // 表示滑动到的那个页面
                if (position == 2) {
                    btnInto.setClickable(true);
                    btnInto.startAnimation(openAnimation);
                    btnInto.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    btnInto.setClickable(false);
                    if (!isLeft) {
                        btnInto.startAnimation(closeAnimation);
                    }
                    btnInto.setVisibility(View.INVISIBLE);
                }
                setIndicatorView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        Log.e("vp", "状态改变=====SCROLL_STATE_IDLE====静止状态");
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.e("vp", "状态改变=====SCROLL_STATE_DRAGGING==滑动状态");
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Log.e("vp", "状态改变=====SCROLL_STATE_SETTLING==滑翔状态");
                        break;
                }
            }
        });

    }


    /**
     * Highlights exactly one of the three indicators; a position outside 0 to 2 leaves all icons
     * unchanged.
     */
    private void setIndicatorView(int position) {
        switch (position) {
            case 0:
                indicator1.setImageResource(R.mipmap.icon_guide_select);
                indicator2.setImageResource(R.mipmap.icon_guide_no_select);
                indicator3.setImageResource(R.mipmap.icon_guide_no_select);
                break;
            case 1:
                indicator1.setImageResource(R.mipmap.icon_guide_no_select);
                indicator2.setImageResource(R.mipmap.icon_guide_select);
                indicator3.setImageResource(R.mipmap.icon_guide_no_select);

                break;
            case 2:
                indicator1.setImageResource(R.mipmap.icon_guide_no_select);
                indicator2.setImageResource(R.mipmap.icon_guide_no_select);
                indicator3.setImageResource(R.mipmap.icon_guide_select);
                break;
        }
    }

    /**
     * isLoginOut from the base class picks LoginActivity when true, else HomeActivity; both calls
     * finish this activity so Back does not return to the guide.
     */
    private void toMainActivity() {
        if (isLoginOut()) {
            ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
        } else {
            //跳转首页
            ActivityUtils.startActivityAndFinish(this, HomeActivity.class);
        }
    }


    /**
     * Writes the markers MainActivity reads at launch. A non-empty isFirstLogin makes its
     * isFirstLogin() false, and isFirstPublic is set to the exact string its isFirstPublic()
     * compares against.
     */
    private void doSign() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isFirstLogin", "isFirstLogin");
        editor.putString("isFirstPublic", "http://server.example:8082");
        editor.apply();
    }


    /**
     * The markers are written before navigating so the guide is skipped on the next start; apply()
     * saves in the background but the in-memory values change at once.
     */
    @OnClick(R.id.btn_into)
    public void onViewClicked() {
        doSign();
        toMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the enter button's click handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void onClientSuccess(String tag, JSONObject jsonObject) {

    }
}
