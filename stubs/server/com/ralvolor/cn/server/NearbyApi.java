// Stand-in for the app's API server: the nearby map (ApiService.updatePosition, updatePositionByHand,
// getPositionTotalData, updatePositionFlag, getPositionUserData, searchPosition). Every endpoint acts
// for the user of the token header; only positions with positionFlag 1 are counted, listed or found.
package com.ralvolor.cn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class NearbyApi {

    static final int SHOWN = 1;
    static final int HIDDEN = 2;

    private NearbyApi() {
    }

    static void register(StubServer server) {
        // POST lon, lat, province, city, area: the reported position of the token's user; one set by
        // hand stays where it is.
        server.route("user/position/position_update", (request, state) -> update(request, state, false));
        // Same form, set by hand on the map.
        server.route("user/position/position_update_for_hand", (request, state) -> update(request, state, true));
        // POST type ("" = all): the user's last position and flag, and user counts per province,
        // city and area with the mean coordinates of their positions.
        server.route("user/position/position_total_data", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            State.Position own = own(state, user);
            JsonObject data = new JsonObject();
            data.add("lastPosition", lastPosition(user, own));
            data.addProperty("positionFlag", own == null ? HIDDEN : own.positionFlag);
            List<State.Position> shown = shown(state, request.param("type"));
            data.add("provinceList", totals(shown, "province", p -> p.province));
            data.add("cityList", totals(shown, "city", p -> p.province + "/" + p.city));
            data.add("areaList", totals(shown, "area", p -> p.province + "/" + p.city + "/" + p.area));
            return Reply.ok(data);
        });
        // POST positionFlag: 1 shows the token's user on the map, 2 hides them.
        server.route("user/position/position_flag_update", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            State.Position own = own(state, user);
            if (own == null) {
                return Reply.fail(Reply.ERROR, "尚未上报位置");
            }
            String flag = request.param("positionFlag");
            if (!String.valueOf(SHOWN).equals(flag) && !String.valueOf(HIDDEN).equals(flag)) {
                return Reply.fail(Reply.ERROR, "参数错误");
            }
            own.positionFlag = Integer.parseInt(flag);
            return Reply.ok("修改成功");
        });
        // POST type, lon1, lon2, lat1, lat2 (two corners, either order): the users in that box.
        server.route("user/position/position_user_data", (request, state) -> {
            if (AccountApi.byToken(state, request) == null) {
                return AccountApi.loggedOut();
            }
            double lon1, lon2, lat1, lat2;
            try {
                lon1 = Double.parseDouble(request.param("lon1"));
                lon2 = Double.parseDouble(request.param("lon2"));
                lat1 = Double.parseDouble(request.param("lat1"));
                lat2 = Double.parseDouble(request.param("lat2"));
            } catch (NullPointerException | NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "参数错误");
            }
            JsonArray list = new JsonArray();
            for (State.Position p : shown(state, request.param("type"))) {
                if (p.lon < Math.min(lon1, lon2) || p.lon > Math.max(lon1, lon2)
                        || p.lat < Math.min(lat1, lat2) || p.lat > Math.max(lat1, lat2)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("userId", p.userId);
                item.addProperty("name", p.name);
                item.addProperty("icon", p.icon);
                item.addProperty("userJob", p.userJob);
                item.addProperty("lat", p.lat);
                item.addProperty("lon", p.lon);
                list.add(item);
            }
            return Reply.ok(list);
        });
        // POST keyword: users whose name, job, city, area or address holds it, nearest to the
        // token's user first.
        server.route("user/position/position_search", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            String keyword = request.param("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                return Reply.fail(Reply.ERROR, "请输入关键字");
            }
            List<State.Position> found = new ArrayList<>();
            for (State.Position p : shown(state, null)) {
                if ((p.name + " " + p.userJob + " " + p.city + " " + p.area + " " + p.address).contains(keyword.trim())) {
                    found.add(p);
                }
            }
            State.Position own = own(state, user);
            if (own != null) {
                found.sort(Comparator.comparingDouble(p -> (p.lat - own.lat) * (p.lat - own.lat) + (p.lon - own.lon) * (p.lon - own.lon)));
            }
            JsonArray list = new JsonArray();
            for (State.Position p : found) {
                JsonObject item = new JsonObject();
                item.addProperty("userId", p.userId);
                item.addProperty("name", p.name);
                item.addProperty("icon", p.icon);
                item.addProperty("userJob", p.userJob);
                item.addProperty("type", p.userType);
                item.addProperty("cityName", p.city);
                item.addProperty("areaName", p.area);
                item.addProperty("address", p.address);
                item.addProperty("lat", p.lat);
                item.addProperty("lon", p.lon);
                list.add(item);
            }
            return Reply.ok(list);
        });
    }

    private static Reply update(Request request, State state, boolean byHand) {
        State.User user = AccountApi.byToken(state, request);
        if (user == null) {
            return AccountApi.loggedOut();
        }
        State.Position own = own(state, user);
        if (own != null && own.byHand && !byHand) {
            return Reply.ok("更新成功");
        }
        double lon, lat;
        try {
            lon = Double.parseDouble(request.param("lon"));
            lat = Double.parseDouble(request.param("lat"));
        } catch (NullPointerException | NumberFormatException e) {
            return Reply.fail(Reply.ERROR, "位置参数错误");
        }
        if (isBlank(request.param("province")) || isBlank(request.param("city"))) {
            return Reply.fail(Reply.ERROR, "未能识别该位置的省市");
        }
        if (own == null) {
            own = new State.Position();
            own.userId = Integer.parseInt(user.id);
            own.name = user.mobile;
            state.positions.add(own);
        }
        if (own.lon != lon || own.lat != lat) {
            own.address = "";
        }
        own.lon = lon;
        own.lat = lat;
        own.province = request.param("province");
        own.city = request.param("city");
        own.area = request.param("area") == null ? "" : request.param("area");
        own.byHand = byHand;
        return Reply.ok("更新成功");
    }

    static State.Position own(State state, State.User user) {
        for (State.Position p : state.positions) {
            if (String.valueOf(p.userId).equals(user.id)) {
                return p;
            }
        }
        return null;
    }

    /** Shown positions of the given user type; a blank type means all. */
    private static List<State.Position> shown(State state, String type) {
        List<State.Position> shown = new ArrayList<>();
        for (State.Position p : state.positions) {
            if (p.positionFlag != SHOWN) continue;
            if (!isBlank(type) && !type.equals(String.valueOf(p.userType))) continue;
            shown.add(p);
        }
        return shown;
    }

    /** One entry per group: name under nameKey, the mean lat and lon, and userTotal. */
    private static JsonArray totals(List<State.Position> shown, String nameKey, Function<State.Position, String> group) {
        Map<String, List<State.Position>> groups = new LinkedHashMap<>();
        for (State.Position p : shown) {
            groups.computeIfAbsent(group.apply(p), g -> new ArrayList<>()).add(p);
        }
        JsonArray list = new JsonArray();
        for (List<State.Position> members : groups.values()) {
            double lat = 0, lon = 0;
            for (State.Position p : members) {
                lat += p.lat;
                lon += p.lon;
            }
            State.Position first = members.get(0);
            JsonObject item = new JsonObject();
            item.addProperty(nameKey, "province".equals(nameKey) ? first.province : "city".equals(nameKey) ? first.city : first.area);
            item.addProperty("lat", lat / members.size());
            item.addProperty("lon", lon / members.size());
            item.addProperty("userTotal", members.size());
            list.add(item);
        }
        return list;
    }

    /** The user's position as the app's LastPositionEntity; lat and lon 0 before any report. */
    private static JsonObject lastPosition(State.User user, State.Position own) {
        JsonObject last = new JsonObject();
        last.addProperty("id", Integer.parseInt(user.id));
        last.addProperty("userId", Integer.parseInt(user.id));
        last.addProperty("userType", own == null ? 0 : own.userType);
        last.addProperty("userName", own == null ? user.mobile : own.name);
        last.addProperty("userIcon", own == null ? "" : own.icon);
        last.addProperty("province", own == null ? "" : own.province);
        last.addProperty("city", own == null ? "" : own.city);
        last.addProperty("area", own == null ? "" : own.area);
        last.addProperty("lat", own == null ? 0 : own.lat);
        last.addProperty("lon", own == null ? 0 : own.lon);
        return last;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
