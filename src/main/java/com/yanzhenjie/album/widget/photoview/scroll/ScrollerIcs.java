/*
 * Reuses the Gingerbread scroller's setup and answers computeScrollOffset straight from the
 * inherited mScroller on API 14 and above.
 */
package com.yanzhenjie.album.widget.photoview.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollerIcs extends ScrollerGingerbread {

    public ScrollerIcs(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }

}
