package com.ralvolor.cn.common;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;

import com.ralvolor.cn.entity.AppCityEntity;
import com.ralvolor.cn.util.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public final class CityLoader {

    @SuppressLint("CheckResult")
    public static void loadCities(String json, io.reactivex.e.g<List<AppCityEntity>> onScd) {
        // json is an asset file name, not JSON text. The parsed list reaches onScd.
        io.reactivex.ab.bf("")
                .o(io.reactivex.l.b_2.KK())
                .ae(action -> {
                    // Lines are joined without separators. JSON newlines are only whitespace, so
                    // the parse is unaffected.
                    StringBuilder stringBuilder = new StringBuilder();
                    AssetManager assetManager = AppContext.getContext().getAssets();
                    BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(json)));
                    String line;
                    while ((line = bf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return com.alibaba.a.a_2.parseArray(stringBuilder.toString(), AppCityEntity.class);
                })
                .m(io.reactivex.a.b.a_2.GG())
                .n(onScd);
    }

}
