/*
 * Exercises NearbyActivity's map, which shows people grouped by province, city or area with
 * counts. It also covers the show-or-hide-me toggle, a position fixed by hand in
 * UpdateLocationActivity, a device fix, and a newly registered user's fix. Before each test, logIn
 * snapshots the server's positions as JSON and logs in as the first seeded user; afterwards,
 * restorePositions clears the device position and rebuilds the list from that snapshot. map,
 * marker and awaitMarkers are shared with other tests: awaitMarkers compares sorted "title count"
 * strings, or bare titles for user markers, until they match or settle gives up.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.ui.activity.CourseActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.reflect.TypeToken;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.common.LocationCache;
import com.ralvolor.cn.server.Reply;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.widgetlibrary.tab.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The nearby map and the location fix, logged in as the seeded doctor in Shenzhen
 * Futian (the fix by hand as the seeded clinic in Nanshan), with no device fix (but in the new
 * user's test), so the map opens on the server's last position at zoom 10.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest extends AppTest {

    /**
     * JSON copy of the seeded positions, taken in logIn so that restorePositions can rebuild the
     * list after tests change or add entries.
     */
    private String seededPositions;

    @Before
    public void logIn() {
        synchronized (server.state()) {
            // Serialising gives a deep copy. Tests mutate Position objects in place (icon,
            // positionFlag, area, lat), so keeping references would not undo those changes.
            seededPositions = Reply.GSON.toJson(server.state().positions);
            SpUtils.getInstance().put("sp_key_user_token", server.state().users.get(0).token);
        }
        SpUtils.getInstance().put("sp_key_is_login", true);
        LocationCache.getInstance().setCurrentLocation(null);
    }

    @After
    public void restorePositions() {
        // The device position is set through a static call, so it is cleared here to keep it from
        // reaching the next test.
        AMapLocationClient.setDevicePosition(null);
        synchronized (server.state()) {
            server.state().positions.clear();
            // The anonymous TypeToken subclass keeps the List<State.Position> element type for
            // Gson.
            server.state().positions.addAll(Reply.GSON.fromJson(seededPositions, new TypeToken<List<State.Position>>() { }.getType()));
        }
    }

    @Test
    public void areasAreCountedATabPicksATypeAndAUserMarkerOpensTheUsersPage() {
        synchronized (server.state()) {
            // A nanoTime suffix makes the first user's avatar url unique to this run; the test
            // later waits until the 李医生 marker's icon has been set once.
            server.state().positions.get(0).icon = server.baseUrl() + "static/avatar-" + System.nanoTime() + ".png";
        }
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        AMap map = map(nearby);
        awaitMarkers(map, "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        assertEquals("114.0579", SpUtils.getInstance().getString("sp_key_user_lon"));
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.ll_show).getVisibility());
        assertEquals(View.GONE, nearby.findViewById(R.id.ll_location).getVisibility());

        ((CommonTabLayout) nearby.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        awaitMarkers(map, "福田区 2", "朝阳区 1");

        // Tapping an area circle zooms to 13.2 and replaces the circles with one marker per user
        // in that area.
        map.performMarkerClick(marker(map, "福田区"));
        awaitMarkers(map, "李医生", "王医生");
        TestServer.await(() -> marker(map, "李医生").getIconsSet() == 1);
        assertEquals(13.2f, map.getCameraPosition().zoom, 0.001);
        // A user marker opens that user's page, whose url carries id 2002.
        map.performMarkerClick(marker(map, "王医生"));
        assertEquals("https://m.nearby-app.example/user/index.html#user_home?id=2002&is_subview=1",
                awaitNextStarted().getStringExtra("url"));
    }

    @Test
    public void theZoomPicksProvincesCitiesAreasOrUsersAndACircleTapZoomsIn() {
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        AMap map = map(nearby);
        awaitMarkers(map, "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        LatLng futian = new LatLng(22.5410, 114.0605);

        // Zoom levels traced: at 4.88 provinces still show (广东省 5 = 深圳市 3 + 广州市 2), at 4.9 cities
        // show, at 8.93 areas and at 13 users. So the province-to-city switch lies between 4.88
        // and 4.9.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(futian, 4.88f));
        awaitMarkers(map, "广东省 5", "北京市 1");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(futian, 4.9f));
        awaitMarkers(map, "深圳市 3", "广州市 2", "北京市 1");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(futian, 8.93f));
        awaitMarkers(map, "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(futian, 13f));
        awaitMarkers(map, "李医生", "王医生");

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(futian, 3f));
        awaitMarkers(map, "广东省 5", "北京市 1");
        // Tapping a province circle zooms to 5, which is city level.
        map.performMarkerClick(marker(map, "北京市"));
        awaitMarkers(map, "深圳市 3", "广州市 2", "北京市 1");
        assertEquals(5f, map.getCameraPosition().zoom, 0.001);
    }

    @Test
    public void hidingAndShowingMeChangesTheFlagAndTheCounts() {
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        AMap map = map(nearby);
        awaitMarkers(map, "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        TextView show = nearby.findViewById(R.id.tv_show);
        assertEquals("隐藏自己", show.getText().toString());

        // Hiding asks for confirmation. Confirming sets the user's positionFlag to 2 and drops
        // 福田区's count from 2 to 1; showing again restores flag 1 and the count.
        click(nearby.findViewById(R.id.ll_show));
        assertEquals("确定在附近地图上隐藏自己吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        awaitMarkers(map, "福田区 1", "南山区 1", "天河区 2", "朝阳区 1");
        assertEquals("显示自己", show.getText().toString());
        assertEquals(2, server.state().positions.get(0).positionFlag);

        click(nearby.findViewById(R.id.ll_show));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        awaitMarkers(map, "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        assertEquals("隐藏自己", show.getText().toString());
        assertEquals(1, server.state().positions.get(0).positionFlag);
    }

    @Test
    public void anInstitutionMovesTheMapAndSavesTheAddressByHand() {
        // The second seeded number's session hides ll_show and offers ll_location instead, which
        // leads to the fix screen.
        logIn("13800000002", "abc123");
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        awaitMarkers(map(nearby), "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        assertEquals(View.GONE, nearby.findViewById(R.id.ll_show).getVisibility());
        click(nearby.findViewById(R.id.ll_location));
        Intent intent = awaitNextStarted();

        UpdateLocationActivity fix = Robolectric.buildActivity(UpdateLocationActivity.class, intent).setup().get();
        AMap map = map(fix);
        // The fix screen shows one pin, animated once when placed at the stored latitude of about
        // 22.533; moving the camera to Tianhe animates it a second time.
        settle(() -> map.getMapScreenMarkers().size() == 1 && map.getMapScreenMarkers().get(0).getAnimationsStarted() == 1);
        Marker pin = map.getMapScreenMarkers().get(0);
        assertEquals(22.533, pin.getPosition().latitude, 0.001);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.1250, 113.3600), 13));
        settle(() -> pin.getAnimationsStarted() == 2);

        // Saving returns RESULT_OK and writes the new spot into the second position: 天河区, byHand
        // true, an empty address and latitude 23.1250.
        click(fix.findViewById(R.id.tv_right));
        settle(fix::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fix).getResultCode());
        State.Position own = server.state().positions.get(1);
        assertEquals(Arrays.asList("广东省", "广州市", "天河区", true, ""), Arrays.asList(own.province, own.city, own.area, own.byHand, own.address));
        assertEquals(23.1250, own.lat, 0.001);

        // The phone in Nanshan: each open reports it, the second also has the first's fix cached.
        AMapLocation phone = new AMapLocation("gps");
        phone.setLatitude(22.5333);
        phone.setLongitude(113.9304);
        AMapLocationClient.setDevicePosition(phone);
        // On both opens, 南山区 disappears and 天河区 rises to 3: the hand-set position stays in Tianhe
        // although the device reports Nanshan, while the camera follows the device longitude.
        for (int open = 0; open < 2; open++) {
            AMap reopened = map(Robolectric.buildActivity(NearbyActivity.class).setup().get());
            awaitMarkers(reopened, "福田区 2", "天河区 3", "朝阳区 1");
            assertEquals(113.9304, reopened.getCameraPosition().target.longitude, 0.0001);
        }
        // After both opens the by-hand position is unchanged, so a device fix does not overwrite
        // it.
        assertEquals(Arrays.asList("天河区", true, 23.1250), Arrays.asList(own.area, own.byHand, own.lat));
    }

    @Test
    public void aNewUsersFixInHangzhouIsTheirPositionOnTheMapAndInSearch() {
        // Registers a new number, getting the code from RegisterActivityTest.sendCode, then gives
        // the device a Hangzhou fix.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_code)).setText(RegisterActivityTest.sendCode(register, "13900000231"));
        ((EditText) register.findViewById(R.id.et_password)).setText("pass1234");
        click(register.findViewById(R.id.tv_register));
        awaitNextStarted();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2590);
        fix.setLongitude(120.1310);
        AMapLocationClient.setDevicePosition(fix);

        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        // The new user's fix adds 西湖区 1 and becomes the last position, holding the new user's id
        // and the fix coordinates.
        awaitMarkers(map(nearby), "福田区 2", "南山区 1", "天河区 2", "朝阳区 1", "西湖区 1");
        State.Position own = server.state().positions.get(server.state().positions.size() - 1);
        assertEquals(Arrays.asList(server.state().users.get(server.state().users.size() - 1).id, "浙江省", "杭州市", "西湖区", 30.2590, 120.1310),
                Arrays.asList(String.valueOf(own.userId), own.province, own.city, own.area, own.lat, own.lon));
        click(nearby.findViewById(R.id.ll_start));
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, awaitNextStarted()).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_data);
        MapSearchActivityTest.enter(search, "医生");
        settle(() -> rows.getChildCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        // From Hangzhou all three doctors are far away: 李医生 and 王医生 both read 1049km and 陈医生
        // 1123km.
        assertEquals(Arrays.asList("李医生 1049km", "王医生 1049km", "陈医生 1123km"), MapSearchActivityTest.texts(rows));
    }

    /**
     * NearbyActivity and UpdateLocationActivity both hold a map_view, so this serves either.
     */
    static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Waits until the map's markers read as given, in any order: "name count" for a circle, the
     * name for a user.
     */
    static void awaitMarkers(AMap map, String... expected) {
        List<String> want = new ArrayList<>(Arrays.asList(expected));
        Collections.sort(want);
        // The one-element array lets the lambda keep the last markers read. When settle gives up,
        // its AssertionError is replaced by assertEquals, whose message shows the expected and
        // last seen lists.
        List<String>[] seen = new List[1];
        try {
            settle(() -> want.equals(seen[0] = markers(map)));
        } catch (AssertionError e) {
            assertEquals(want, seen[0]);
        }
    }

    /**
     * Searches only the on-screen markers and fails with the missing title named.
     */
    static Marker marker(AMap map, String title) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) return marker;
        }
        throw new AssertionError("no marker " + title);
    }

    private static List<String> markers(AMap map) {
        List<String> texts = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            // Circle markers hold their count in a tv_size view inside the icon; user markers lack
            // it and read as the title alone. Sorting makes the comparison independent of order.
            TextView size = marker.getIcon().getView().findViewById(R.id.tv_size);
            texts.add(size == null ? marker.getTitle() : marker.getTitle() + " " + size.getText());
        }
        Collections.sort(texts);
        return texts;
    }
}
