/*
 * Tests the course details screen against TestServer state seeded with users, courses, details,
 * purchases and comments. The tests cover the intro, lesson choice and playback, comments and
 * their paging, likes, trial playback with its buy prompt, the reload after payment, and the
 * logged-out path. build() records every controller so closeAndRestore can pause, stop and destroy
 * them. Teardown then clears sticky events, resets the thread's uncaught-exception handler, and
 * undoes what tests change on the server: removed details, the failing comments endpoint, and user
 * 1001's purchase and like of course 101. Catalogue helpers come from CourseActivityTest, and
 * row() lays a list out before reading a view holder.
 */
package com.ralvolor.cn.ui.activity;

import static com.ralvolor.cn.ui.activity.CourseActivityTest.awaitTitles;
import static com.ralvolor.cn.ui.activity.CourseActivityTest.page;
import static com.ralvolor.cn.ui.activity.CourseActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.fragment.CourseCommentFragment;
import com.ralvolor.cn.ui.fragment.CourseContentFragment;
import com.ralvolor.cn.ui.fragment.CourseMedicalFragment;
import com.ralvolor.cn.ui.widget.video.CourseVideoView;
import com.ralvolor.cn.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest extends AppTest {

    /**
     * This is the format of a lesson's video address, with the course id for %s and the lesson
     * number for %d; awaitUrl compares the player's URL against it.
     */
    private static final String LESSON = "https://video.app.example/course/%s/%d.mp4";
    /**
     * This endpoint name is added to and removed from the server's failing set.
     */
    private static final String COMMENTS = "user/star/star_course_discuss_list";
    /**
     * Holds every controller created by build(), for teardown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Course details a test took off the server, put back afterwards. */
    private final List<State.CourseDetail> removed = new ArrayList<>();

    @After
    public void closeAndRestore() {
        for (ActivityController<?> controller : opened) {
            // Each controller is driven down to destroy, so no screen stays alive into the next
            // test.
            controller.pause().stop().destroy();
        }
        // The buy flow leaves a sticky CourseEntity on the bus, and removing all stickies keeps
        // later tests from receiving it.
        EventBus.getDefault().removeAllStickyEvents();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        synchronized (server.state()) {
            server.state().courseDetails.addAll(removed);
            server.state().failing.remove(COMMENTS);
            // The purchase added in the buy test is dropped whether or not the test reached that
            // line.
            server.state().purchases.remove("1001:101");
            // The course's counter is lowered only when a like was actually stored, so a test that
            // stops before liking leaves the count as seeded.
            if (server.state().praises.remove("1001:101")) {
                course("101").givePraise--;
            }
        }
    }

    /** Logged in as the seeded user 1001, who bought course 103 only. */
    private void logIn() {
        SpUtils.getInstance().put("sp_key_is_login", true);
        SpUtils.getInstance().put("sp_key_user_token", server.state().users.get(0).token);
    }

    private CourseDetailsActivity open(String id) {
        ARouter.getInstance().build("/App/ralvolor/course/details").withString("mId", id).navigation(app);
        return build(awaitNextStarted());
    }

    private CourseDetailsActivity build(Intent intent) {
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private State.Course course(String id) {
        // Matches the numeric id by its string form, and get() throws if no course has that id.
        return server.state().courses.stream().filter(c -> String.valueOf(c.id).equals(id)).findFirst().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static RecyclerView rows(CourseDetailsActivity details, Class<? extends Fragment> tab) {
        return fragment(details, tab).getView().findViewById(R.id.rv_data);
    }

    /** The row at position, after laying the list out. */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        // This uses the same 1080 by 20000 layout as the catalogue helper, so every row has a
        // holder.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void awaitUrl(CourseVideoView player, String course, int lesson) {
        // For example, course "103" and lesson 2 wait for the formatted address ending in
        // 103/2.mp4.
        TestServer.await(() -> String.format(LESSON, course, lesson).equals(player.getUrl()));
    }

    /** The comment bar of the comments tab opens the input dialog; sends the text. */
    private static void comment(CourseDetailsActivity details, String content) {
        // Switches to the third tab, the comments tab, whose ll_msg bar opens the input dialog.
        click(((ViewGroup) details.findViewById(R.id.tab_layout)).getChildAt(2));
        click(details.findViewById(R.id.ll_msg));
        // The dialog's root is reached through its input field, so the send button is looked up in
        // the same window.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_content).getRootView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(content);
        click(dialog.findViewById(R.id.tv_send));
    }

    @Test
    public void fromTheCatalogueABoughtCourseShowsItsIntroPlaysChosenLessonsTakesACommentAndShares() {
        logIn();
        SpUtils.getInstance().put("sp_key_user_invite_code", "INV8");
        // The comment total is read before commenting, for the +1 check on the intro afterwards.
        int comments = course("103").discussTotal;
        CourseActivity catalogue = Robolectric.buildActivity(CourseActivity.class).setup().get();
        settle(() -> fragment(catalogue, CourseMedicalFragment.class) != null);
        RecyclerView courses = page(fragment(catalogue, CourseMedicalFragment.class), "全部项目").getView().findViewById(R.id.rv_data);
        awaitTitles(courses, 3);
        // Position 2 in the catalogue is course 103, the one user 1001 bought.
        click(courses.findViewHolderForAdapterPosition(2).itemView);
        CourseDetailsActivity details = build(awaitNextStarted());
        CourseVideoView player = details.findViewById(R.id.video_view);
        // A bought course starts on lesson 1.
        awaitUrl(player, "103", 1);

        View intro = details.findViewById(R.id.fl_content);
        assertEquals("光子嫩肤术后护理", text(intro, R.id.tv_title));
        assertEquals("99.00", text(intro, R.id.tv_price));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_already).getVisibility());
        assertEquals("陈医生", text(intro, R.id.tv_name));
        assertEquals("总时长 " + "00:45:00", text(intro, R.id.tv_time));
        // A bought course shows no price bar.
        assertEquals(View.GONE, details.findViewById(R.id.tv_goto).getVisibility());

        // The last lesson, then the first: choosing works from the last one too.
        click(((ViewGroup) details.findViewById(R.id.tab_layout)).getChildAt(1));
        RecyclerView lessons = rows(details, CourseContentFragment.class);
        // Course 103 has two lessons, so row 1 is the last.
        assertEquals(2, lessons.getAdapter().getItemCount());
        click(row(lessons, 1));
        awaitUrl(player, "103", 2);
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("术后一周", player.getTitleTextView().getText().toString());
        // opened holds only the details screen here, because the catalogue was built without
        // build(), so pause and resume act on it.
        opened.get(0).pause();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        opened.get(0).resume();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The row being played shows its img_play marker.
        assertEquals(View.VISIBLE, row(lessons, 1).findViewById(R.id.img_play).getVisibility());
        click(row(lessons, 0));
        awaitUrl(player, "103", 1);

        comment(details, "讲得很清楚");
        TestServer.await(() -> "评论成功～".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("讲得很清楚", text(row(rows(details, CourseCommentFragment.class), 0), R.id.tv_msg));
        // The intro counter shows the seeded discussTotal plus one.
        assertEquals("|  评论 " + (comments + 1), text(intro, R.id.tv_comment));

        // The log is cleared so only the share link from this click is searched; it must carry
        // invite code INV8 and course id 103.
        ShadowLog.clear();
        click(player.findViewById(R.id.img_share));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
                "https://m.shop.example/user/index.html#ad_mskt_share?code=INV8&id=103")));
    }

    @Test
    public void aLikeRaisesThePraiseCountOnce() {
        logIn();
        // The count is read from server state before opening, to compare with the label.
        int praise = course("101").givePraise;
        CourseDetailsActivity details = open("101");
        View intro = details.findViewById(R.id.fl_content);
        TestServer.await(() -> ("|  赞 " + praise).equals(text(intro, R.id.tv_praise)));
        View like = intro.findViewById(R.id.img_fabulous);
        click(like);
        TestServer.await(() -> ("|  赞 " + (praise + 1)).equals(text(intro, R.id.tv_praise)));
        assertTrue(like.isSelected());

        // A second click sends no further like: the label and the server count both stay at praise
        // + 1.
        click(like);
        assertEquals("|  赞 " + (praise + 1), text(intro, R.id.tv_praise));
        assertEquals(praise + 1, course("101").givePraise);
    }

    @Test
    public void aCourseNotBoughtPlaysTheTrialOffersToBuyAndAfterBuyingListsEachLessonOnce() {
        logIn();
        CourseDetailsActivity details = open("101");
        CourseVideoView player = details.findViewById(R.id.video_view);
        // For a course not bought, the player gets the trial clip instead of lesson 1.
        TestServer.await(() -> "https://video.app.example/course/101/try.mp4".equals(player.getUrl()));
        // The title gives the trial length, 1 min 30 s = 90000 ms, the position used below.
        assertEquals("可试看1分30秒", player.getTitleTextView().getText().toString());
        assertEquals("￥199.00", text(details.getWindow().getDecorView(), R.id.tv_goto));
        click(((ViewGroup) details.findViewById(R.id.tab_layout)).getChildAt(1));
        // Choosing a lesson while the course is not bought only shows a toast.
        click(row(rows(details, CourseContentFragment.class), 0));
        assertEquals("请先购买视频", ShadowToast.getTextOfLatestToast());

        // The trial plays to its length (90 s): paused with the buy prompt, and it stays so on resume.
        click(ReflectionHelpers.getField(player, "mStartButton"));
        TestServer.await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // The arguments are progress 50, secondary 0, position 90000 ms and duration 180000 ms.
        // The position reaches the 90 s trial limit halfway through a 3 min video, which must show
        // the buy prompt.
        ReflectionHelpers.<GSYVideoProgressListener>getField(player, "mGSYVideoProgressListener").onProgress(50, 0, 90000, 180000);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_buy).getVisibility());
        // Pausing and resuming must not restart a trial that has reached its limit.
        opened.get(0).pause().resume();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        // Completion also leaves the buy prompt and tv_content showing.
        player.onAutoCompletion();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_content).getVisibility());
        click(details.findViewById(R.id.tv_buy));
        assertEquals(PayOrderActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        // Buying hands the course to the pay screen as a sticky event with id 101.
        assertEquals(101, EventBus.getDefault().getStickyEvent(CourseInfoEntity.CourseEntity.class).getId());

        // The order is paid (the pay screen posts code 3): the reload has the whole course.
        synchronized (server.state()) {
            server.state().purchases.add("1001:101");
        }
        // The purchase is stored before code 3 is posted, so the reload that event triggers sees
        // the whole course.
        EventBus.getDefault().post(new EventEntity(3));
        awaitUrl(player, "101", 1);
        assertEquals(View.GONE, details.findViewById(R.id.tv_goto).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_buy).getVisibility());
        // After the reload there are three lessons, each listed once, not appended to the earlier
        // list.
        assertEquals(3, rows(details, CourseContentFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void aLoggedOutUserSeesThePriceWithoutTrialAndIsAskedToLogIn() {
        CourseDetailsActivity details = open("101");
        CourseVideoView player = details.findViewById(R.id.video_view);
        // Logged out, the player is expected on lesson 1, not the trial.
        awaitUrl(player, "101", 1);
        assertEquals("￥199.00", text(details.getWindow().getDecorView(), R.id.tv_goto));
        click(details.findViewById(R.id.tv_goto));
        Intent login = awaitNextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the pay-order route in its path extra.
        assertEquals("/App/ralvolor/pay/order", login.getStringExtra("path"));

        click(((ViewGroup) details.findViewById(R.id.tab_layout)).getChildAt(1));
        click(row(rows(details, CourseContentFragment.class), 0));
        // A lesson row also sends a logged-out user to login.
        assertEquals(LoginActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
    }

    @Test
    public void aCourseWithoutLessonsOpensAndShowsItsTitleLoggedOutAndLoggedIn() {
        // An exception the main thread leaves uncaught ends the app on a device: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            // The exception is rethrown as an AssertionError, and closeAndRestore sets the handler
            // back to null.
            throw new AssertionError(e);
        });
        synchronized (server.state()) {
            // Putting removed.add(d) in the predicate keeps course 201's detail for
            // closeAndRestore to restore. add returns true, so the detail is still removed.
            server.state().courseDetails.removeIf(d -> d.courseId == 201 && removed.add(d));
        }
        View intro = open("201").findViewById(R.id.fl_content);
        TestServer.await(() -> "美甲基础课".equals(text(intro, R.id.tv_title)));
        logIn();
        // The same course is opened again after logIn, and both screens stay in opened until
        // teardown.
        View again = open("201").findViewById(R.id.fl_content);
        TestServer.await(() -> "美甲基础课".equals(text(again, R.id.tv_title)));
    }

    @Test
    public void commentsPageInNewestFirstAndAnEmptyCommentIsRefused() {
        logIn();
        CourseDetailsActivity details = open("101");
        RecyclerView comments = rows(details, CourseCommentFragment.class);
        // The first page holds 10 of the 12 comments, newest first, so row 0 is comment 12.
        TestServer.await(() -> comments.getAdapter().getItemCount() == 10);
        assertEquals("第12条评论", text(row(comments, 0), R.id.tv_msg));
        CourseCommentFragment tab = fragment(details, CourseCommentFragment.class);
        SmartRefreshLayout pullUp = tab.getView().findViewById(R.id.refresh_layout);
        // The second page fails once; the next pull up asks for it again.
        synchronized (server.state()) {
            server.state().failing.add(COMMENTS);
        }
        tab.onLoadMore(pullUp);
        // A failed page shows the server error toast.
        TestServer.await(() -> "服务器异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            server.state().failing.remove(COMMENTS);
        }
        tab.onLoadMore(pullUp);
        TestServer.await(() -> comments.getAdapter().getItemCount() == 12);
        // Row 11, the last of 12, is the oldest comment.
        assertEquals("第1条评论", text(row(comments, 11), R.id.tv_msg));

        int saved = server.state().comments.size();
        comment(details, "");
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        // One settle pass gives any queued work a 16 ms looper step before the counts are
        // compared.
        settle(() -> true);
        assertEquals(saved, server.state().comments.size());
        assertEquals(12, comments.getAdapter().getItemCount());
    }
}
