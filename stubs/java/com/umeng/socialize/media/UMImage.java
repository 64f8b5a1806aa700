// Stand-in for Umeng share's UMImage (Umeng is not served by any registry): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
