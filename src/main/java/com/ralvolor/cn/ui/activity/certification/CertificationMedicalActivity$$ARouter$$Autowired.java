/*
 * ARouter calls inject to copy the launching intent's extras into CertificationMedicalActivity's
 * autowired fields, using the same key names as the annotations. The boolean flags keep their
 * current value (false unless set earlier) when their extra is absent. userMessage becomes null
 * when no "mEntity" extra was passed.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CertificationMedicalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationMedicalActivity substitute = (CertificationMedicalActivity)target;
    substitute.isModify = substitute.getIntent().getBooleanExtra("isModify", substitute.isModify);
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
    substitute.userMessage = substitute.getIntent().getParcelableExtra("mEntity");
  }
}
