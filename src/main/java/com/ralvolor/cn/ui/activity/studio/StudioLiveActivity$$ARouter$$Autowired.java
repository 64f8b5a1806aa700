/*
 * Sets StudioLiveActivity's mId from the launching intent's "mId" string extra when the router
 * injects the activity; a missing extra leaves mId null.
 */
package com.ralvolor.cn.ui.activity.studio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudioLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type fails this cast.
    StudioLiveActivity substitute = (StudioLiveActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
