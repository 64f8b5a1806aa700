package com.ralvolor.cn.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

/**
 * Description: GSON解析类
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * The charset in this media type matches the UTF_8 writer used below.
     */
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public RequestBody convert(T value) throws IOException {
        return this.toRequestBody(value);
    }

    //构造函数,参数是gson的TypeAdapter(frameWork帮人去实现了)
    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    /**
     * Serialises value as JSON through a UTF-8 writer over buffer.outputStream(). Closing the JsonWriter
     * also closes and flushes that writer, so no characters are left behind before buffer.readByteString() is
     * wrapped as the body.
     */
    public RequestBody toRequestBody(T value) throws IOException {

        Buffer buffer = new Buffer();
        //获得writer
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        //Write  将value的值写成Json然后写入jsonWriter
        adapter.write(jsonWriter, value);
        //close jsonwriter
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
