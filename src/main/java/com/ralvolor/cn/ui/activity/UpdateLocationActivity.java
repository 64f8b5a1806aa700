/*
 * Lets the user choose a location by moving the map under a pin fixed at the screen centre, then
 * saves it. Once the map loads, the camera moves to the last chosen point, or to the cached
 * located point when none was set, and the pin is added at the centre; each finished camera change
 * bounces it. Saving reverse-geocodes the pin's map position, and the callback sends its
 * coordinates with province, city and area to a presenter. The result under the position-update
 * tag closes the screen with RESULT_OK. The map view is driven through the activity's lifecycle
 * callbacks.
 */
package com.ralvolor.cn.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.base.ui.dialog.DialogManager;
import com.ralvolor.cn.common.LocationCache;
import com.ralvolor.cn.common.LocationHelper;
import com.ralvolor.cn.presenter.PositionUpdateByHandPresenter;
import com.ralvolor.cn.entity.LastPositionEntity;
import com.ralvolor.cn.util.DensityUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import java.util.HashMap;

/**
 * description : 手动更新位置界面
 */
@Route(path = "/App/ralvolor/update/location")
public class UpdateLocationActivity extends BaseActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {


  @BindView(R.id.map_view) MapView mMapView;
  // 缩放等级13
  private static final int ZOOM_LEVEL = 13;

  private AMap mAMap;
  private GeocodeSearch geocodeSearch;

  /**
   * Created only in addScreenMarker after the map has loaded; save and animateMarkerAboveCenter
   * both check it for null before use.
   */
  private Marker screenMarker;
  private DialogManager loadingDialog;
  /**
   * Filled from the intent extra "mEntity" by the ARouter injector; setupMap reads it and writes
   * the cached located coordinates into it when its latitude is 0.
   */
  @Autowired(name = "mEntity")
  public LastPositionEntity lastPosition;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_location;
  }

  @Override
  protected void onResume() {
    super.onResume();
    //在activity执行onResume时执行mMapView.onResume ()，ll实现地图生命周期管理
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    //在activity执行onPause时执行mMapView.onPause ()，ll实现地图生命周期管理
    mMapView.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    LocationHelper.getInstance().resumeLocation();
  }

  @Override
  protected void onDestroy() {
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  protected void afterCreate(Bundle savedInstanceState) {
    super.afterCreate(savedInstanceState);
    //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
    mMapView.onCreate(savedInstanceState);
    setupMap();
  }

  @Override
  protected void initData() {
    geocodeSearch = new GeocodeSearch(mContext);
    geocodeSearch.setOnGeocodeSearchListener(this);
    loadingDialog = new DialogManager(mActivity);
  }

  @Override
  protected void initView() {
    StatusBarUtils.setLightMode(mActivity, true);
  }

  @Override
  public void onResult(Object o, String tag) {
    // Any other tag is ignored; on this one the caller receives RESULT_OK and the screen closes.
    switch (tag) {
      case "user/position/position_update_for_hand":
        setResult(RESULT_OK);
        mActivity.finish();
        break;
    }
  }

  @Override
  public void onStatus(String tag, String msg) {

  }

  @OnClick({R.id.tv_back, R.id.tv_right})
  public void onViewClicked(View view) {
    // tv_back closes without calling setResult, so the caller gets the default canceled result;
    // tv_right starts the save.
    switch (view.getId()) {
      case R.id.tv_back:
        mActivity.finish();
        break;
      case R.id.tv_right:
        save();
        break;
    }
  }

  /**
   * 保存地点
   */
  private void save() {
    // Needs screenMarker, which is added only once the map has loaded: until then a tap does
    // nothing. The dialog opened here is closed in onRegeocodeSearched for every result code.
    if (screenMarker == null) return;
    loadingDialog.toggleDialog();
    LatLng target = screenMarker.getPosition();
    LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
    // Reverse-geocodes the pin's current map point with a search radius of 200, using AMap
    // coordinates; the answer arrives asynchronously in onRegeocodeSearched.
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);
  }

  private void setupMap() {

    AMapOptions aMapOptions = new AMapOptions();

    if (mAMap == null) mAMap = mMapView.getMap();

    aMapOptions.scrollGesturesEnabled(false);
    aMapOptions.tiltGesturesEnabled(false);

    AMapLocation defaultLocation = LocationCache.getInstance().getDefaultLocation();
    // Without an entity the method stops here, so no camera or load listener is registered, the
    // pin is never added, and save has nothing to act on.
    if (ObjectUtils.isEmpty(lastPosition)) return;
    // A latitude of exactly 0 counts as no previous choice; the cached location's latitude and
    // longitude are then written into the entity itself.
    if (lastPosition.getLat() == 0f) {  //没有上次选择的位置就用定位的地点
      lastPosition
          .setLat(defaultLocation.getLatitude())
          .setLon(defaultLocation.getLongitude());
    }
    final UiSettings uiSettings = mAMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setRotateGesturesEnabled(true);
    uiSettings.setMyLocationButtonEnabled(false);


    mAMap.setOnCameraChangeListener(this);
    // The camera move and the pin must wait for the map to load, because addScreenMarker reads the
    // camera target and the projection.
    mAMap.setOnMapLoadedListener(() -> {
      LatLng latLng = new LatLng(lastPosition.getLat(), lastPosition.getLon());
      mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL));
      addScreenMarker();
    });

    // 点击marker不弹窗
    mAMap.setOnMarkerClickListener(marker -> false);
  }

  /**
   * 中心绘制居中的Marker
   */
  private void addScreenMarker() {
    LatLng target = mAMap.getCameraPosition().target;
    Point targetPoint = mAMap.getProjection().toScreenLocation(target);
    screenMarker = mAMap.addMarker(new MarkerOptions()
        .anchor(0.5f, 0.5f)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
    // Pins the marker to that screen pixel, so it stays in place on screen while the map moves
    // beneath it, and getPosition reports the map point under it.
    screenMarker.setPositionByPixels(targetPoint.x, targetPoint.y);
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    // Each completed camera change replays the lift-and-drop animation on the centre pin.
    animateMarkerAboveCenter();
  }

  public void animateMarkerAboveCenter() {

    if (screenMarker != null) {
      final LatLng markerLatLng = screenMarker.getPosition();
      Point startPoint = mAMap.getProjection().toScreenLocation(markerLatLng);
      // The end point is 125 dp straight above the pin on screen. It is converted back to a map
      // coordinate because TranslateAnimation takes a LatLng.
      startPoint.y -= DensityUtils.dp2px(125);
      LatLng endLatLng = mAMap.getProjection().fromScreenLocation(startPoint);
      // Animation
      Animation mTranslateAnimation = new TranslateAnimation(endLatLng);

      // The fraction rises as 0.5 - 2(0.5 - t)^2 to 0.5 at t = 0.5, then falls as 0.5 - sqrt((t -
      // 0.5)(1.5 - t)) back to 0 at t = 1. For example, t = 0.25 gives 0.375 and t = 0.75 gives
      // about 0.067. The pin therefore lifts at most halfway toward the 125 dp point and ends
      // where it started.
      mTranslateAnimation.setInterpolator(input -> {
        // 模拟重加速度的interpolator
        if (input <= 0.5) {
          return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
        } else {
          return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
        }
      });
      // 整个移动所需要的时间
      mTranslateAnimation.setDuration(600);
      //设置动画属性
      screenMarker.setAnimation(mTranslateAnimation);
      // 开始动画
      screenMarker.startAnimation();
    } else {
      LogUtils.log("screenMarker is null");
    }
  }


  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
    loadingDialog.dismissDialog();
    if (code == AMapException.CODE_AMAP_SUCCESS) {
      if (ObjectUtils.isNotEmpty(regeocodeResult)) {
        HashMap<String, String> param = new HashMap<>();

        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        // Coordinates are read from the pin when the callback runs, not taken from the query. They
        // match the searched point only if the map has not moved since save.
        param.put("lon", String.valueOf(screenMarker.getPosition().longitude));
        param.put("lat", String.valueOf(screenMarker.getPosition().latitude));
        param.put("province", address.getProvince());
        param.put("city", address.getCity());
        String district = address.getDistrict();
        // Area falls back to the township when the district is empty; a district of "" sends the
        // township name instead.
        param.put("area", StringUtils.isEmpty(district) ? address.getTownship() : district);

        new PositionUpdateByHandPresenter(this, this).onDataLoaded(param);
      } else {
        ToastUtils.show(R.string.no_result);
      }
    } else {
      // A failed search is only logged; the user gets no message and the screen stays open.
      LogUtils.log("code = " + code);
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }
}
