// Stand-in for Tencent LiteAV's TXCloudVideoView (not served by any registry): a plain view the
// pusher previews into; it renders nothing and knows which pusher previews into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLivePusher;

public class TXCloudVideoView extends FrameLayout {

    private TXLivePusher pusher;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPusher(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    /** The pusher previewing into this view, or null when none does. */
    public TXLivePusher getPusher() {
        return pusher;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        pusher = null;
    }
}
