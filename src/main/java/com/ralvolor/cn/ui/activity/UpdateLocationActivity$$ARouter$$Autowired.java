/*
 * Fills UpdateLocationActivity.lastPosition from the Parcelable intent extra under the key
 * "mEntity", the name its @Autowired annotation gives; the field is null when the intent has no
 * such extra.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ralvolor.cn.entity.LastPositionEntity;

public class UpdateLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateLocationActivity substitute = (UpdateLocationActivity)target;
    substitute.lastPosition = (LastPositionEntity) substitute.getIntent().getParcelableExtra("mEntity");
  }
}
