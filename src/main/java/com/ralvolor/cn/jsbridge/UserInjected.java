/*
 * Returns the user cached in LocationCache to JS as a JSON string.
 */
package com.ralvolor.cn.jsbridge;

import com.alibaba.fastjson.JSON;
import com.ralvolor.cn.common.LocationCache;

/**
 * 提供给JS的方法
 */
public class UserInjected extends BaseInjected {

    public String getUserInfo() {
        return JSON.toJSONString(LocationCache.getInstance().getUser());
    }

}
