/*
 * Loads a city list from a JSON file in the app's assets without blocking the UI. The file is read
 * and parsed on the I/O scheduler, and the list is handed to the consumer on the main thread.
 */
package com.ralvolor.cn.common;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;

import com.ralvolor.cn.entity.AppCityEntity;
import com.ralvolor.cn.util.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public final class CityLoader {

    /**
     * The Disposable returned by subscribe is dropped, so a started load cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void loadCities(String assetName, io.reactivex.functions.Consumer<List<AppCityEntity>> onScd) {
        // The parsed list reaches onScd.
        io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(action -> {
                    StringBuilder stringBuilder = new StringBuilder();
                    AssetManager assetManager = AppContext.getContext().getAssets();
                    // Try-with-resources closes the reader and asset stream even when reading
                    // fails. Only onScd is given to subscribe, so a read or parse error is not
                    // passed back to the caller.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(assetName)))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Line breaks are dropped; for JSON they are only whitespace between
                            // tokens, so parsing is unaffected.
                            stringBuilder.append(line);
                        }
                    }
                    return com.alibaba.fastjson.JSON.parseArray(stringBuilder.toString(), AppCityEntity.class);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onScd);
    }

}
