/*
 * Covers course search: paged results with a retried failed page, the search history kept as one
 * comma-separated preference, and the empty and blank cases. Tests reach the screen from the
 * catalogue or build it directly. They type a keyword and press Enter via enter, then read rows
 * with CourseActivityTest's title helpers or, for history rows, titlesOf. The first test shrinks
 * the server's page size, and restoreServer puts it back afterwards.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.ui.activity.CourseActivityTest.awaitTitles;
import static com.ralvolor.cn.ui.activity.CourseActivityTest.settle;
import static com.ralvolor.cn.ui.activity.CourseActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchCourseActivityTest extends AppTest {

    @After
    public void restoreServer() {
        // Puts the page size back to 10 after the first test sets it to 1.
        synchronized (server.state()) {
            server.state().coursePageSize = 10;
        }
    }

    @Test
    public void aKeywordFromTheCatalogueFindsItsCoursesPagedRetryingAFailedPageAndJoinsTheHistory() {
        synchronized (server.state()) {
            // One course per page, so the second match arrives only through load more.
            server.state().coursePageSize = 1;
        }
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // The catalogue's search bar opens the search screen.
        click(course.findViewById(R.id.ll_content));
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class, awaitNextStarted()).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_data);

        enter(search, "玻尿酸");
        assertEquals(titles("玻尿酸注射入门"), awaitTitles(rows, 1));
        // The searched keyword is stored in the history preference.
        assertEquals("玻尿酸", SpUtils.getInstance().getString("sp_key_search"));
        // The history panel is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.fl_records).getVisibility());
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh_layout);
        // Makes the course-list request fail for this one load more, so its page is not added.
        failing("user/star/course_list", () -> search.onLoadMore(refresh));
        search.onLoadMore(refresh);
        // The retried page adds exactly the second match, with neither a gap nor a repeat.
        assertEquals(titles("玻尿酸注射入门", "玻尿酸与光子嫩肤联合方案"), awaitTitles(rows, 2));

        click(rows.findViewHolderForAdapterPosition(1).itemView);
        // The second row opens course 102, passed as the "mId" extra.
        assertEquals("102", awaitNextStarted().getStringExtra("mId"));
    }

    @Test
    public void theHistoryShowsNextTimeSearchesATappedEntryAndCanBeCleared() {
        // Stored history holds a repeated keyword.
        SpUtils.getInstance().put("sp_key_search", "美甲,玻尿酸,美甲");
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        RecyclerView records = search.findViewById(R.id.rv_records);
        // Shown history drops the repeat and keeps first-seen order: "美甲,玻尿酸,美甲" shows as 美甲, 玻尿酸.
        assertEquals(titles("美甲", "玻尿酸"), titlesOf(records, 2));

        // Tapping an entry fills the field and runs that search.
        click(records.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("美甲", ((EditText) search.findViewById(R.id.edt_content)).getText().toString());
        assertEquals(titles("美甲基础课"), awaitTitles(search.findViewById(R.id.rv_data), 1));
        // The keyword is prepended without removing repeats: "美甲," + "美甲,玻尿酸,美甲".
        assertEquals("美甲,美甲,玻尿酸,美甲", SpUtils.getInstance().getString("sp_key_search"));

        search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        records = search.findViewById(R.id.rv_records);
        // A new screen instance still shows only the two distinct entries.
        assertEquals(titles("美甲", "玻尿酸"), titlesOf(records, 2));
        // Position 2 is the row after the two entries, which holds the clear control.
        click(records.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_clean));
        // Clearing asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("", SpUtils.getInstance().getString("sp_key_search"));
        assertEquals(View.GONE, records.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_records).getVisibility());
    }

    @Test
    public void aBlankKeywordIsRefusedAndAKeywordWithoutCoursesShowsTheEmptyView() {
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        // A keyword of spaces only stores nothing and leaves the history panel showing.
        enter(search, "   ");
        assertEquals("", SpUtils.getInstance().getString("sp_key_search"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_records).getVisibility());

        enter(search, "不存在的课程");
        RecyclerView rows = search.findViewById(R.id.rv_data);
        // Waits until the keyword is stored, so the search request has been made.
        settle(() -> "不存在的课程".equals(SpUtils.getInstance().getString("sp_key_search")));
        // With no matches the list holds a single TextView child, the empty view.
        settle(() -> rows.getChildCount() == 1 && rows.getChildAt(0) instanceof TextView);
        assertEquals("暂无搜索结果", ((TextView) rows.getChildAt(0)).getText().toString());
    }

    /**
     * Types the keyword and presses Enter, which sends a key down and a key up.
     */
    private static void enter(SearchCourseActivity search, String keyword) {
        EditText field = search.findViewById(R.id.edt_content);
        field.setText(keyword);
        // Both halves of the Enter press are sent, the down and then the up.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * The history rows' texts, once the list (with its clear footer) holds count rows.
     */
    private static java.util.List<String> titlesOf(RecyclerView records, int count) {
        // The adapter counts a footer after the entries, so count 2 means 3 items. The wait also
        // needs all of them laid out as children, so findViewHolderForAdapterPosition below finds
        // each row.
        settle(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == count + 1
                && records.getChildCount() == count + 1);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each entry's text comes from its tv_name view.
            names.add(((TextView) records.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
