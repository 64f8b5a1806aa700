/*
 * Base for update-detail screens: onResult passes the response for the auth update record detail
 * endpoint to the subclass's fillUpdateInfo, and ignores other api keys.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.entity.AuthUpdateEntity;

public abstract class BaseUpdateCertificationActivity extends BaseActivity {

    @Override
    public void onResult(Object object, String api) {
        switch (api) {
            case "user/user_card/auth_update_record_detail":
                fillUpdateInfo((AuthUpdateEntity) object);
                break;
        }
    }

    @Override
    public void onStatus(String status, String api) {

    }

    protected abstract void fillUpdateInfo(AuthUpdateEntity entity);
}
