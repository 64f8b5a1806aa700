/*
 * Copies the mPhone and mCode string extras from the launching Intent into
 * SettingPasswordActivity's fields of the same names, after fetching the router's
 * SerializationService; any missing extra leaves its field null.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingPasswordActivity substitute = (SettingPasswordActivity)target;
    substitute.mPhone = substitute.getIntent().getStringExtra("mPhone");
    substitute.mCode = substitute.getIntent().getStringExtra("mCode");
  }
}
