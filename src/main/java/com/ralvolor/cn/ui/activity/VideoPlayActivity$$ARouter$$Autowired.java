/*
 * Copies the launch intent's extras into a VideoPlayActivity when ARouter injects it. videoPath
 * comes from the "videoPath" string extra. haveDelete comes from the "haveDelete" boolean extra
 * and keeps the field's current value, false unless set earlier, when that extra is missing.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayActivity substitute = (VideoPlayActivity)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.haveDelete = substitute.getIntent().getBooleanExtra("haveDelete", substitute.haveDelete);
  }
}
