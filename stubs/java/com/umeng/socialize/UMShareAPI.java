// Stand-in for Umeng share's UMShareAPI (Umeng is not served by any registry): share is not
// rebuilt, so there is no platform sign-in whose result would come back to an activity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
