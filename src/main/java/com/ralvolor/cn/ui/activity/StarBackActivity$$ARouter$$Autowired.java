/*
 * Copies the "mId" string extra from the intent that started a StarBackActivity into that
 * activity's mId field when the router calls inject. The target must be a StarBackActivity,
 * because it is cast without a check.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarBackActivity substitute = (StarBackActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("mId");
  }
}
