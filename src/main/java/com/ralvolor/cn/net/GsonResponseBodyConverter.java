/*
 * Converts every Retrofit response body. The text is parsed once as BaseEntity to check its code;
 * a failing code is raised as ApiException so it reaches ApiSubscriber.onError, and otherwise the
 * same text is parsed into the requested type. The body is closed in every case through finally.
 */
package com.ralvolor.cn.net;

import com.google.gson.Gson;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return this.parseResponse(value);
    }


    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    /**
     * 这里是针对json字符串的解析
     */
    public T parseResponse(ResponseBody responseBody) throws IOException {

        // A response body can be read only once, so the text is kept as a string for both parses.
        // Malformed JSON makes Gson throw a JsonParseException subclass, which ApiSubscriber
        // reports as a parse error.
        String response = responseBody.string();//返回的响应字符串

        try {

            //先解析完整的字符串,用于开始那一部分的判断
            BaseEntity stateResult = gson.fromJson(response, BaseEntity.class);

            if (!stateResult.isOk(stateResult.getCode())) {
                LogUtils.info("HttpManager", "返回err==：" + response);
                BaseEntity errorResult = gson.fromJson(response, BaseEntity.class);
                throw new ApiException(errorResult.getCode(), errorResult.getMessage());
            }

            //默认情况下是完整的字符串,然后和我们的type类型相呼应,解析后面的子类
            return gson.fromJson(response, type);

        } finally {
            responseBody.close();
        }
    }


}
