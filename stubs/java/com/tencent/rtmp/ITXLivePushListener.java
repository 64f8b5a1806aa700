// Stand-in for Tencent LiteAV's push listener (not served by any registry): the screen only
// clears it; the stand-in pusher sends no events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
