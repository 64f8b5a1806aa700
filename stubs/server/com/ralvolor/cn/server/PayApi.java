// Stand-in for the app's API server: course orders and their payment (ApiService.addCourseOrder,
// wxPay, aliPay, getMyCourseList). As with the real providers, an order is paid only when the
// provider notifies the server (pay/notify); the app never reports a payment itself. The billing
// stand-ins send no notification, so in tests the test plays the provider.
package com.ralvolor.cn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class PayApi {

    /** The providers' notification: out_trade_no (the order id) and trade_status TRADE_SUCCESS. */
    public static final String NOTIFY = "pay/notify";
    private static final String SIGN_KEY = "stub-merchant-key";

    private PayApi() {
    }

    static void register(StubServer server) {
        // POST form id (course id): a new unpaid order of the token's user; data = the order id.
        server.route("user/star/course_order_add", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) return AccountApi.loggedOut();
            State.Course course = course(state, request.param("id"));
            if (course == null) return Reply.fail(Reply.ERROR, "课程不存在");
            if (bought(state, user.id, course.id)) return Reply.fail(Reply.ERROR, "已购买该课程");
            State.Order order = new State.Order();
            order.id = state.orders.size() + 1;
            order.userId = user.id;
            order.courseId = course.id;
            state.orders.add(order);
            return Reply.ok(order.id);
        });
        // POST form id (order id), type, product_type: WeChat's pay request for the order (WxEntity).
        server.route("user/pay/wx_pay", (request, state) -> {
            if ("gift".equals(request.param("product_type"))) return LiveApi.giftWxPay(request, state);
            State.Order order = payable(state, request);
            if (order == null) return refusal(state, request);
            order.channel = "wx";
            Map<String, String> req = new TreeMap<>();
            req.put("appid", "wx-stub-app");
            req.put("partnerid", "stub-merchant");
            req.put("prepayid", "prepay-" + order.id);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject data = new JsonObject();
            req.forEach(data::addProperty);
            data.addProperty("sign", sign(req));
            return Reply.ok(data);
        });
        // POST form as wx_pay: Alipay's order string for the order, with the notify_url to report to.
        server.route("user/pay/ali_pay", (request, state) -> {
            if ("gift".equals(request.param("product_type"))) return LiveApi.giftAliPay(request, state);
            State.Order order = payable(state, request);
            if (order == null) return refusal(state, request);
            order.channel = "ali";
            State.Course course = course(state, String.valueOf(order.courseId));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", String.valueOf(order.id));
            biz.addProperty("total_amount", course.payMoney);
            biz.addProperty("subject", course.title);
            Map<String, String> req = new TreeMap<>();
            req.put("app_id", "ali-stub-app");
            req.put("method", "alipay.trade.app.pay");
            req.put("biz_content", biz.toString());
            req.put("notify_url", server.baseUrl() + NOTIFY);
            StringBuilder info = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) {
                info.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            return Reply.ok(info.append("sign=").append(sign(req)).toString());
        });
        // The provider's notification that an order was paid; marks it paid (a gift order, "gift-<id>", in LiveApi).
        server.route(NOTIFY, (request, state) -> {
            if (String.valueOf(request.param("out_trade_no")).startsWith("gift-")) return LiveApi.giftNotify(request, state);
            State.Order order = order(state, request.param("out_trade_no"));
            if (order == null || order.channel == null) return Reply.fail(Reply.ERROR, "订单不存在");
            if ("TRADE_SUCCESS".equals(request.param("trade_status"))) {
                order.paid = true;
                state.purchases.add(order.userId + ":" + order.courseId);
            }
            return Reply.ok(order.paid);
        });
        // POST form pageNumber (from 1): the token's user's bought courses, in order of purchase.
        server.route("user/star/my_course_list", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) return AccountApi.loggedOut();
            int page;
            try {
                page = Math.max(1, Integer.parseInt(request.param("pageNumber")));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "页码错误");
            }
            List<State.Course> bought = new ArrayList<>();
            for (String purchase : state.purchases) {
                String[] userAndCourse = purchase.split(":");
                if (user.id.equals(userAndCourse[0])) bought.add(course(state, userAndCourse[1]));
            }
            int from = Math.min(bought.size(), (page - 1) * state.coursePageSize);
            int to = Math.min(bought.size(), from + state.coursePageSize);
            JsonArray list = new JsonArray();
            for (State.Course course : bought.subList(from, to)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", course.id);
                item.addProperty("icon", course.icon);
                item.addProperty("title", course.title);
                item.addProperty("starName", course.starName);
                item.addProperty("starJob", course.starJob);
                item.addProperty("durationTotal", course.durationTotal);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
    }

    /** Whether the user bought the course. */
    public static boolean bought(State state, String userId, int courseId) {
        return state.purchases.contains(userId + ":" + courseId);
    }

    /** The token's user's unpaid order named by the id field; null otherwise. */
    private static State.Order payable(State state, Request request) {
        State.User user = AccountApi.byToken(state, request);
        State.Order order = order(state, request.param("id"));
        return user == null || order == null || order.paid || !user.id.equals(order.userId) ? null : order;
    }

    private static Reply refusal(State state, Request request) {
        return AccountApi.byToken(state, request) == null ? AccountApi.loggedOut() : Reply.fail(Reply.ERROR, "订单无效");
    }

    private static State.Order order(State state, String id) {
        for (State.Order order : state.orders) {
            if (String.valueOf(order.id).equals(id)) return order;
        }
        return null;
    }

    private static State.Course course(State state, String id) {
        for (State.Course course : state.courses) {
            if (String.valueOf(course.id).equals(id)) return course;
        }
        return null;
    }

    /** MD5 over the sorted key=value pairs and the merchant key, upper-case hex. */
    private static String sign(Map<String, String> fields) throws Exception {
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(text.append("key=").append(SIGN_KEY).toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
