/*
 * Shows nearby users on a map at four levels of detail: province, city and area circles built from
 * one totals response, and, at close zoom, user markers fetched for the visible rectangle. Results
 * arrive in onResult, keyed by request tag. A totals response saves the last position, places the
 * camera, sets the show/hide and correction buttons and redraws markers, while a user-list
 * response only redraws markers. Camera moves reach onCameraChangeFinish, which records target and
 * zoom, picks displayLevel and may request users. Tab picks set mType, the type filter sent with
 * both requests, and updateMarkers reads positionData, userList and displayLevel to draw.
 */
package com.ralvolor.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.CircleViewMarkerManager;
import com.ralvolor.cn.common.LocationCache;
import com.ralvolor.cn.common.LocationHelper;
import com.ralvolor.cn.common.UserMarkerManager;
import com.ralvolor.cn.presenter.PositionFlagUpdatePresenter;
import com.ralvolor.cn.presenter.PositionTotalPresenter;
import com.ralvolor.cn.presenter.PositionUpdatePresenter;
import com.ralvolor.cn.presenter.PositionUserPresenter;
import com.ralvolor.cn.entity.CircleEntity;
import com.ralvolor.cn.entity.LastPositionEntity;
import com.ralvolor.cn.entity.PositionTotalEntity;
import com.ralvolor.cn.entity.TabEntity;
import com.ralvolor.cn.entity.UserListEntity;
import com.ralvolor.cn.ui.dialog.NearbyDialog;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;
import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;
import com.ralvolor.widgetlibrary.tab.entity.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 附近Activity
 */
@Route(path = "/App/ralvolor/nearby")
public class NearbyActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener, OnTabSelectListener {
    /**
     * Request code for the location-correction screen; onActivityResult reloads totals only when
     * that screen returns RESULT_OK under this code.
     */
    private static final int REQUEST_LOCATION_UPDATE = 1;
    /**
     * Zoom used whenever the camera is placed on a fix, the server's last position or the default
     * city, rather than on a remembered camera target.
     */
    private static final int DEFAULT_ZOOM = 10;
    /**
     * Zoom at or above which the map stops drawing area circles and requests user markers; it is
     * also the upper bound of the area band in onCameraChangeFinish.
     */
    private static final int MAX_MARKER_ZOOM = 13;
    /**
     * Values for displayLevel; both onMarkerClick and updateMarkers switch on them, so a new level
     * needs a case in each.
     */
    private static final int LEVEL_USER = 4,
            LEVEL_PROVINCE = 1,
            LEVEL_CITY = 2,
            LEVEL_AREA = 3;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    @BindView(R.id.map_view)
    MapView mMapView;

    private AMap mAMap;
    /**
     * Null until the first onCameraChangeFinish; moveCameraToLocation treats null as the first
     * load and otherwise returns the camera to this target.
     */
    private LatLng cameraTarget;
    private float zoomLevel;
    /**
     * Starts as LEVEL_AREA in initView, which matches DEFAULT_ZOOM 10 falling in the area band
     * from 8.93 up to 13, and is reassigned on every finished camera change.
     */
    private int displayLevel;

    /**
     * Latest totals response; null until the first one arrives, which updateMarkers and the button
     * handlers check before reading it.
     */
    private PositionTotalEntity positionData;
    /**
     * Users inside the last requested visible rectangle; drawn only while displayLevel is
     * LEVEL_USER.
     */
    private List<UserListEntity> userList;
    /**
     * Type filter sent with the totals and user requests; the empty string belongs to the first
     * tab and the default case.
     */
    private String mType = "";

    /**
     * Held in a field so onDestroy can unregister it when no successful fix has arrived to remove
     * it first.
     */
    private AMapLocationListener locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls the shared LocationHelper on every stop, whether or not this screen's listener is
        // still registered.
        LocationHelper.getInstance().resumeLocation();
    }

    @Override
    protected void onDestroy() {
        //销毁地图
        mMapView.onDestroy();
        super.onDestroy();
        // 移除定位监听
        LocationHelper.getInstance().removeListener(locationListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same bundle, which afterCreate later hands back
        // to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // MapView.onCreate has to run before initMap, because initMap takes the AMap from
        // mMapView.getMap() and configures it.
        mMapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        // Starting zoom and level agree, so updateMarkers draws area circles for the first totals
        // even before any camera event arrives.
        zoomLevel = DEFAULT_ZOOM;
        displayLevel = LEVEL_AREA;
    }

    @Override
    protected void initData() {
        // The order of these tabs fixes the indexes that onTabSelect maps to type values, so
        // adding or reordering tabs needs that switch changed too.
        ArrayList<TabEntity2> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity.Builder().title(getResources().getString(R.string.all)).build());
        mTabEntities.add(new TabEntity.Builder().title(getResources().getString(R.string.tv_institution)).build());
        mTabEntities.add(new TabEntity.Builder().title(getResources().getString(R.string.beauty_parlor)).build());
        mTabEntities.add(new TabEntity.Builder().title(getResources().getString(R.string.docto)).build());
        mTabEntities.add(new TabEntity.Builder().title(getResources().getString(R.string.vendor)).build());
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(this);
        // The map is set up in afterCreate, after MapView.onCreate; the data callbacks come later
        // on the main thread, so mAMap exists when one moves the camera or draws markers.
        loadData();
        // 开始定位监听
        startLocationListening();
    }

    /**
     * 开始定位监听，尝试获取一次定位结果
     */
    private void startLocationListening() {
        // Keeps only the first successful fix. The listener unregisters itself, so later fixes
        // never overwrite the cache. That fix is reported to the server as the user's position,
        // in the form of the manual update. Failures are logged and listening goes on, and a null
        // location is ignored.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (ObjectUtils.isNotEmpty(location) && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // 成功定位
                    LogUtils.i("定位成功，加载当前位置");
                    // This cached fix is what moveCameraToLocation prefers over the server's last
                    // position when first placing the camera.
                    LocationCache.getInstance().setCurrentLocation(location);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("lon", String.valueOf(location.getLongitude()));
                    params.put("lat", String.valueOf(location.getLatitude()));
                    params.put("province", location.getProvince());
                    params.put("city", location.getCity());
                    params.put("area", location.getDistrict());
                    // The report's answer comes back as the position_update tag, which triggers a
                    // totals reload.
                    new PositionUpdatePresenter(NearbyActivity.this, mActivity).onDataLoaded(params);
                    LocationHelper.getInstance().removeListener(this);
                } else if (location != null) {
                    LogUtils.log("定位失败 code = " + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        };
        // addListener returns the helper, so updates are started with this listener already
        // registered.
        LocationHelper.getInstance().addListener(locationListener).startLocationUpdates();
    }

    /**
     * 移动视角到指定位置
     */
    private void moveCameraToLocation() {
        // cameraTarget stays null until the map reports a finished camera change, so this branch
        // runs for the first totals response.
        if (ObjectUtils.isEmpty(cameraTarget)) {
            // 第一次加载，尝试加载当前位置，如果有的话
            AMapLocation location = LocationCache.getInstance().getCurrentLocation();
            LatLng latLng;
            // Prefers the cached device fix; without one it falls back to the last position stored
            // on the server for this user.
            if (ObjectUtils.isNotEmpty(location)) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                LastPositionEntity position = positionData.getLastPosition();
                latLng = new LatLng(position.getLat(), position.getLon());
            }
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        } else {
            // On later reloads from a tab change, flag toggle or position update, the camera goes
            // back to where the user left it, keeping their zoom.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, zoomLevel));
        }
    }

    @Override
    public void onResult(Object o, String tag) {
        // Each tag names the request that produced o, and each cast below assumes the type that
        // request's presenter returns.
        switch (tag) {
            case "user/position/position_total_data":
                positionData = (PositionTotalEntity) o;
                // Saves the server's last position as strings under fixed preference keys before
                // the camera and markers use it.
                SpUtils.getInstance().put("sp_key_user_lon", String.valueOf(positionData.getLastPosition().getLon()));
                SpUtils.getInstance().put("sp_key_user_lat", String.valueOf(positionData.getLastPosition().getLat()));
                // Order matters: camera first, then the buttons, then markers, all of which read
                // the positionData assigned above.
                moveCameraToLocation();
                updateShowState();
                updateMarkers();
                break;
            case "user/position/position_flag_update":
                // The toggle was accepted, so the flag is set from the value read before it: 2
                // when the user was shown and 1 when hidden; the totals reload then replaces
                // positionData.
                if (positionData.isShowUser()) {
                    positionData.setPositionFlag(2);
                } else {
                    positionData.setPositionFlag(1);
                }
                loadData();
                break;
            case "user/position/position_update":
                // The totals may have come before the report: reload them with the new position.
                loadData();
                break;
            case "user/position/position_user_data":
                // Unchecked cast; the new list replaces the old one as a whole, and updateMarkers
                // draws it only while displayLevel is LEVEL_USER.
                userList = (List<UserListEntity>) o;
                LogUtils.i(userList.size());
                updateMarkers();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        AMapOptions options = new AMapOptions();
        // 禁用用户滚动屏幕
        options.scrollGesturesEnabled(false);
        // 禁用用户倾斜
        options.tiltGesturesEnabled(false);
        mAMap = mMapView.getMap();
        UiSettings settings = mAMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        // User panning and tilt are off, so the view changes only by pinch zoom, rotation, or the
        // camera moves this class makes itself.
        settings.setScrollGesturesEnabled(options.getScrollGesturesEnabled());
        settings.setTiltGesturesEnabled(options.getTiltGesturesEnabled());
        // 禁用定位按钮
        settings.setMyLocationButtonEnabled(false);
        settings.setRotateGesturesEnabled(true);
        // 地图配置
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        //设置希望展示的地图缩放级别
        AMapLocation location = LocationCache.getInstance().getCurrentLocation();
        // The default city is used only when a fix is cached but its ad code is empty; with no
        // fix, or one with an ad code, the camera waits for moveCameraToLocation.
        if (ObjectUtils.isNotEmpty(location) && StringUtils.isEmpty(location.getAdCode())) {
            // 尝试定位到默认城市
            LatLng target = new LatLng(LocationCache.getInstance().getDefaultLocation().getLatitude(),
                    LocationCache.getInstance().getDefaultLocation().getLongitude());
            options.camera(CameraPosition.builder().target(target).zoom(DEFAULT_ZOOM).build());
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, DEFAULT_ZOOM));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.i(cameraPosition.toString());
        // Remembered so a later totals reload puts the camera back on this view instead of the
        // first-load position.
        zoomLevel = cameraPosition.zoom;
        cameraTarget = cameraPosition.target;
        // Example: zoom 7.0 is at least 4.89 and below 8.93, so city circles are chosen; zoom 13.0
        // is not below MAX_MARKER_ZOOM, so users are requested for the visible area.
        if (zoomLevel < 4.89) {
            // 显示省级别标记
            displayLevel = LEVEL_PROVINCE;
        } else if (zoomLevel >= 4.89 && zoomLevel < 8.93) {
            // 显示市级别标记
            displayLevel = LEVEL_CITY;
        } else if (zoomLevel >= 8.93 && zoomLevel < MAX_MARKER_ZOOM) {
            // 显示地区标记
            displayLevel = LEVEL_AREA;
        } else {
            // 显示用户标记
            // 获取可见的区域，并加载区域内标记信息
            VisibleRegion region = mAMap.getProjection().getVisibleRegion();
            LogUtils.i(region.farLeft);
            LogUtils.i(region.nearRight);
            // farLeft and nearRight are opposite corners of the visible area, sent as the two
            // longitude and latitude bounds; the answer comes later under position_user_data.
            PositionUserPresenter userPresenter = new PositionUserPresenter(this, this);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", mType);
            params.put("lon1", String.valueOf(region.farLeft.longitude));
            params.put("lon2", String.valueOf(region.nearRight.longitude));
            params.put("lat1", String.valueOf(region.farLeft.latitude));
            params.put("lat2", String.valueOf(region.nearRight.latitude));
            userPresenter.onDataLoaded(params);
            // updateMarkers below runs at once, so it draws the previous userList, if there is
            // one, until the new list arrives through onResult.
            displayLevel = LEVEL_USER;
        }
        // Runs on every finished camera change, even when the level is unchanged, so circles are
        // cleared and redrawn after each pan or zoom.
        updateMarkers();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_button_resources");
        // Each circle level animates to a zoom inside the next band: 5 is above 4.89 (city), 8.93
        // is the area lower bound, 13.2 is above 13 (users), so the following camera-finish event
        // moves down one level.
        switch (displayLevel) {
            case LEVEL_PROVINCE:
                // The casts assume the markers drawn for the current displayLevel carry a
                // CircleEntity at the circle levels and a UserListEntity at the user level.
                CircleEntity entity = (CircleEntity) marker.getObject();
                //地图移动位置
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(entity.getLat(), entity.getLon()), 5f, 0, 0));
                mAMap.animateCamera(update);
                break;
            case LEVEL_CITY:
                entity = (CircleEntity) marker.getObject();
                //地图移动位置
                update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(entity.getLat(), entity.getLon()), 8.93f, 0, 0));
                mAMap.animateCamera(update);
                break;
            case LEVEL_AREA:
                entity = (CircleEntity) marker.getObject();
                //地图移动位置
                update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(entity.getLat(), entity.getLon()), 13.2f, 0, 0));
                mAMap.animateCamera(update);
                break;
            case LEVEL_USER:
                LogUtils.log("点击事件");
                UserListEntity userListEntity = (UserListEntity) marker.getObject();
                // The user's numeric id is formatted into a profile page address, which is passed
                // to the web-view route; mIsBackIndex false goes to that screen with it.
                String url = String.format(Locale.getDefault(), "https://m.nearby-app.example/user/index.html#user_home?id=%d&is_subview=1", userListEntity.getUserId());
                LogUtils.log(url);
                ARouter.getInstance()
                        .build("/App/ralvolor/web/view")
                        .withString("url", url)
                        .withBoolean("mIsBackIndex", false)
                        .navigation();
                break;
            default:
                break;
        }
        // Returning true consumes the click, so the map does not run its own default marker-click
        // behaviour.
        return true;
    }

    @Override
    public void onTabSelect(int position) {
        // Positions follow the tab order built in initData, and the numeric type codes are sent as
        // strings to the server unchanged.
        switch (position) {
            case 0:
                mType = "";
                break;
            case 1:
                mType = String.valueOf(2);
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_medical_beauty_institution");
                break;
            case 2:
                mType = String.valueOf(6);
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_life_beauty_institution");
                break;
            case 3:
                mType = String.valueOf(3);
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_medical_beauty_doctor");
                break;
            case 4:
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_manufacturer");
                mType = String.valueOf(5);
                break;
            default:
                mType = "";
                break;
        }
        // Only totals are reloaded; at the user level the markers drawn stay the old userList
        // until the next camera change requests users again.
        loadData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 根据缩放显示不同的标记
     */
    private void updateMarkers() {
        // Nothing is drawn until totals arrive, and even the user level waits for positionData.
        if (ObjectUtils.isEmpty(positionData)) {
            return;
        }
        CircleViewMarkerManager manager = null;
        switch (displayLevel) {
            case LEVEL_PROVINCE:
                // clear() removes every overlay on the map, so each redraw starts from an empty
                // map.
                mAMap.clear();
                ArrayList<CircleEntity> list = new ArrayList<>();
                // A missing or empty province list still clears the map and leaves it with no
                // circles; the city and area cases below follow the same steps with their own
                // lists.
                if (ObjectUtils.isNotEmpty(positionData.getProvinceList())) {
                    for (PositionTotalEntity.ProvinceListEntity entity : positionData.getProvinceList()) {
                        CircleEntity circleEntity = new CircleEntity();
                        circleEntity.setName(entity.getProvince())
                                .setLat(entity.getLat())
                                .setLon(entity.getLon())
                                .setUserTotal(entity.getUserTotal());
                        list.add(circleEntity);
                    }
                }
                manager = new CircleViewMarkerManager(mContext, mAMap, list);
                manager.removeMarkers();
                manager.addMarkers();
                break;
            case LEVEL_CITY:
                mAMap.clear();
                list = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(positionData.getCityList())) {
                    for (PositionTotalEntity.CityListEntity entity : positionData.getCityList()) {
                        CircleEntity circleEntity = new CircleEntity();
                        circleEntity.setName(entity.getCity())
                                .setLat(entity.getLat())
                                .setLon(entity.getLon())
                                .setUserTotal(entity.getUserTotal());
                        list.add(circleEntity);
                    }
                }
                manager = new CircleViewMarkerManager(mContext, mAMap, list);
                manager.removeMarkers();
                manager.addMarkers();
                break;
            case LEVEL_AREA:
                mAMap.clear();
                list = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(positionData.getAreaList())) {
                    for (PositionTotalEntity.AreaListEntity entity : positionData.getAreaList()) {
                        CircleEntity circleEntity = new CircleEntity();
                        circleEntity.setName(entity.getArea())
                                .setLat(entity.getLat())
                                .setLon(entity.getLon())
                                .setUserTotal(entity.getUserTotal());
                        list.add(circleEntity);
                    }
                }
                manager = new CircleViewMarkerManager(mContext, mAMap, list);
                manager.removeMarkers();
                manager.addMarkers();
                break;
            case LEVEL_USER:
                // Returning before clear() keeps whatever markers are already on the map when no
                // user list has been received.
                if (ObjectUtils.isEmpty(userList)) {
                    return;
                }
                mAMap.clear();
                UserMarkerManager userMarkerManager = new UserMarkerManager(mContext, mAMap, userList);
                userMarkerManager.addMarkers();
                break;
            default:
                break;
        }
    }

    /**
     * A new presenter is created per call. The result comes back through onResult under the
     * position_total_data tag.
     */
    private void loadData() {
        PositionTotalPresenter totalPresenter = new PositionTotalPresenter(this, this);
        // mType is sent so the totals match the tab the user has selected.
        totalPresenter.onMessage(mType);
    }

    /**
     * 更新当前位置显示状态
     */
    private void updateShowState() {
        // The button offers the opposite action: the hide text and icon when the user is shown,
        // the show text and icon when hidden.
        if (positionData.isShowUser()) {
            llShow.setBackgroundResource(R.drawable.shape_white);
            imgShow.setImageResource(R.drawable.near_icon_hide);
            tvShow.setText(R.string.hide_me);
            tvShow.setTextColor(getResources().getColor(R.color.color666666));
        } else {
            llShow.setBackgroundResource(R.drawable.shape_show_user);
            imgShow.setImageResource(R.drawable.near_icon_exhibition);
            tvShow.setTextColor(Color.WHITE);
            tvShow.setText(R.string.show_me);
        }
        // The show/hide button is visible only for user type 3; the correction button below is
        // visible only for types 2, 5 and 6.
        if (positionData.getLastPosition().getUserType() == 3) {
            llShow.setVisibility(View.VISIBLE);
        } else {
            llShow.setVisibility(View.GONE);
        }
        int userType = positionData.getLastPosition().getUserType();
        switch (userType) {
            case 2:
            case 5:
            case 6:
                llLocation.setVisibility(View.VISIBLE);
                break;
            default:
                llLocation.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.ll_show, R.id.ll_location, R.id.rl_finish, R.id.ll_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                //修正位置
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_button_correct");
                // Without totals there is no last position to pass, so the tap does nothing.
                if (positionData != null) {
                    ARouter.getInstance().build("/App/ralvolor/update/location")
                            .withParcelable("mEntity",
                                    positionData.getLastPosition())
                            .navigation(mActivity, REQUEST_LOCATION_UPDATE);
                }
                break;
            case R.id.ll_show:
                //显示或隐藏自己
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_button_hide");
                if (ObjectUtils.isNotEmpty(positionData)) {
                    NearbyDialog dialog = new NearbyDialog(mContext);
                    if (positionData.isShowUser()) {
                        dialog.setMessageRes(R.string.text_hide_me);
                    } else {
                        dialog.setMessageRes(R.string.text_show_me);
                    }
                    // isShowUser is read again on confirm; it sends "2" when the user is currently
                    // shown and "1" otherwise, matching the flag onResult sets when the request
                    // succeeds.
                    dialog.setConfirmListener((dialog1, view1) -> {
                        PositionFlagUpdatePresenter flagPresenter = new PositionFlagUpdatePresenter(this, mActivity);
                        if (positionData.isShowUser()) {
                            flagPresenter.onMessage("2");
                        } else {
                            flagPresenter.onMessage("1");
                        }
                    }).show();
                }
                break;
            case R.id.rl_finish:
                mActivity.finish();
                break;
            case R.id.ll_start:
                //搜索
                MobclickAgent.onEvent(AppContext.getContext(), "position_position_page_search");
                ARouter.getInstance().build("/App/ralvolor/map/search").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatus(String tag, String msg) {
        //ignore
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed correction leaves the map and the totals as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOCATION_UPDATE) {
            loadData();
        }
    }
}
