/*
 * Exercises the course catalogue screen against the TestServer, whose shared state tests change
 * while holding its monitor. The tests cover the banner and tab labels, rows and banners opening
 * course details with their id, and a tag chosen from a popup that filters the list. They also
 * cover paging, where a failed load-more is followed by a retry and a refresh. Static helpers find
 * a tab's fragment and its CourseChildFragment page by content argument, then wait with settle,
 * which idles the main looper in 16 ms steps inside TestServer.await until a condition holds.
 * CourseDetailsActivityTest reuses page, settle and awaitTitles, and restoreServer resets
 * coursePageSize to 10 after each test.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.ui.fragment.CourseBirthFragment;
import com.ralvolor.cn.ui.fragment.CourseChildFragment;
import com.ralvolor.cn.ui.fragment.CourseMedicalFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest extends AppTest {

    @After
    public void restoreServer() {
        // Writes to the shared server state are made under its monitor, as in every test here.
        synchronized (server.state()) {
            server.state().coursePageSize = 10;
        }
    }

    @Test
    public void catalogueShowsBannersAndTabsAndARowOpensItsCourse() {
        ARouter.getInstance().build("/App/ralvolor/course").navigation();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, awaitNextStarted()).setup().get();
        ViewPager banner = (ViewPager) ((ViewGroup) course.findViewById(R.id.banner)).getChildAt(0);
        // settle lets layout run until the banner pager holds two pages; its first page is clicked
        // later to open course 101.
        settle(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        ViewGroup tabs = course.findViewById(R.id.tab_layout);
        assertEquals("医美课程", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("生美课程", ((TextView) tabs.getChildAt(1)).getText().toString());

        RecyclerView medical = list(page(tab(course, 0), "全部项目"));
        assertEquals(titles("玻尿酸注射入门", "玻尿酸与光子嫩肤联合方案", "光子嫩肤术后护理"), awaitTitles(medical, 3));
        assertFalse(bought(medical, 2));
        // Position 1 is the second title, whose details intent is expected to carry mId "102".
        click(medical.findViewHolderForAdapterPosition(1).itemView);
        Intent details = awaitNextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("mId"));

        // The first banner page opens course 101.
        click(banner.getChildAt(0));
        assertEquals("101", awaitNextStarted().getStringExtra("mId"));

        click(tabs.getChildAt(1));
        // Clicking the second tab label must make the life-beauty fragment visible before its list
        // is read.
        assertTrue(tab(course, 1).isVisible());
        assertEquals(titles("美甲基础课", "皮肤管理实操"), awaitTitles(list(page(tab(course, 1), "全部项目")), 2));
    }

    @Test
    public void aTagFromThePopupShowsOnlyItsCoursesAndATagWithoutCoursesAnEmptyList() {
        // The activity is built directly from the class, without a routed intent.
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        settle(() -> tab(course, 0) != null && tab(course, 0).getView() != null);
        Fragment medical = tab(course, 0);
        click(medical.getView().findViewById(R.id.img_service));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup tags = popup.getContentView().findViewById(R.id.tag_layout);
        // Tags in the popup follow the pager's page order: tag 2 is expected to move the pager to
        // item 2 and close the popup.
        assertEquals("光子嫩肤", ((TextView) tags.getChildAt(2)).getText().toString());
        click(tags.getChildAt(2));

        assertTrue(!popup.isShowing());
        ViewPager pager = medical.getView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(titles("玻尿酸与光子嫩肤联合方案", "光子嫩肤术后护理"), awaitTitles(list(page(medical, "光子嫩肤")), 2));

        // Page 3 is a tag with no courses, and selecting it lets the pager create that page so
        // page() can find it.
        pager.setCurrentItem(3);
        CourseChildFragment none = page(medical, "双眼皮");
        // A one-element array lets the anonymous observer set a flag that settle reads. An item
        // count of 0 alone could not tell an answered refresh from one not yet answered.
        boolean[] replied = new boolean[1];
        list(none).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        });
        // The refresh is started by hand so the wait is for a reply that notifies the adapter.
        none.onRefresh(none.getView().findViewById(R.id.refresh_layout));
        settle(() -> replied[0]);
        assertEquals(0, list(none).getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAfterAFailedOneAppendsThatPageAndRefreshStartsAgainFromPageOne() {
        synchronized (server.state()) {
            // A page size of 2 splits the three medical courses: page 1 holds two and page 2 the
            // third.
            server.state().coursePageSize = 2;
        }
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        settle(() -> tab(course, 0) != null && tab(course, 0).getView() != null);
        CourseChildFragment all = page(tab(course, 0), "全部项目");
        RecyclerView rows = list(all);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refresh_layout);
        awaitTitles(rows, 2);

        // The first load-more runs with the course list endpoint failing. The next one must fetch
        // that same second page again, giving 3 rows, not skip past it.
        failing("user/star/course_list", () -> all.onLoadMore(refresh));
        all.onLoadMore(refresh);
        assertEquals(titles("玻尿酸注射入门", "玻尿酸与光子嫩肤联合方案", "光子嫩肤术后护理"), awaitTitles(rows, 3));
        // A refresh starts again from page 1 and replaces the rows, so the list drops back to the
        // first 2 titles.
        all.onRefresh(refresh);
        assertEquals(titles("玻尿酸注射入门", "玻尿酸与光子嫩肤联合方案"), awaitTitles(rows, 2));
    }

    /**
     * The medical (0) or life-beauty (1) tab's fragment; Glide adds a fragment of its own too.
     */
    private static Fragment tab(CourseActivity course, int index) {
        // Fragments are matched by class, not by index, and null is returned until the tab's
        // fragment has been added.
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            if ((index == 0 ? CourseMedicalFragment.class : CourseBirthFragment.class).isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Waits until the tab holds a child page with this content argument and a view, then returns
     * it.
     */
    static CourseChildFragment page(Fragment tab, String content) {
        settle(() -> find(tab, content) != null && find(tab, content).getView() != null);
        return find(tab, content);
    }

    private static CourseChildFragment find(Fragment tab, String content) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their intent_key_content argument, such as "全部项目" for the
            // page that lists every course.
            if (content.equals(f.getArguments().getString("intent_key_content"))) {
                return (CourseChildFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_data);
    }

    /** The medical tab's list of all its courses, once it holds count rows. */
    static RecyclerView allMedical(CourseActivity course, int count) {
        settle(() -> tab(course, 0) != null && tab(course, 0).getView() != null);
        RecyclerView rows = list(page(tab(course, 0), "全部项目"));
        awaitTitles(rows, count);
        return rows;
    }

    /** Whether the row shows the course as bought (已购买). */
    static boolean bought(RecyclerView rows, int position) {
        // This throws if the position has no view holder, so the list must already be laid out, as
        // awaitTitles does.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_already).getVisibility() == View.VISIBLE;
    }

    /**
     * Like TestServer.await, but lets the main looper's clock run too, so views get laid out (the
     * pagers create their pages on layout).
     */
    static void settle(BooleanSupplier condition) {
        TestServer.await(() -> {
            // Each poll advances the main looper by 16 ms, about one 60 Hz frame, so posted and
            // delayed layout work runs between checks.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static List<String> titles(String... titles) {
        List<String> list = new ArrayList<>();
        for (String t : titles) list.add(t);
        return list;
    }

    /**
     * Waits for the list to hold count course rows (not an empty view) and returns their titles.
     */
    @SuppressWarnings("unchecked")
    static List<String> awaitTitles(RecyclerView rows, int count) {
        // The array slot lets the lambda hand back titles read in the same pass that saw the
        // matching count.
        List<String>[] titles = new List[1];
        // The count check comes first, so titlesNow runs only once the adapter holds count items.
        // A null from it keeps the wait going until every row is bound.
        settle(() -> rows.getAdapter().getItemCount() == count && (titles[0] = titlesNow(rows, count)) != null);
        return titles[0];
    }

    private static List<String> titlesNow(RecyclerView rows, int count) {
        // Exact specs of 1080 by 20000 px let all rows fit and get view holders without scrolling,
        // whatever the window size.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tv_class);
            // A missing holder or a row without tv_class, such as an empty-state view, means the
            // list is not ready yet.
            if (title == null) return null;
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
