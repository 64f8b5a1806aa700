/*
 * Copies the boolean extra named mIsSplash from the launching intent into
 * RegisterActivity.mIsSplash, and keeps the field's current value when the extra is absent.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    // The cast assumes target is a RegisterActivity; any other object throws ClassCastException.
    substitute.mIsSplash = substitute.getIntent().getBooleanExtra("mIsSplash", substitute.mIsSplash);
  }
}
