// Stand-in for the app's API server: live rooms and replays, the IM login, the online count, and
// gifts (catalogue, stock by user, orders, consumption) with their payment orders. The IM identity of a
// user is made from their user record.
package com.ralvolor.cn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

final class LiveApi {

    private LiveApi() {
    }

    static void register(StubServer server) {
        // GET with ?id=; each fetch counts one more view.
        server.route("user/star/new_star_playback_data", (request, state) -> {
            for (State.Playback playback : state.playbacks) {
                if (playback.id.equals(request.param("id"))) {
                    playback.viewTotal++;
                    JsonObject data = Reply.GSON.toJsonTree(playback).getAsJsonObject();
                    data.remove("id");
                    return Reply.ok(data);
                }
            }
            return Reply.fail(Reply.ERROR, "回放不存在");
        });
        server.route("user/star/new_star_live_data", (request, state) -> {
            State.LiveRoom room = room(state, request.param("id"));
            return room == null ? Reply.fail(Reply.ERROR, "直播不存在") : Reply.ok(room);
        });
        server.route("user/star/star_live_status", (request, state) -> {
            State.LiveRoom room = room(state, request.param("id"));
            return room == null ? Reply.fail(Reply.ERROR, "直播不存在") : Reply.ok(Integer.valueOf(room.status));
        });
        server.route("tim_login", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            State.TimUser tim = new State.TimUser();
            tim.user_id = "u-" + user.id;
            tim.user_sign = "sig-" + tim.user_id;
            tim.user_name = user.name == null ? user.mobile : user.name;
            tim.user_icon = user.icon;
            return Reply.ok(tim);
        });
        // type 1 = in the stream (also the periodic report), 2 = left; answers the count in it.
        server.route("live_statistic", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            String streamId = request.param("streamId");
            if (user == null) {
                return AccountApi.loggedOut();
            }
            if (streamId == null) {
                return Reply.fail(Reply.ERROR, "参数错误");
            }
            state.viewers.computeIfAbsent(streamId, k -> new HashSet<>());
            if ("2".equals(request.param("type"))) {
                state.viewers.get(streamId).remove(user.id);
            } else {
                state.viewers.get(streamId).add(user.id);
            }
            return Reply.ok(state.viewers.get(streamId).size());
        });
        server.route("gift/new_gift_list", (request, state) -> {
            JsonObject data = new JsonObject();
            data.add("giftInfoList", Reply.GSON.toJsonTree(state.gifts));
            JsonArray mine = new JsonArray();
            for (Map.Entry<Integer, Integer> e : stock(state, AccountApi.byToken(state, request)).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("giftId", e.getKey());
                item.addProperty("amount", e.getValue());
                mine.add(item);
            }
            data.add("myGiftInfoList", mine);
            return Reply.ok(data);
        });
        // {id: gift id, amount}: an order for what the user lacks of the amount; answers its id.
        server.route("gift/gift_order_add", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            State.Gift gift = gift(state, request.param("id"));
            int amount = gift == null ? 0 : number(request.param("amount")) - stock(state, user).getOrDefault(gift.id, 0);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            if (gift == null || amount <= 0) {
                return Reply.fail(Reply.ERROR, "订单参数错误");
            }
            State.GiftOrder order = new State.GiftOrder();
            order.id = state.giftOrders.size() + 1;
            order.userId = user.id;
            order.giftId = gift.id;
            order.amount = amount;
            state.giftOrders.add(order);
            return Reply.ok(order.id);
        });
        // {giftId, amount, type, toAccountId, streamId}: spends owned gifts.
        server.route("gift/gift_consume_add", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            State.Gift gift = gift(state, request.param("giftId"));
            int amount = number(request.param("amount"));
            if (user == null) {
                return AccountApi.loggedOut();
            }
            if (gift == null || amount <= 0) {
                return Reply.fail(Reply.ERROR, "参数错误");
            }
            Map<Integer, Integer> mine = stock(state, user);
            int owned = mine.getOrDefault(gift.id, 0);
            if (owned < amount) {
                return Reply.fail(Reply.ERROR, "礼物数量不足");
            }
            mine.put(gift.id, owned - amount);
            return Reply.ok("赠送成功");
        });
    }

    /** user/pay/ali_pay for {id: order id, type: "app", product_type: "gift"}: the gift order for Alipay. */
    static Reply giftAliPay(Request request, State state) {
        State.GiftOrder order = giftOrder(state, request);
        if (order == null) {
            return Reply.fail(Reply.ERROR, "订单不存在");
        }
        State.Gift gift = gift(state, String.valueOf(order.giftId));
        // The Alipay SDK takes a signed order string with app_id, method, biz_content, sign and
        // other fields. This stub answers only an unsigned out_trade_no and total_amount, so the
        // string is read back by this stub's own pay/notify route and not by Alipay.
        return Reply.ok("out_trade_no=gift-" + order.id + "&total_amount=" + gift.payMoney * order.amount);
    }

    /** pay/notify for out_trade_no gift-<order id>: a paid order adds its amount to the user's stock, once. */
    static Reply giftNotify(Request request, State state) {
        for (State.GiftOrder order : state.giftOrders) {
            if (("gift-" + order.id).equals(request.param("out_trade_no"))) {
                // Only out_trade_no and trade_status are read here. Alipay's notifications also
                // carry a sign and the paid total_amount, which a receiving server verifies before
                // marking an order paid; this stub checks neither.
                if (!order.paid && "TRADE_SUCCESS".equals(request.param("trade_status"))) {
                    order.paid = true;
                    state.giftStock.computeIfAbsent(order.userId, k -> new HashMap<>()).merge(order.giftId, order.amount, Integer::sum);
                }
                return Reply.ok(order.paid);
            }
        }
        return Reply.fail(Reply.ERROR, "订单不存在");
    }

    /** user/pay/wx_pay for a gift order: WeChat's pay request. */
    static Reply giftWxPay(Request request, State state) {
        State.GiftOrder order = giftOrder(state, request);
        if (order == null) {
            return Reply.fail(Reply.ERROR, "订单不存在");
        }
        Map<String, String> data = new HashMap<>();
        // appid, partnerid, noncestr and sign are fixed here or built from the order id. WeChat's
        // app payment instead needs the merchant's registered app id and partner id, a prepayid
        // issued by WeChat's unified order, and a sign computed over the other fields. The WeChat
        // SDK would therefore not complete a payment with this request, and only the "package"
        // value matches what WeChat expects.
        data.put("appid", "wx-stub");
        data.put("partnerid", "stub-partner");
        data.put("prepayid", "prepay-gift-" + order.id);
        data.put("package", "Sign=WXPay");
        data.put("noncestr", "nonce" + order.id);
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", "stub-sign");
        return Reply.ok(data);
    }

    private static State.LiveRoom room(State state, String id) {
        for (State.LiveRoom room : state.liveRooms) {
            if (room.id.equals(id)) {
                return room;
            }
        }
        return null;
    }

    private static State.Gift gift(State state, String id) {
        for (State.Gift gift : state.gifts) {
            if (String.valueOf(gift.id).equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private static State.GiftOrder giftOrder(State state, Request request) {
        State.User user = AccountApi.byToken(state, request);
        if (user == null || !"gift".equals(request.param("product_type"))) {
            return null;
        }
        for (State.GiftOrder order : state.giftOrders) {
            if (String.valueOf(order.id).equals(request.param("id")) && order.userId.equals(user.id)) {
                return order;
            }
        }
        return null;
    }

    /** The gifts the user owns; none for a request without a user. */
    private static Map<Integer, Integer> stock(State state, State.User user) {
        return user == null ? new HashMap<>() : state.giftStock.computeIfAbsent(user.id, k -> new HashMap<>());
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
