// Stand-in for the app's API server: the certification submission (ApiService.authUser, POST
// user/auth). The form is kept per user (token) and type, in review, replacing an earlier one.
package com.ralvolor.cn.server;

import java.util.Arrays;
import java.util.List;

final class CertificationApi {

    /** Fields every form sends; the images are checked per type. */
    private static final List<String> REQUIRED = Arrays.asList("name", "mobile", "provinceCode", "cityCode");

    private CertificationApi() {
    }

    static void register(StubServer server) {
        server.route("user/auth", (request, state) -> {
            String token = request.token();
            if (token == null) {
                return Reply.fail(Reply.ERROR, "请先登录");
            }
            int type;
            try {
                type = Integer.parseInt(request.param("type"));
            } catch (NumberFormatException e) {
                return Reply.fail(Reply.ERROR, "认证类型错误");
            }
            String image = imageKey(type);
            if (image == null) {
                return Reply.fail(Reply.ERROR, "认证类型错误");
            }
            for (String field : REQUIRED) {
                if (isEmpty(request.param(field))) {
                    return Reply.fail(Reply.ERROR, "缺少" + field);
                }
            }
            if (isEmpty(request.param(image))) {
                return Reply.fail(Reply.ERROR, "请上传证件");
            }
            state.certifications.removeIf(c -> c.user.equals(token) && c.type == type);
            State.Certification certification = new State.Certification();
            certification.user = token;
            certification.type = type;
            certification.reviewFlag = 2;
            certification.fields.putAll(request.params);
            state.certifications.add(certification);
            return Reply.ok("认证资料已提交，审核中");
        });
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
