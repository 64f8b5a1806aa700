// Stand-in for the app's API server: the course catalogue (ApiService.getCourseBannerList,
// getCourseList) and the tag list (getTagList).
package com.ralvolor.cn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseApi {

    /** Course tags are filed under this business, in one group per course type. */
    static final String COURSE_BUSINESS = "课程";
    static final String MEDICAL_GROUP = "医美课程";
    static final String LIFE_GROUP = "生美课程";

    private CourseApi() {
    }

    static void register(StubServer server) {
        // GET, no parameters: the banners by showIndex and the tag names of the two course types.
        server.route("user/star/course_banner_list", (request, state) -> {
            List<State.Banner> banners = new ArrayList<>(state.banners);
            banners.sort(Comparator.comparingInt(b -> b.showIndex));
            JsonObject data = new JsonObject();
            data.add("bannerList", Reply.GSON.toJsonTree(banners));
            data.add("ymTagList", tagNames(state, MEDICAL_GROUP));
            data.add("smTagList", tagNames(state, LIFE_GROUP));
            return Reply.ok(data);
        });
        // POST form: pageNumber (from 1), and optional type, tag and keyword (in title or star name);
        // buyFlag 1 on the courses the token's user bought.
        server.route("user/star/course_list", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            String type = request.param("type");
            String tag = request.param("tag");
            String keyword = request.param("keyword");
            List<State.Course> found = new ArrayList<>();
            for (State.Course course : state.courses) {
                if (type != null && !type.equals(course.type)) continue;
                if (tag != null && !course.tags.contains(tag)) continue;
                if (keyword != null && !keyword.isEmpty()
                        && !course.title.contains(keyword) && !course.starName.contains(keyword)) continue;
                found.add(course);
            }
            int page;
            try {
                page = Math.max(1, Integer.parseInt(request.param("pageNumber")));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "页码错误");
            }
            int from = Math.min(found.size(), (page - 1) * state.coursePageSize);
            int to = Math.min(found.size(), from + state.coursePageSize);
            JsonArray list = new JsonArray();
            for (State.Course course : found.subList(from, to)) {
                JsonObject item = Reply.GSON.toJsonTree(course).getAsJsonObject();
                item.remove("type");
                item.remove("tags");
                item.addProperty("buyFlag", user != null && PayApi.bought(state, user.id, course.id) ? 1 : 0);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
        // GET business: [{name: group, list: [{id, name}]}], groups in seed order.
        server.route("tag_list", (request, state) -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (State.Tag tag : state.tags) {
                if (!tag.business.equals(request.param("business"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", tag.id);
                item.addProperty("name", tag.name);
                groups.computeIfAbsent(tag.group, g -> new JsonArray()).add(item);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", group.getKey());
                entry.add("list", group.getValue());
                data.add(entry);
            }
            return Reply.ok(data);
        });
    }

    private static JsonArray tagNames(State state, String group) {
        JsonArray names = new JsonArray();
        for (State.Tag tag : state.tags) {
            if (COURSE_BUSINESS.equals(tag.business) && group.equals(tag.group)) {
                names.add(tag.name);
            }
        }
        return names;
    }
}
