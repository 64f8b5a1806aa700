/*
 * Fills the routed fields of the doctor certification screen from the Intent that launched it. The
 * two flags keep their current values when their extras are missing, and the entity is read as a
 * Parcelable.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.entity.UserMessageEntity;

public class CertificationDoctorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertificationDoctorActivity substitute = (CertificationDoctorActivity)target;
    substitute.isModify = substitute.getIntent().getBooleanExtra("isModify", substitute.isModify);
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
    // There is no fallback here, so if the "mEntity" extra is missing the field becomes null.
    substitute.mEntity = (UserMessageEntity) substitute.getIntent().getParcelableExtra("mEntity");
  }
}
