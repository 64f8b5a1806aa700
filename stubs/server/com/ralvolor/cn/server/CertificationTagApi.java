// Stand-in for the app's API server: certification tags (ApiService.getTagList), the groups seeded
// under "certificationTags" for the business asked (美业厂商: the Company form, 美业人: Consultant).
package com.ralvolor.cn.server;

import java.util.ArrayList;
import java.util.List;

final class CertificationTagApi {

    private CertificationTagApi() {
    }

    static void register(StubServer server) {
        server.route("tag_list", (request, state) -> {
            String business = request.param("business");
            if (business == null || business.isEmpty()) {
                return Reply.fail(Reply.ERROR, "business不能为空");
            }
            List<State.TagGroup> groups = state.certificationTags.get(business);
            return Reply.ok(groups == null ? new ArrayList<>() : groups);
        });
    }
}
