/*
 * Copies the launching intent's "mId" string extra into the target activity's mId when the router
 * injects it; without that extra, mId becomes null.
 */
package com.ralvolor.cn.ui.activity.certification.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CertificationMedicalUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type fails this cast with ClassCastException.
    CertificationMedicalUpdateActivity substitute = (CertificationMedicalUpdateActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
