// Stand-in for Tencent LiteAV's TXLivePusher (Tencent live is not served by any registry): camera
// and RTMP streaming are a device and a server, so nothing is captured or sent; it keeps the preview
// view, the push url and whether it is pushing, for a test to read.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        if (view != null) {
            view.setPusher(this);
        }
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (previewView != null) {
            previewView.setPusher(null);
        }
        previewView = null;
    }

    /** 0 when pushing starts; -1 for a missing url, as the SDK refuses one. */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void switchCamera() {
    }

    public boolean stopBGM() {
        return true;
    }

    public void stopScreenCapture() {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isPushing() {
        return pushing;
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }
}
