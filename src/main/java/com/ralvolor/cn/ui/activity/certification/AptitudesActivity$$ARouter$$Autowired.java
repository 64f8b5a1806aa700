/*
 * Sets AptitudesActivity.isRegister from the "mIsRegisterBoolean" boolean extra when ARouter
 * injects it. The key differs from the field name, so callers must use that exact key. Without the
 * extra, the field keeps its current value.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AptitudesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AptitudesActivity substitute = (AptitudesActivity)target;
    substitute.isRegister = substitute.getIntent().getBooleanExtra("mIsRegisterBoolean", substitute.isRegister);
  }
}
