/*
 * Copies the launching intent's "mId" string extra into StarLiveActivity.mId when ARouter injects
 * autowired fields. It also looks up ARouter's SerializationService and keeps it in a field.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarLiveActivity substitute = (StarLiveActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
