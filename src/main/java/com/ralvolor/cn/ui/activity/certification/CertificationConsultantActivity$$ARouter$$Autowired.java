/*
 * Copies launch-intent extras into the consultant certification screen's Autowired fields. The two
 * boolean flags fall back to their current field values when an extra is absent. The "mEntity"
 * parcelable becomes userMessage.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.entity.UserMessageEntity;

public class CertificationConsultantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationConsultantActivity substitute = (CertificationConsultantActivity)target;
    substitute.isModify = substitute.getIntent().getBooleanExtra("isModify", substitute.isModify);
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
    // This extra has no default, so a missing "mEntity" leaves userMessage null, and initData
    // checks for that before prefilling.
    substitute.userMessage = (UserMessageEntity)substitute.getIntent().getParcelableExtra("mEntity");
  }
}
