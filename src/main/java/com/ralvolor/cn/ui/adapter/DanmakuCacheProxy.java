/*
 * Hooks the danmaku library's cache stuffer. When a cached danmaku is released, Spanned text is
 * replaced by an empty string and plain text is left in place; the drawing-preparation hook does
 * nothing.
 */
package com.ralvolor.cn.ui.adapter;

import android.text.Spanned;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class DanmakuCacheProxy extends BaseCacheStuffer.Proxy {
    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        // 释放富文本弹幕的内容
        if (danmaku.text instanceof Spanned) {
            danmaku.text = "";
        }
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }
}
