package com.ralvolor.cn.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks for any object: strings, collections, maps, bundles and arrays are
 * empty when they hold nothing; any other object only when it is null.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        if (obj instanceof Bundle) return ((Bundle) obj).isEmpty();
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNonNull(Object obj) {
        return obj != null;
    }

    /**
     * True when the view is missing or not visible.
     */
    public static boolean isHidden(View view) {
        return view == null || view.getVisibility() != View.VISIBLE;
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
