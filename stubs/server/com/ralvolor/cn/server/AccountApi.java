// Stand-in for the app's API server: accounts (ApiService.checkMobile, verifyVrCode, register, login,
// forgetPassword, bindSpoker, getUserInfo). SMS codes are made here and kept in State.smsCodes
// instead of being texted; a login replaces the user's token, so an older one gets "02".
package com.ralvolor.cn.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountApi {

    /** BaseEntity.LOGOUT: the token was replaced by a login elsewhere. */
    static final String LOGOUT = "02";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer server) {
        // {mobile, type}: type "1" registers a new number, "2" resets the password of a known one.
        server.route("user/check_mobile", (request, state) -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                return Reply.fail(Reply.ERROR, "手机号码格式不对");
            }
            boolean known = find(state, mobile) != null;
            if ("1".equals(request.param("type")) && known) {
                return Reply.fail(Reply.ERROR, "手机号码已注册");
            }
            if ("2".equals(request.param("type")) && !known) {
                return Reply.fail(Reply.ERROR, "手机号码未注册");
            }
            state.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return Reply.ok("验证码已发送");
        });
        // {mobile, vrcode}: checks the code and leaves it for user/forget_password.
        server.route("verify_vrcode", (request, state) -> {
            if (!codeMatches(state, request)) {
                return Reply.fail(Reply.ERROR, "验证码错误");
            }
            return Reply.ok("验证成功");
        });
        // {mobile, vrcode, password}
        server.route("user/register", (request, state) -> {
            String mobile = request.param("mobile");
            if (find(state, mobile) != null) {
                return Reply.fail(Reply.ERROR, "手机号码已注册");
            }
            if (!codeMatches(state, request)) {
                return Reply.fail(Reply.ERROR, "验证码错误");
            }
            if (!validPassword(request.param("password"))) {
                return Reply.fail(Reply.ERROR, "密码格式不对");
            }
            state.smsCodes.remove(mobile);
            State.User user = new State.User();
            user.id = String.valueOf(1001 + state.users.size());
            user.mobile = mobile;
            user.password = request.param("password");
            user.inviteCode = "";
            newToken(user);
            user.uploadToken = QiniuApi.uploadToken(state, 3600);
            state.users.add(user);
            return Reply.ok(entity(user));
        });
        // {mobile, password}; the messages are the ones the app's ApiSubscriber counts.
        server.route("user/login", (request, state) -> {
            State.User user = find(state, request.param("mobile"));
            if (user == null) {
                return Reply.fail(Reply.ERROR, "手机号码未注册");
            }
            if (!user.password.equals(request.param("password"))) {
                return Reply.fail(Reply.ERROR, "密码错误");
            }
            newToken(user);
            user.uploadToken = QiniuApi.uploadToken(state, 3600);
            return Reply.ok(entity(user));
        });
        // {mobile, vrcode, password}
        server.route("user/forget_password", (request, state) -> {
            State.User user = find(state, request.param("mobile"));
            if (user == null) {
                return Reply.fail(Reply.ERROR, "手机号码未注册");
            }
            if (!codeMatches(state, request)) {
                return Reply.fail(Reply.ERROR, "验证码错误");
            }
            if (!validPassword(request.param("password"))) {
                return Reply.fail(Reply.ERROR, "密码格式不对");
            }
            state.smsCodes.remove(user.mobile);
            user.password = request.param("password");
            return Reply.ok(entity(user));
        });
        // {code} for the user of the token header.
        server.route("user/bind_spoker", (request, state) -> {
            State.User user = byToken(state, request);
            if (user == null) {
                return loggedOut();
            }
            String code = request.param("code");
            if (!state.inviteCodes.contains(code)) {
                return Reply.fail(Reply.ERROR, "邀请码不存在!");
            }
            user.inviteCode = code;
            return Reply.ok("绑定成功");
        });
        // GET, the user of the token header.
        server.route("user/info", (request, state) -> {
            State.User user = byToken(state, request);
            return user == null ? loggedOut() : Reply.ok(entity(user));
        });
    }

    static State.User find(State state, String mobile) {
        for (State.User user : state.users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose current token the request carries; null for a missing or replaced token. */
    static State.User byToken(State state, Request request) {
        String token = request.token();
        for (State.User user : state.users) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    static Reply loggedOut() {
        return Reply.fail(LOGOUT, "当前账号已在其他设备登录");
    }

    private static boolean codeMatches(State state, Request request) {
        String sent = state.smsCodes.get(request.param("mobile"));
        return sent != null && sent.equals(request.param("vrcode"));
    }

    private static boolean validPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    private static void newToken(State.User user) {
        user.token = "token-" + user.id + "-" + UUID.randomUUID();
    }

    /** The user as the app's UserEntity: every field but the password. */
    private static JsonObject entity(State.User user) {
        JsonObject data = Reply.GSON.toJsonTree(user).getAsJsonObject();
        data.remove("password");
        return data;
    }
}
