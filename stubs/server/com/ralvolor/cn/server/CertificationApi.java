// Stand-in for the app's API server: the certification submission (ApiService.authUser, POST
// user/auth), kept per user and type, in review; what the user submitted (user/auth_info);
// the later submissions of it (user/user_card/auth_update_record_list, paged, and _detail). A later
// submission of a passed certification is an update (kept in its record until passed), otherwise a
// modify (replaces the fields); either adds a record.
package com.ralvolor.cn.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Handlers share state.certifications, and its list order matters: user/auth removes a resubmitted
 * certification and appends it again, so a user's last entry is the one latest() and auth_info
 * report. Each user holds at most one certification per type, because auth looks it up with find
 * before adding one. Update records get ids from nextRecordId that are unique across all users,
 * and the record list sorts on them, newest first. Every handler but the record detail answers a
 * missing or replaced token with the logout reply; the detail just finds no record.
 */
final class CertificationApi {

    /** Fields every form sends; the images are checked per type. */
    private static final List<String> REQUIRED = Arrays.asList("name", "mobile", "provinceCode", "cityCode");
    /** Records per page of auth_update_record_list. */
    static final int PAGE_SIZE = 10;

    private CertificationApi() {
    }

    static void register(StubServer server) {
        server.route("user/auth", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            int type;
            try {
                // A missing type reaches parseInt as null, which also throws
                // NumberFormatException, so it gets the same type error as a non-numeric one.
                type = Integer.parseInt(request.param("type"));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "认证类型错误");
            }
            String image = imageKey(type);
            if (image == null) {
                return Reply.fail(Reply.ERROR, "认证类型错误");
            }
            // Fields are checked in list order and only the first missing one is named, e.g. a
            // form with no name and no cityCode gets 缺少name.
            for (String field : REQUIRED) {
                if (isEmpty(request.param(field))) {
                    return Reply.fail(Reply.ERROR, "缺少" + field);
                }
            }
            if (isEmpty(request.param(image))) {
                return Reply.fail(Reply.ERROR, "请上传证件");
            }
            // A resubmission reuses the existing certification of this user and type and logs the
            // change as a record.
            State.Certification certification = find(state, user.id, type);
            if (certification == null) {
                certification = new State.Certification();
                certification.user = user.id;
                certification.type = type;
            } else {
                State.UpdateRecord record = new State.UpdateRecord();
                record.id = nextRecordId(state);
                // The record counts as an update only when the certification had already passed
                // (3); the record itself always starts in review (2).
                record.update = certification.reviewFlag == 3;
                record.reviewFlag = 2;
                record.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                // The record keeps every submitted param, type and images included, not just the
                // card fields.
                record.fields.putAll(request.params);
                certification.records.add(record);
                // Removing here before the add below moves the certification to the end of the
                // list, which makes it the latest one for auth_info.
                state.certifications.remove(certification);
            }
            // A passed certification keeps its fields and flag, so the new data lives only in the
            // record; anything else is replaced wholesale and goes back to review.
            if (certification.reviewFlag != 3) {
                certification.reviewFlag = 2;
                certification.reviewRemark = null;
                certification.fields.clear();
                certification.fields.putAll(request.params);
            }
            state.certifications.add(certification);
            return Reply.ok("认证资料已提交，审核中");
        });
        server.route("user/auth_info", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            // Only the most recently submitted certification is shown, even when the user has
            // others of different types.
            State.Certification certification = latest(state, user.id);
            if (certification == null) {
                return Reply.fail("03", "您还未认证");
            }
            Map<String, String> fields = new LinkedHashMap<>(certification.fields);
            // Passed update records overlay the base fields in record order, so a later passed
            // update wins over an earlier one for the same key.
            for (State.UpdateRecord record : certification.records) {
                if (record.update && record.reviewFlag == 3) {
                    fields.putAll(record.fields);
                }
            }
            Map<String, Object> info = images(fields, "healthProfessional", "medicalCertificate", "medicalZhiCheng",
                    "myrzj", "businessLicense", "sanitaryPermit");
            info.put("userType", certification.type);
            // authRecordReviewFlag is the last record's flag, or 0 when the certification was
            // never resubmitted.
            State.UpdateRecord last = certification.records.isEmpty() ? null
                    : certification.records.get(certification.records.size() - 1);
            info.put("authRecordReviewFlag", last == null ? 0 : last.reviewFlag);
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("reviewFlag", certification.reviewFlag);
            userInfo.put("reviewRemark", certification.reviewRemark);
            userInfo.put("type", certification.type);
            info.put("userInfo", userInfo);
            Map<String, Object> userCard = card(state, fields);
            userCard.put("type", certification.type);
            info.put("userCard", userCard);
            return Reply.ok(info);
        });
        server.route("user/user_card/auth_update_record_list", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            if (user == null) {
                return AccountApi.loggedOut();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Certification certification : state.certifications) {
                if (!certification.user.equals(user.id)) {
                    continue;
                }
                for (State.UpdateRecord record : certification.records) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", record.id);
                    row.put("type", certification.type);
                    row.put("msg", (record.update ? "更新认证资料" : "修改认证资料") + "：" + status(record.reviewFlag));
                    row.put("createDate", record.createDate);
                    rows.add(row);
                }
            }
            // Ids start at 1 and grow with each record, so descending id puts the newest first;
            // the difference of two positive ints cannot overflow.
            rows.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
            int page;
            try {
                // A missing or non-numeric pageNumber means page 1, and a zero or negative page is
                // raised to 1.
                page = Math.max(1, Integer.parseInt(request.param("pageNumber")));
            } catch (NumberFormatException e) {
                page = 1;
            }
            // Both bounds are clamped to the row count: with 23 rows, page 3 gives rows 20 to 22,
            // and page 5 starts at 23 and yields an empty list.
            int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
            return Reply.ok(data);
        });
        server.route("user/user_card/auth_update_record_detail", (request, state) -> {
            State.User user = AccountApi.byToken(state, request);
            // No logout reply here: a missing token leaves user null, every certification is
            // skipped, and the not-found reply follows.
            for (State.Certification certification : state.certifications) {
                if (user == null || !certification.user.equals(user.id)) {
                    continue;
                }
                for (State.UpdateRecord record : certification.records) {
                    // The id is compared as text, so a param such as 07 matches no record.
                    if (String.valueOf(record.id).equals(request.param("id"))) {
                        // These response names differ from those auth_info uses for the same six
                        // image keys.
                        Map<String, Object> detail = images(record.fields, "zyxkUrl", "zyzgUrl", "zydjUrl",
                                "ymrzjUrl", "yyzzUrl", "wsxkUrl");
                        detail.putAll(card(state, record.fields));
                        detail.put("id", record.id);
                        detail.put("type", certification.type);
                        detail.put("reviewFlag", record.reviewFlag);
                        detail.put("reviewRemark", record.reviewRemark);
                        detail.put("createDate", record.createDate);
                        return Reply.ok(detail);
                    }
                }
            }
            return Reply.fail(Reply.ERROR, "记录不存在");
        });
    }

    /** The images sent under pic_ylws, pic_yszy, pic_yszc, pic_myrzj, pic_yyzz, pic_mry_xcz, by the names given. */
    private static Map<String, Object> images(Map<String, String> fields, String... names) {
        // keys and names pair up by position, so names needs at least six entries; both callers
        // pass exactly six, and a key absent from fields maps to null.
        String[] keys = {"pic_ylws", "pic_yszy", "pic_yszc", "pic_myrzj", "pic_yyzz", "pic_mry_xcz"};
        Map<String, Object> images = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            images.put(names[i], fields.get(keys[i]));
        }
        return images;
    }

    /**
     * The card fields as sent: name, mobile, region, detail address, job and tags. A form that sends
     * tag ids and no job (consultant, company) has the names of those tags as its job.
     */
    private static Map<String, Object> card(State state, Map<String, String> fields) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String key : new String[]{"name", "mobile", "provinceCode", "provinceName", "cityCode", "cityName",
                "areaCode", "areaName", "address", "job", "specialityTagId"}) {
            card.put(key, fields.get(key));
        }
        // Tags come out in state.tags order, not the order sent, and unknown ids are dropped: with
        // tags 1 A, 2 B and 3 C, specialityTagId 3,1 gives the job A,C.
        if (isEmpty(fields.get("job")) && !isEmpty(fields.get("specialityTagId"))) {
            List<String> ids = Arrays.asList(fields.get("specialityTagId").split(","));
            card.put("job", state.tags.stream().filter(tag -> ids.contains(String.valueOf(tag.id)))
                    .map(tag -> tag.name).collect(Collectors.joining(",")));
        }
        return card;
    }

    private static String status(int reviewFlag) {
        // Any flag other than 3 or 4, including the 2 set on submission, reads as in review.
        return reviewFlag == 3 ? "已通过" : reviewFlag == 4 ? "未通过" : "审核中";
    }

    private static State.Certification find(State state, String userId, int type) {
        // Returns the first match; auth keeps at most one per user and type.
        for (State.Certification c : state.certifications) {
            if (c.user.equals(userId) && c.type == type) {
                return c;
            }
        }
        return null;
    }

    /** The user's most recently submitted certification. */
    private static State.Certification latest(State state, String userId) {
        State.Certification latest = null;
        // Each match overwrites the last, so the final matching entry, the most recently
        // submitted, wins.
        for (State.Certification c : state.certifications) {
            if (c.user.equals(userId)) {
                latest = c;
            }
        }
        return latest;
    }

    private static int nextRecordId(State state) {
        int id = 0;
        // Every user's records are scanned, so ids are unique across the state; with no records at
        // all the first id is 1.
        for (State.Certification c : state.certifications) {
            for (State.UpdateRecord r : c.records) {
                id = Math.max(id, r.id);
            }
        }
        return id + 1;
    }

    /** The image every form of the type must send. */
    private static String imageKey(int type) {
        switch (type) {
            case 2:
                return "pic_ylws";
            case 3:
                return "pic_yszy";
            case 4:
                return "pic_myrzj";
            case 5:
            // Types 5 and 6 both need the pic_yyzz image; any other type, 1 included, is rejected.
            case 6:
                return "pic_yyzz";
            default:
                return null;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
