/*
 * Tests MapSearchActivity reached from NearbyActivity's search entry. A keyword is set and
 * submitted with an Enter press, and results are read row by row as "name distance". A row opens
 * that user's page, and cancel clears the field. A blank keyword is refused with a toast. The file
 * reuses NearbyActivityTest's map helpers and CourseActivityTest.settle to wait for asynchronous
 * results.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.ui.activity.CourseActivityTest.settle;
import static com.ralvolor.cn.ui.activity.NearbyActivityTest.awaitMarkers;
import static com.ralvolor.cn.ui.activity.NearbyActivityTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.common.LocationCache;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Map search from the nearby map, logged in as the seeded doctor in Shenzhen Futian.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest extends AppTest {

    /**
     * Stores the first seeded user's token under the server state's lock, marks the session logged
     * in and clears the cached current location before each test.
     */
    @Before
    public void logIn() {
        synchronized (server.state()) {
            SpUtils.getInstance().put("sp_key_user_token", server.state().users.get(0).token);
        }
        SpUtils.getInstance().put("sp_key_is_login", true);
        LocationCache.getInstance().setCurrentLocation(null);
    }

    @Test
    public void aKeywordListsShownPeopleNearestFirstWithDistanceAndARowOpensTheirPage() {
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        // Waiting for the four area markers makes sure the nearby map has loaded before its search
        // entry is clicked.
        awaitMarkers(map(nearby), "福田区 2", "南山区 1", "天河区 2", "朝阳区 1");
        click(nearby.findViewById(R.id.ll_start));
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, awaitNextStarted()).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_data);

        // The keyword is padded with spaces and still yields the three doctors; the test waits
        // until three rows exist and the first has a view holder.
        enter(search, " 医生 ");
        settle(() -> rows.getChildCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        // Rows come nearest first, with short distances in m and long ones in km: 0m, then 694m,
        // then 1944km.
        assertEquals(Arrays.asList("李医生 0m", "王医生 694m", "陈医生 1944km"), texts(rows));
        // Row 1 is 王医生, and clicking it starts a page whose url carries id 2002 and is_subview=1.
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("https://m.app.example/user/index.html#user_home?id=2002&is_subview=1",
                awaitNextStarted().getStringExtra("url"));

        // Cancel empties the field, and the list falls back to a single TextView child.
        click(search.findViewById(R.id.tv_cancel));
        assertEquals("", ((EditText) search.findViewById(R.id.edt_content)).getText().toString());
        settle(() -> rows.getChildCount() == 1 && rows.getChildAt(0) instanceof TextView);
    }

    @Test
    public void aBlankKeywordIsRefusedBeforeAnyRequest() {
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        // Spaces only: the toast is checked without waiting, so the refusal happens within the key
        // handling.
        enter(search, "   ");
        assertEquals("请输入要搜索的人或机构", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = search.findViewById(R.id.rv_data);
        settle(() -> rows.getChildCount() == 1);
        assertTrue(rows.getChildAt(0) instanceof TextView);
    }

    /**
     * Sets the text, then dispatches a full Enter press, down and then up, to the field.
     */
    static void enter(MapSearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.edt_content);
        field.setText(keyword);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Every adapter position must already have a bound view holder, or the null row fails the
     * read, so callers settle until the rows they need exist.
     */
    static List<String> texts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            texts.add(((TextView) row.itemView.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.itemView.findViewById(R.id.tv_distance)).getText());
        }
        return texts;
    }
}
