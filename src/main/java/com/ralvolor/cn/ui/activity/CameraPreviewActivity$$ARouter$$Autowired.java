/*
 * Injects route arguments into CameraPreviewActivity through ARouter's ISyringe hook. inject casts
 * the target and copies the launching Intent's "mCameraFilePath" string extra into that field. The
 * field is null when the extra is absent.
 */
package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraPreviewActivity substitute = (CameraPreviewActivity)target;
    substitute.mCameraFilePath = substitute.getIntent().getStringExtra("mCameraFilePath");
  }
}
