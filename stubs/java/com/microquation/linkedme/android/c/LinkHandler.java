// Stand-in for the LinkedME deep-link SDK (not served by any registry): the callback that receives
// a deep link's result; SingleShotCallback in the tree implements it.
package com.microquation.linkedme.android.c;

import com.microquation.linkedme.android.f.LinkError;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

public interface LinkHandler {

    void invoke(LMUniversalObject universalObject, LinkProperties linkProperties, LinkError error);
}
