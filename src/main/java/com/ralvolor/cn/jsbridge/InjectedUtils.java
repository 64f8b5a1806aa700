package com.ralvolor.cn.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.util.LogUtils;

import org.xwalk.core.XWalkView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a page's call on an injected object: the public method of that name whose parameters are
 * only a JSONObject (the call's param) and/or a JsCallback (built from the call's callbacks), in
 * that order: m(), m(JSONObject), m(JsCallback), m(JSONObject, JsCallback). Returns what the
 * method returns, or null when there is no such object or method, or when the method throws.
 */
public final class InjectedUtils {

    private InjectedUtils() {
    }

    public static Object invoke(XWalkView view, BaseInjected target, String methodName,
                                JSONObject param, String callbacks) {
        if (target == null) {
            LogUtils.e("no injected object for " + methodName);
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            Object[] args = arguments(method.getParameterTypes(), view, param, callbacks);
            if (args == null) {
                continue;
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                LogUtils.e(e.getCause());
                return null;
            } catch (IllegalAccessException e) {
                LogUtils.e(e);
                return null;
            }
        }
        LogUtils.e("no method " + methodName + " on " + target.getClass().getSimpleName());
        return null;
    }

    /** The arguments for one of the accepted shapes, or null for any other shape. */
    private static Object[] arguments(Class<?>[] types, XWalkView view, JSONObject param, String callbacks) {
        if (types.length > 2) return null;
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == JSONObject.class && i == 0) {
                args[i] = param;
            } else if (types[i] == JsCallback.class && (i == types.length - 1)) {
                args[i] = new JsCallback(view, callbacks);
            } else {
                return null;
            }
        }
        return args;
    }
}
