/*
 * Copies launch extras into CertificationCompanyActivity's autowired fields. It must run before
 * initView and initData read those fields.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ralvolor.cn.entity.UserMessageEntity;

public class CertificationCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationCompanyActivity substitute = (CertificationCompanyActivity)target;
    // Each boolean falls back to the field's current value, so a missing extra keeps false.
    // userEntity becomes null when no "mEntity" extra is present.
    substitute.isModify = substitute.getIntent().getBooleanExtra("isModify", substitute.isModify);
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
    substitute.userEntity = (UserMessageEntity) substitute.getIntent().getParcelableExtra("mEntity");
  }
}
