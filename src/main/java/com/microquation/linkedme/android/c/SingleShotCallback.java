/*
 * Passes a link result to the subclass's onInvoke, then marks SdkCore initialized and this
 * callback invoked. A later invoke is ignored while both flags are set, so onInvoke runs again
 * only after reset() or while SdkCore reports it is not initialized.
 */
package com.microquation.linkedme.android.c;

import android.support.annotation.Nullable;

import com.microquation.linkedme.android.SdkCore;
import com.microquation.linkedme.android.f.LinkError;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * 基本回调实现
 */

public abstract class SingleShotCallback implements LinkHandler {
    /**
     * Set after the first delivery and cleared only by reset().
     */
    private boolean invoked = false;

    @Override
    public void invoke(@Nullable LMUniversalObject linkedMeUniversalObject, @Nullable LinkProperties linkedMeProperties, @Nullable LinkError linkError) {
        if (invoked && SdkCore.getInstance().isInitialized()) {
        } else {
            onInvoke(linkedMeUniversalObject, linkedMeProperties, linkError);
            SdkCore.getInstance().setInitialized(true);
            invoked = true;
        }
    }

    public abstract void onInvoke(@Nullable LMUniversalObject linkedMeUniversalObject, @Nullable LinkProperties linkedMeProperties, @Nullable LinkError linkError);

    /**
     * Lets the next invoke reach onInvoke again, even while SdkCore is initialized.
     */
    public void reset() {
        invoked = false;
    }
}
