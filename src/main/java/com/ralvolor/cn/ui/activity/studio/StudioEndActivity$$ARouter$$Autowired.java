/*
 * Fills StudioEndActivity's routed fields from its launching intent: mTime from the "mTime" string
 * extra and mNumber from the "mNumber" int extra.
 */
package com.ralvolor.cn.ui.activity.studio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudioEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudioEndActivity substitute = (StudioEndActivity)target;
    substitute.mTime = substitute.getIntent().getStringExtra("mTime");
    // Passing the current mNumber as the default keeps the field's value, 0 unless set earlier,
    // when the extra is absent.
    substitute.mNumber = substitute.getIntent().getIntExtra("mNumber", substitute.mNumber);
  }
}
