/*
 * Drives the course checkout screen against the test server. Setup clears the server's orders,
 * logs in its first user, posts the course as a sticky event and subscribes this test to
 * EventEntity posts. Each test opens the checkout through the router and taps pay. It waits for
 * the server to record one order on the expected channel, then checks whether the screen closed
 * and which event codes arrived. restore() puts both payment SDK results back to unpaid and drops
 * the purchase this user may have made, so tests don't depend on their order. notifyPaid plays the
 * payment provider's server-side notice.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.server.PayApi;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest extends AppTest {

    /**
     * Codes of the EventEntity posts seen while this test is registered, in arrival order; the
     * tests compare it whole against an empty list, [3] or [2, 3].
     */
    private final List<Integer> events = new ArrayList<>();
    private State.User user;
    private ActivityController<PayOrderActivity> checkout;

    @Subscribe
    public void onEvent(EventEntity event) {
        events.add(event.getCode());
    }

    @Before
    public void logInAndShowCourse() {
        // The same lock awaitOrder's check holds while it reads the order list.
        synchronized (server.state()) {
            // Cleared so awaitOrder's size() == 1 check can only be met by the order this test
            // places.
            server.state().orders.clear();
            user = server.state().users.get(0);
        }
        // Logs in before the checkout opens, so the order the server records carries this user's
        // id, as the first test asserts.
        logIn(user.mobile, user.password);
        // As the course details page does before opening the checkout.
        EventBus.getDefault().postSticky(new Gson().fromJson(
                "{\"id\":101,\"title\":\"玻尿酸注射入门\",\"payMoney\":199.0}", CourseInfoEntity.CourseEntity.class));
        // The only handler takes EventEntity, so the sticky course posted above never lands in
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void restore() {
        // Non-null here only because every test in this class calls open(), which stores the
        // controller.
        checkout.destroy();
        EventBus.getDefault().unregister(this);
        // Drops the sticky course so no later test finds it on the bus.
        EventBus.getDefault().removeAllStickyEvents();
        // Puts back the status the unpaid Alipay test relies on; the paid test overrides it before
        // opening the checkout.
        PayTask.setResultStatus("6001");
        // Default WeChat answer is a user cancel, which the unpaid WeChat test leaves as is.
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        synchronized (server.state()) {
            // Purchases are keyed as user id, colon, course id; course 101 is the one every test
            // buys.
            server.state().purchases.remove(user.id + ":101");
        }
    }

    /**
     * Routes to the checkout path, then builds the activity from the intent the router started, so
     * the screen gets the intent a real navigation would send. setup() runs it through create,
     * start and resume.
     */
    private PayOrderActivity open() {
        ARouter.getInstance().build("/App/ralvolor/pay/order").navigation(app);
        checkout = Robolectric.buildActivity(PayOrderActivity.class, awaitNextStarted()).setup();
        return checkout.get();
    }

    /**
     * Polls until the server holds exactly one order and that order's channel matches, e.g. "ali"
     * or "wx", then returns it. The list was cleared in setup, so a second order or a wrong
     * channel keeps the wait going.
     */
    private State.Order awaitOrder(String channel) {
        TestServer.await(() -> {
            synchronized (server.state()) {
                return server.state().orders.size() == 1 && channel.equals(server.state().orders.get(0).channel);
            }
        });
        return server.state().orders.get(0);
    }

    @Test
    public void alipayCheckoutOrdersTheCourseAndTheUnpaidAnswerLeavesItUnbought() {
        PayOrderActivity pay = open();
        // Title and price come from the sticky course posted in setup.
        assertEquals("玻尿酸注射入门", ((TextView) pay.findViewById(R.id.tv_order_title)).getText().toString());
        // payMoney 199.0 is shown with two decimals and the currency sign: "￥199.00".
        assertEquals("￥199.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // Alipay is the preselected channel when the screen opens.
        assertTrue(pay.findViewById(R.id.img_ailpay).isSelected());

        click(pay.findViewById(R.id.tv_pay));
        State.Order order = awaitOrder("ali");
        assertEquals(101, order.courseId);
        assertEquals(user.id, order.userId);
        // Waits for the app to log the SDK's answer, which carries the status restore() set; only
        // after that are the unpaid checks meaningful.
        TestServer.await(() -> ShadowLog.getLogsForTag("ralvolor").stream()
                .anyMatch(log -> log.msg.startsWith("resultStatus={6001}")));

        // An unpaid answer keeps the checkout open, posts no event and leaves the server order
        // unpaid.
        assertFalse(pay.isFinishing());
        assertTrue(events.isEmpty());
        assertFalse(order.paid);
    }

    @Test
    public void theUnpaidWeChatAnswerLeavesTheCheckoutOpen() {
        PayOrderActivity pay = open();
        // Switching to WeChat must mark its row selected before paying.
        click(pay.findViewById(R.id.ll_wx_pay));
        assertTrue(pay.findViewById(R.id.img_wechatpay).isSelected());
        click(pay.findViewById(R.id.tv_pay));
        awaitOrder("wx");

        // Paying starts the WeChat entry activity; building it from that intent delivers the
        // cancel result set in restore().
        Robolectric.buildActivity(WXPayEntryActivity.class, awaitNextStarted()).setup();
        assertFalse(pay.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aPaidAlipayAnswerClosesTheCheckoutForTheDetailsToReload() {
        // Set before open() so the payment task already answers with the status this test treats
        // as paid.
        PayTask.setResultStatus("9000");
        PayOrderActivity pay = open();
        click(pay.findViewById(R.id.tv_pay));

        // The paid answer arrives asynchronously, so this polls until the screen finishes.
        TestServer.await(pay::isFinishing);
        // Exactly one event, code 3, and no other.
        assertEquals(List.of(3), events);
    }

    @Test
    public void aPaidWeChatAnswerClosesTheCheckoutAndTheProvidersNoticeMakesTheCourseBought() throws Exception {
        // A successful WeChat result, delivered once the entry activity below is built.
        WXAPIFactory.setPayResult(BaseResp.ErrCode.ERR_OK);
        PayOrderActivity pay = open();
        click(pay.findViewById(R.id.ll_wx_pay));
        click(pay.findViewById(R.id.tv_pay));
        State.Order order = awaitOrder("wx");

        // The intent the pay tap started for the WeChat entry activity.
        Intent wx = awaitNextStarted();
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        // Building the entry activity with a successful result closes the checkout at once, with
        // no polling needed.
        assertTrue(pay.isFinishing());
        // The WeChat path posts code 2 and then code 3, in that order.
        assertEquals(List.of(2, 3), events);

        // The paid answer alone records no purchase; the server's notice below is what makes the
        // course bought.
        assertFalse(PayApi.bought(server.state(), user.id, 101));
        // The order id serves as the trade number in the notice.
        notifyPaid(String.valueOf(order.id));
        assertTrue(PayApi.bought(server.state(), user.id, 101));
        CourseActivity catalogue = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // A freshly built catalogue shows the first row of its list, among the three loaded, as
        // bought.
        assertTrue(CourseActivityTest.bought(CourseActivityTest.allMedical(catalogue, 3), 0));
    }

    /** The payment provider's notice to the server, which no stand-in sends. */
    static void notifyPaid(String tradeNo) throws Exception {
        // NOTIFY is appended to the test server's base URL.
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().baseUrl() + PayApi.NOTIFY).openConnection();
        // Turning on output makes HttpURLConnection send a POST with a body.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The stream is closed before getResponseCode(), which completes the request and reads the
        // answer.
        try (OutputStream out = http.getOutputStream()) {
            // A form body naming the trade and a success status, encoded as UTF-8 to match the
            // content type.
            out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the caller's test.
        assertEquals(HttpURLConnection.HTTP_OK, http.getResponseCode());
    }
}
