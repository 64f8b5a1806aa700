// Stand-in for the app's API server: a course's details (ApiService.getCourseData), its comments
// (getCourseCommentList, saveCourseComment) and praise (giveCoursePraise). Whether the user bought
// the course is State.purchases ("userId:courseId").
package com.ralvolor.cn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CourseDetailsApi {

    private CourseDetailsApi() {
    }

    static void register(StubServer server) {
        // POST form id: the course, its star and lessons; buyFlag 1 when the token's user bought it.
        server.route("user/star/course_data", (request, state) -> {
            State.Course course = course(state, request.param("id"));
            if (course == null) {
                return Reply.fail(Reply.ERROR, "课程不存在");
            }
            State.CourseDetail detail = detail(state, course.id);
            State.User user = AccountApi.byToken(state, request);
            JsonObject info = new JsonObject();
            info.addProperty("buyFlag", user != null && PayApi.bought(state, user.id, course.id) ? 1 : 0);
            JsonObject c = new JsonObject();
            c.addProperty("id", course.id);
            c.addProperty("title", course.title);
            c.addProperty("icon", course.icon);
            c.addProperty("payMoney", Double.parseDouble(course.payMoney));
            c.addProperty("tryDuration", detail.tryDuration);
            c.addProperty("tryVideoUrl", detail.tryVideoUrl);
            c.addProperty("textDesc", detail.textDesc);
            c.addProperty("imageDesc", detail.imageDesc);
            c.addProperty("discussTotal", course.discussTotal);
            c.addProperty("givePraise", course.givePraise);
            info.add("course", c);
            JsonObject star = new JsonObject();
            star.addProperty("icon", course.starIcon);
            star.addProperty("name", course.starName);
            star.addProperty("job", course.starJob);
            star.addProperty("descText", detail.starDesc);
            info.add("star", star);
            info.add("videoList", Reply.GSON.toJsonTree(detail.lessons));
            return Reply.ok(info);
        });
        // GET pageNumber (from 1), courseId: the course's comments, newest first.
        server.route("user/star/star_course_discuss_list", (request, state) -> {
            int page;
            try {
                page = Math.max(1, Integer.parseInt(request.param("pageNumber")));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "页码错误");
            }
            List<State.Comment> found = new ArrayList<>();
            for (State.Comment comment : state.comments) {
                if (String.valueOf(comment.courseId).equals(request.param("courseId"))) {
                    found.add(comment);
                }
            }
            Collections.reverse(found);
            int from = Math.min(found.size(), (page - 1) * state.commentPageSize);
            int to = Math.min(found.size(), from + state.commentPageSize);
            JsonArray list = new JsonArray();
            for (State.Comment comment : found.subList(from, to)) {
                list.add(entity(comment));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
        // POST form courseId, content, by the token's user: the saved comment.
        server.route("user/star/star_course_discuss_save", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            State.Course course = course(state, request.param("courseId"));
            if (course == null) {
                return Reply.fail(Reply.ERROR, "课程不存在");
            }
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(Reply.ERROR, "评论内容不能为空");
            }
            State.Comment comment = new State.Comment();
            comment.courseId = course.id;
            comment.icon = server.baseUrl() + "static/user-" + user.id + ".png";
            comment.name = user.mobile.substring(0, 3) + "****" + user.mobile.substring(user.mobile.length() - 4);
            comment.makeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            comment.content = content;
            state.comments.add(comment);
            course.discussTotal++;
            return Reply.ok(entity(comment));
        });
        // GET id, type "0" (a course), by the token's user: the praise count, raised once per user.
        server.route("user/star/star_course_give_praise", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            State.Course course = course(state, request.param("id"));
            if (course == null || !"0".equals(request.param("type"))) {
                return Reply.fail(Reply.ERROR, "课程不存在");
            }
            if (state.praises.add(user.id + ":" + course.id)) {
                course.givePraise++;
            }
            return Reply.ok(course.givePraise);
        });
    }

    private static State.Course course(State state, String id) {
        for (State.Course course : state.courses) {
            if (String.valueOf(course.id).equals(id)) {
                return course;
            }
        }
        return null;
    }

    /** The course's detail record; an empty one (no trial, no lessons) when none is seeded. */
    private static State.CourseDetail detail(State state, int courseId) {
        for (State.CourseDetail detail : state.courseDetails) {
            if (detail.courseId == courseId) {
                return detail;
            }
        }
        State.CourseDetail none = new State.CourseDetail();
        none.courseId = courseId;
        return none;
    }

    private static JsonObject entity(State.Comment comment) {
        JsonObject item = Reply.GSON.toJsonTree(comment).getAsJsonObject();
        item.remove("courseId");
        return item;
    }
}
