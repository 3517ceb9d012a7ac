/*
 * Screen whose single button opens the AMap navigation route page toward a fixed driving
 * destination. The activity passes itself as the navigation callback, but every callback body is
 * empty and the three custom-view getters return null, so the route page shows its default views.
 * Server replies are ignored as well.
 */
package com.lanririo.driver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;

import org.json.JSONObject;

public class ShowRouteActivity extends BaseAppActivity implements INaviInfoCallback {

    @BindView(R.id.btn_commit)
    TextView btnCommit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_show_route_view;
    }

    @Override
    protected void initEvent() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view for btn_commit and throws if it is
        // absent, so the layout must be in place before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        // Returning null keeps the navigation page's own view; the bottom and middle getters do
        // the same.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {

    }

    /**
     * Fixed end point (latitude, longitude) used for every route request from this screen.
     */
    LatLng destination = new LatLng(39.917337, 116.397056);

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Start point and waypoints are passed as null, so only the end point and driver mode are
        // set; the route page is launched with the application context.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),  new AmapNaviParams(null, null, new Poi("故宫博物院", destination, ""), AmapNaviType.DRIVER), this);
    }
}
