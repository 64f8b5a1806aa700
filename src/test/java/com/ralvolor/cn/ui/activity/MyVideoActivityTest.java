/*
 * Covers MyVideoActivity's list of bought courses and the VideoPlayActivity player. Before each
 * test, buyCourses seeds orders in the shared server state and remembers the seeded purchases;
 * afterwards, restoreServer puts orders, purchases and the course page size back, both under the
 * state's lock. titles waits for the adapter count, then forces a layout so every row has a view
 * holder before reading titles. The paging test shrinks pages to one course and uses failing to
 * break one load-more. The player test registers this instance on EventBus to record deletions.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.ui.activity.CourseActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.EvnetDeleteVideoIndex;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.widget.video.VideoPlayView;
import com.ralvolor.cn.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest extends AppTest {

    /**
     * Video indexes taken from EvnetDeleteVideoIndex events while this instance is registered in
     * the player test.
     */
    private final List<Integer> deleted = new ArrayList<>();

    @Subscribe
    public void onDelete(EvnetDeleteVideoIndex event) {
        deleted.add(event.getVideoIndex());
    }

    /**
     * Purchases present before the test; restoreServer retains only these, dropping the ones order
     * adds.
     */
    private final Set<String> seededPurchases = new LinkedHashSet<>();

    /** The user has paid for 103 and 101 (in that order); an unpaid order and another user's are not theirs. */
    @Before
    public void buyCourses() {
        // Orders get ids 1 to 4 in this sequence. Purchases gain user:103, someone-else:202 and
        // user:101, while unpaid 201 adds none, so only 103 and 101 are the user's paid courses.
        synchronized (server.state()) {
            State state = server.state();
            seededPurchases.addAll(state.purchases);
            state.orders.clear();
            String user = state.users.get(0).id;
            order(state, user, 103, true);
            order(state, user, 201, false);
            order(state, "someone-else", 202, true);
            order(state, user, 101, true);
            SpUtils.getInstance().put("sp_key_user_token", state.users.get(0).token);
            SpUtils.getInstance().put("sp_key_is_login", true);
        }
    }

    @After
    public void restoreServer() {
        synchronized (server.state()) {
            server.state().orders.clear();
            server.state().purchases.retainAll(seededPurchases);
            server.state().coursePageSize = 10;
        }
    }

    /**
     * The id is the current list size plus one, which is why buyCourses clears orders first so ids
     * start at 1. A paid order also adds a "userId:courseId" purchase key.
     */
    private static void order(State state, String userId, int courseId, boolean paid) {
        State.Order order = new State.Order();
        order.id = state.orders.size() + 1;
        order.userId = userId;
        order.courseId = courseId;
        order.channel = "ali";
        order.paid = paid;
        state.orders.add(order);
        if (paid) state.purchases.add(userId + ":" + courseId);
    }

    private MyVideoActivity open() {
        ARouter.getInstance().build("/App/ralvolor/my/video").navigation(app);
        return Robolectric.buildActivity(MyVideoActivity.class, awaitNextStarted()).setup().get();
    }

    @Test
    public void myCoursesListsTheBoughtCoursesAndARowOpensItsDetails() {
        RecyclerView rows = open().findViewById(R.id.rv_data);
        // Rows follow purchase order: position 1 is course 101, as the click below confirms
        // through mId, so position 0 is 103.
        assertEquals(List.of("光子嫩肤术后护理", "玻尿酸注射入门"), titles(rows, 2));
        View first = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李医生", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("整形外科主任", ((TextView) first.findViewById(R.id.tv_job)).getText().toString());
        click(first);
        assertEquals("101", awaitNextStarted().getStringExtra("mId"));
    }

    @Test
    public void loadMoreAfterAFailedOneAppendsThatPageAndRefreshStartsAgain() {
        synchronized (server.state()) {
            // With one course per page, the first load shows one row and each successful load-more
            // adds one.
            server.state().coursePageSize = 1;
        }
        MyVideoActivity videos = open();
        RecyclerView rows = videos.findViewById(R.id.rv_data);
        SmartRefreshLayout refresh = videos.findViewById(R.id.refresh_layout);
        assertEquals(List.of("光子嫩肤术后护理"), titles(rows, 1));

        // The first load-more fails, and the next must still append the second course rather than
        // skip it; refresh then returns to the first page's single row.
        failing("user/star/my_course_list", () -> videos.onLoadMore(refresh));
        videos.onLoadMore(refresh);
        assertEquals(List.of("光子嫩肤术后护理", "玻尿酸注射入门"), titles(rows, 2));
        videos.onRefresh(refresh);
        assertEquals(List.of("光子嫩肤术后护理"), titles(rows, 1));
    }

    @Test
    public void thePlayerPlaysTheFileAndDeleteLeavesAndPostsTheDeletion() {
        // Unregistering in finally keeps a failed assertion from leaving this instance subscribed
        // for later tests.
        EventBus.getDefault().register(this);
        try {
            // The path is a local file handed to the player, and with haveDelete true the delete
            // view is expected to be visible.
            ARouter.getInstance().build("/App/ralvolor/video/play")
                    .withString("videoPath", "/sdcard/record.mp4").withBoolean("haveDelete", true).navigation(app);
            VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, awaitNextStarted()).setup().get();
            VideoPlayView player = play.findViewById(R.id.video_view);
            TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
            assertEquals("/sdcard/record.mp4", player.getUrl());
            assertEquals(View.VISIBLE, player.getDeleteView().getVisibility());

            // Deleting finishes the player and posts one event with index 0, which onDelete
            // records.
            click(player.getDeleteView());
            assertTrue(play.isFinishing());
            assertEquals(List.of(0), deleted);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * settle waits only for the adapter count. Measuring at 1080 by 20000 and laying out makes
     * RecyclerView bind a holder for each position that findViewHolderForAdapterPosition then
     * reads.
     */
    private static List<String> titles(RecyclerView rows, int count) {
        settle(() -> rows.getAdapter().getItemCount() == count);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
