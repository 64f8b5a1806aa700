/*
 * Fills an XWalkWebViewActivity's routed fields from its launch intent when ARouter injects it:
 * url from the "url" extra and backToIndex from "mIsBackIndex".
 */
package com.ralvolor.cn.ui.activity.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XWalkWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XWalkWebViewActivity substitute = (XWalkWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing extra keeps the field's current value, which is true by default.
    substitute.backToIndex = substitute.getIntent().getBooleanExtra("mIsBackIndex", substitute.backToIndex);
  }
}
