/*
 * Persists JS-supplied page templates and key/value data in two files, "Template" and "Data", and
 * keeps parsed copies in memory after the first read. Templates are stored as version → (route →
 * data), and only one version survives: saving under a version not yet stored wipes all others.
 * Data is a flat string map. saveData and loadData work on an io thread under reentrantLock and
 * deliver on the main thread. save holds the same lock, but loadAll reads the template without
 * taking it.
 */
package com.ralvolor.cn.jsbridge;

import android.app.Activity;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ralvolor.cn.util.FileUtils;
import com.ralvolor.cn.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 提供给JS的方法
 */
public class TemplateInjected extends BaseInjected {

    private static WeakReference<Activity> mWeakReference;

    /**
     * Lazily loaded by getTemplate and then reused; each save rewrites the whole structure to the
     * file.
     */
    private ArrayMap<String, ArrayMap<String, String>> template;
    private ArrayMap<String, String> dataMap;
    /**
     * JSON text of the data map; saveData refreshes it after each put so it matches dataMap
     * without re-reading the file.
     */
    private String dataString;

    ReentrantLock reentrantLock = new ReentrantLock();


    public TemplateInjected(Activity activity) {
        mWeakReference = new WeakReference<>(activity);
    }

    private ArrayMap<String, ArrayMap<String, String>> getTemplate() {
        if (template == null) {
            String daoString = FileUtils.readFile("Template");
            template = JSON.parseObject(daoString, new TypeReference<ArrayMap<String, ArrayMap<String, String>>>() {
            });
            // An empty or unparsable file leaves template null, so it falls back to an empty map
            // and callers never receive null.
            if (template == null) template = new ArrayMap<>();
        }
        return template;
    }

    public void save(JSONObject json) {
        reentrantLock.lock();
        try {
            String version = json.getString("version");
            ArrayMap<String, ArrayMap<String, String>> template = getTemplate();
            // Example: with {"v1":{"home":"…"}} stored, saving version "v2" clears "v1" and leaves
            // {"v2":{route:data}}; saving "v1" again would only add or replace a route.
            ArrayMap<String, String> templateMap = template.get(version);
            if (templateMap == null) {
                template.clear();
                templateMap = new ArrayMap<>();
                template.put(version, templateMap);
            }
            // A route that already exists under this version is overwritten.
            templateMap.put(json.getString("route"), json.getString("data"));
            FileUtils.writeFile(JSON.toJSONString(template), "Template");
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            // Unlocking in finally keeps the lock released even when parsing or the file write
            // throws.
            reentrantLock.unlock();
        }
    }

    public String loadAll(JSONObject json) {
        ArrayMap<String, ArrayMap<String, String>> template = getTemplate();
        ArrayMap<String, String> templateMap = template.get(json.getString("version"));
        // An unknown version returns an empty string rather than "{}".
        return templateMap == null ? "" : JSON.toJSONString(templateMap);
    }

    private String getDataString() {
        if (dataString == null) {
            dataString = FileUtils.readFile("Data");
        }
        return dataString;
    }

    private ArrayMap<String, String> getDataMap() {
        // Reads the file text first so dataMap is parsed from the same string that loadData
        // returns.
        getDataString();
        if (dataMap == null) {
            dataMap = JSON.parseObject(dataString, new TypeReference<ArrayMap<String, String>>() {
            });
            if (dataMap == null) dataMap = new ArrayMap<>();
        }
        return dataMap;
    }

    public void saveData(JSONObject json) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    reentrantLock.lock();
                    try {
                        getDataMap();
                        // An existing key is overwritten; all other keys are kept and the whole
                        // map is written back.
                        dataMap.put(json.getString("key"), json.getString("value"));
                        dataString = JSON.toJSONString(dataMap);
                        FileUtils.writeFile(dataString, "Data");
                    } finally {
                        reentrantLock.unlock();
                    }
                    // The value is passed through unchanged; the emission only marks that the
                    // write ran, and the observer ignores every event, including errors.
                    return s;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadData(JsCallback jsCallback) {

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    reentrantLock.lock();
                    try {
                        getDataMap();
                        // If this is null, RxJava 2's map turns the null into an error, so onError
                        // answers the page with "".
                        return getDataString();
                    } finally {
                        reentrantLock.unlock();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Sends the dataString field, which the map step has just loaded under the
                        // lock.
                        jsCallback.call(dataString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        jsCallback.call("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
