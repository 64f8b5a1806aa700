package com.microquation.linkedme.android.c;

/**
 * 具体实现 登记动作回调接口
 */
public interface ActionCallback {
    /**
     * 从服务器获取数据完成
     */
    void onFinished();
}
