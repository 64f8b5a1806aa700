/*
 * Sets AuthStatusActivity.code from the "mCode" string extra, matching its @Autowired name, and
 * mMsg from the "mMsg" extra, when ARouter injects it. Each field is null when its extra is
 * absent.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthStatusActivity substitute = (AuthStatusActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("mCode");
    substitute.mMsg = substitute.getIntent().getStringExtra("mMsg");
  }
}
