/*
 * inject reads the "mId" string extra from the launch intent of a
 * CertificationCompanyUpdateActivity and stores it in that activity's mId field.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CertificationCompanyUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationCompanyUpdateActivity substitute = (CertificationCompanyUpdateActivity)target;
    // Without an "mId" extra, getStringExtra returns null, so mId stays null.
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
