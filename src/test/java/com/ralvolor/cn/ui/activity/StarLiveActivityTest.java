/*
 * Exercises the paid live room against the test server. Before each test the IM user is logged out
 * and signed in again, and user 1002's stock of gift 1 is reset to 3; after each test the activity
 * is torn down and the WeChat pay result is reset. The tests read the message list, online count
 * and dialogs as a user would, and inject other members' IM messages. They cover chat, sending an
 * owned gift, buying a shortfall through Alipay or WeChat, the end card of a finished room with
 * its leave report, and refusing an empty message.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.dialog.LiveEndDialog;
import com.ralvolor.cn.ui.widget.video.DanmakuVideoPlayer;
import com.ralvolor.cn.wxapi.WXPayEntryActivity;
import com.tencent.imsdk.ImServerPush;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StarLiveActivityTest extends AppTest {

    /**
     * A no-op callback for the logout in the setup, whose outcome is not checked.
     */
    private static final TIMCallBack IGNORE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    private ActivityController<StarLiveActivity> controller;

    /** The IM stand-in lives as long as the JVM: each test starts logged out. */
    @Before
    public void loginAsAmy() {
        // A user left logged in by an earlier test is logged out first, so logIn always starts
        // from a fresh sign-in.
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.getInstance().logout(IGNORE);
        }
        logIn("13800000002", "abc123");
        // The state is locked while it is changed; gift 1 is reset to 3 so the gift counts below
        // start from a known stock.
        synchronized (server.state()) {
            server.state().giftStock.get("1002").put(1, 3);
        }
    }

    @After
    public void leave() {
        // controller is null when a test has already destroyed its activity itself; otherwise the
        // activity is paused, stopped and destroyed so its leave handling runs before the next
        // test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Idling lets work posted by the teardown finish. The pay result goes back to a cancel so
        // that a test setting ERR_OK cannot pass success on to the next test.
        ShadowLooper.idleMainLooper();
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    private StarLiveActivity open(String id) {
        ARouter.getInstance().build("/App/ralvolor/pay/live").withString("mId", id).navigation(app);
        // The controller is kept in the field so the teardown can destroy the activity.
        controller = Robolectric.buildActivity(StarLiveActivity.class, awaitNextStarted()).setup();
        return controller.get();
    }

    /** The latest dialog on screen that holds the view id (loading dialogs come and go too). */
    private static Dialog shown(int id) {
        // Goes through every dialog shown so far and keeps the last one still showing that holds
        // the id, so a later dialog wins over an earlier one; it returns null if none matches.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    private static int messages(StarLiveActivity live) {
        RecyclerView list = live.findViewById(R.id.rv_message);
        // The count includes the entry notice, so a freshly joined room shows 1.
        return list.getAdapter().getItemCount();
    }

    private static String lastMessage(StarLiveActivity live) {
        RecyclerView list = live.findViewById(R.id.rv_message);
        // Measuring and laying out at a fixed 1000x2000 size creates the view holders; without a
        // layout pass findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // Joins the name and message texts as they appear on screen, e.g. "Amy:" and "你好" give
        // "Amy:你好".
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText() + ""
                + ((TextView) holder.itemView.findViewById(R.id.tv_message)).getText();
    }

    /** Bob, another member of the room, sends a message; then Amy is the logged-in user again. */
    private static void bobSays(String json) {
        ImServerPush.memberSays("@live31", "u-bob", "Bob", json, "u-1002");
    }

    @Test
    public void theLiveRoomChatsAndSendsAnOwnedGiftButNotAnUnpaidOne() throws InterruptedException {
        StarLiveActivity live = open("31");
        View header = live.findViewById(R.id.ll_header);
        TextView number = header.findViewById(R.id.tv_number);
        // Both the entry notice and the count of 1 come from the asynchronous room join, so the
        // test waits for both.
        TestServer.await(() -> messages(live) == 1 && "1人在线".contentEquals(number.getText()));
        assertTrue(header.isShown());
        assertEquals("林医生", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        DanmakuVideoPlayer player = live.findViewById(R.id.video_view);
        assertEquals("rtmp://live.app.example/live/stream31", player.getUrl());
        assertTrue(lastMessage(live).startsWith("Amy:进入房间"));

        // Tapping the content area opens the input dialog, which is found by its edit field
        // because loading dialogs may sit on top of it.
        click(live.findViewById(R.id.ll_content));
        Dialog input = shown(R.id.et_content);
        ((EditText) input.findViewById(R.id.et_content)).setText("你好");
        click(input.findViewById(R.id.tv_send));
        assertEquals("Amy:你好", lastMessage(live));

        // userAction 2 adds Bob's entry row and raises the count to 2, and 1 adds his chat line.
        // The empty payload adds no row, since the last message is still Bob's, and 3 adds a leave
        // row and drops the count back to 1.
        bobSays("{\"userAction\":2,\"content\":\"进入房间\"}");
        bobSays("{\"userAction\":1,\"content\":\"大家好\"}");
        bobSays("");
        assertEquals("Bob:大家好", lastMessage(live));
        assertEquals("2人在线", number.getText().toString());
        bobSays("{\"userAction\":3,\"content\":\"离开直播间\"}");
        assertEquals("1人在线", number.getText().toString());

        click(live.findViewById(R.id.fl_content).findViewById(R.id.img_send_gift));
        // With 3 owned and the default count of 1, the button offers to give rather than buy.
        Dialog gifts = shown(R.id.tv_purchase);
        assertEquals("赠送", ((TextView) gifts.findViewById(R.id.tv_purchase)).getText().toString());
        click(gifts.findViewById(R.id.tv_purchase));
        // Six rows: Amy's entry, her message, Bob's entry, his chat line, his leave and the gift.
        TestServer.await(() -> messages(live) == 6);
        assertEquals("Amy:送  鲜花 *1", lastMessage(live));
        // Sending one from stock takes it from 3 to 2.
        assertEquals(2, (int) server.state().giftStock.get("1002").get(1));

        click(live.findViewById(R.id.fl_content).findViewById(R.id.img_send_gift));
        gifts = shown(R.id.tv_purchase);
        // Choosing 10 is more than the 3 owned, so the button switches to buying and shows a
        // price, which matches the order amount of 8 checked below.
        click(gifts.findViewById(R.id.rb_number10));
        assertEquals("购买", ((TextView) gifts.findViewById(R.id.tv_purchase)).getText().toString());
        assertEquals("￥8.00", ((TextView) gifts.findViewById(R.id.tv_money)).getText().toString());
        click(gifts.findViewById(R.id.tv_purchase));
        // The payment-choice dialog appears only after the order is created, so the test waits for
        // it.
        TestServer.await(() -> shown(R.id.rl_ailpay) != null);
        click(shown(R.id.rl_ailpay).findViewById(R.id.rl_ailpay));
        // The newest gift order is the one this purchase created.
        State.GiftOrder order = server.state().giftOrders.get(server.state().giftOrders.size() - 1);
        assertEquals(8, order.amount);
        // Idling in short sleeps lets the background pay call and its callback finish; the Alipay
        // order info must then name this order's id and a total of 8.0.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("out_trade_no=gift-" + order.id + "&total_amount=8.0", PayTask.lastOrderInfo());
        // The Alipay path leads to no gift here: the list still has six rows and the stock is
        // still 2.
        assertEquals(6, messages(live));
        assertEquals(2, (int) server.state().giftStock.get("1002").get(1));

        click(player.getFullscreenButton());
        // The full-window player carries its own online-count overlay, which must match the room's
        // count.
        TextView overlay = player.getFullWindowPlayer().findViewById(R.id.tv_number);
        assertTrue(overlay.isShown());
        assertEquals("1人在线", overlay.getText().toString());
    }

    @Test
    public void anEndedRoomShowsTheEndCardAndLeavingReportsTheLeave() {
        StarLiveActivity live = open("32");
        // Waits until the server records user 1002 among stream32's viewers; getOrDefault covers
        // the time before that set exists.
        TestServer.await(() -> messages(live) == 1 && server.state().viewers.getOrDefault("stream32", Collections.emptySet()).contains("1002"));
        click(((DanmakuVideoPlayer) live.findViewById(R.id.video_view)).getFullscreenButton());
        // In this room, going fullscreen should bring up the end dialog, found by its view id and
        // checked by type.
        TestServer.await(() -> shown(R.id.tv_jon) instanceof LiveEndDialog);

        // The activity is destroyed here rather than in the teardown so the test can wait for the
        // leave report; clearing controller stops the teardown from destroying it a second time.
        controller.pause().stop().destroy();
        controller = null;
        TestServer.await(() -> server.state().viewers.get("stream32").isEmpty());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        StarLiveActivity live = open("31");
        TestServer.await(() -> messages(live) == 1);
        click(live.findViewById(R.id.ll_content));
        // Sends without typing anything into the field.
        click(shown(R.id.et_content).findViewById(R.id.tv_send));
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        // Only the entry notice is listed; the empty text added no row.
        assertEquals(1, messages(live));
    }

    @Test
    public void theWeChatButtonPaysThroughWeChatAndThePaidShortfallIsGiven() throws Exception {
        // Set before opening so the WeChat payment succeeds; the teardown resets it.
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_OK);
        StarLiveActivity live = open("31");
        TestServer.await(() -> messages(live) == 1);
        click(live.findViewById(R.id.fl_content).findViewById(R.id.img_send_gift));
        Dialog gifts = shown(R.id.tv_purchase);
        click(gifts.findViewById(R.id.rb_number10));
        click(gifts.findViewById(R.id.tv_purchase));
        TestServer.await(() -> shown(R.id.rl_wechatpay) != null);
        click(shown(R.id.rl_wechatpay).findViewById(R.id.rl_wechatpay));
        // Choosing WeChat starts WXPayEntryActivity, whose intent is used below to build that
        // activity.
        Intent wechat = awaitNextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());

        // The provider's notice adds the 7 lacking to the 3 owned; WeChat's answer then gives all 10.
        PayOrderActivityTest.notifyPaid("gift-" + server.state().giftOrders.get(server.state().giftOrders.size() - 1).id);
        // Building the entry activity from the captured intent delivers the pay answer to the
        // room.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        TestServer.await(() -> messages(live) == 2);
        assertEquals("Amy:送  鲜花 *10", lastMessage(live));
        // 3 owned plus 7 paid, minus the 10 sent, leaves 0.
        assertEquals(0, (int) server.state().giftStock.get("1002").get(1));
    }
}
