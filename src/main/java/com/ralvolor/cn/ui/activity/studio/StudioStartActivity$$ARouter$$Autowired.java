/*
 * Fills StudioStartActivity's autowired injectedEntity from the Parcelable intent extra stored
 * under the key "mEntity".
 */
package com.ralvolor.cn.ui.activity.studio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudioStartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudioStartActivity substitute = (StudioStartActivity)target;
    // Leaves injectedEntity null when the launching intent carries no such extra.
    substitute.injectedEntity = substitute.getIntent().getParcelableExtra("mEntity");
  }
}
