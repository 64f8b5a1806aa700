/*
 * Fills CourseDetailsActivity's mId and playPath from the launching Intent's string extras with
 * the same key names. A missing extra leaves that field null, and initView then falls back to
 * other bundle keys for mId.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailsActivity substitute = (CourseDetailsActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
    substitute.playPath = substitute.getIntent().getStringExtra("playPath");
  }
}
