/*
 * Copies the launching Intent's "mId" string extra into CertificationConsultantUpdateActivity.mId,
 * so inject has to run before anything reads that field.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CertificationConsultantUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationConsultantUpdateActivity substitute = (CertificationConsultantUpdateActivity)target;
    // getStringExtra yields null when no "mId" extra was sent, so mId is then null.
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
