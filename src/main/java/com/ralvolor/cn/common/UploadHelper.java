/*
 * Uploads a file, a path or a byte array to Qiniu storage with the upload token stored under
 * "sp_key_upload_token" in SpUtils. Each call builds a new UploadManager, which uses Qiniu's
 * default zone unless the "qiniu.up.host" property names a fixed upload host. No key is passed,
 * and results arrive only through the caller's completion handler.
 */
package com.ralvolor.cn.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvolor.cn.util.SpUtils;

import java.io.File;

public class UploadHelper {

    /**
     * Qiniu's own zone, unless the "qiniu.up.host" setting names another upload host (host:port).
     */
    private static UploadManager newUploadManager() {
        // Read again on each upload, so a change to the property applies to the next call.
        String upHost = System.getProperty("qiniu.up.host");
        if (upHost == null) return new UploadManager();
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{upHost})).useHttps(false).build());
    }

    /**
     * 上传文件
     *
     * @param callback 回调
     */
    public synchronized static void upload(File file, UpCompletionHandler callback) {
        // synchronized locks UploadHelper.class only while the manager is built and the upload is
        // started; completion is reported later through the callback.
        UploadManager uploadManager = newUploadManager();
        // The token is read fresh on every call, so a newly stored token is used right away and
        // must be saved before any upload.
        String uploadToken = SpUtils.getInstance().getString("sp_key_upload_token");
        uploadManager.put(file, null, uploadToken, callback, null);
    }

    /**
     * 上传文件 path
     *
     * @param callback 回调
     */
    public synchronized static void upload(String path, UpCompletionHandler callback) {
        UploadManager uploadManager = newUploadManager();
        String uploadToken = SpUtils.getInstance().getString("sp_key_upload_token");
        uploadManager.put(path, null, uploadToken, callback, null);
    }

    /**
     * 上传文件 UploadOptions 配置
     *
     * @param callback 回调
     * @param options  参数配置
     */
    public synchronized static void upload(String path, UpCompletionHandler callback, UploadOptions options) {
        UploadManager uploadManager = newUploadManager();
        String uploadToken = SpUtils.getInstance().getString("sp_key_upload_token");
        uploadManager.put(path, null, uploadToken, callback, options);
    }

    /**
     * 上传文件 字节流
     *
     * @param callback 回调
     */
    public synchronized static void upload(byte[] data, UpCompletionHandler callback) {
        UploadManager uploadManager = newUploadManager();
        String uploadToken = SpUtils.getInstance().getString("sp_key_upload_token");
        uploadManager.put(data, null, uploadToken, callback, null);
    }

    /**
     * 上传文件 字节流 UploadOptions 参数配置
     *
     * @param callback 回调
     * @param options  参数配置
     */
    public synchronized static void upload(byte[] data, UpCompletionHandler callback, UploadOptions options) {
        UploadManager uploadManager = newUploadManager();
        String uploadToken = SpUtils.getInstance().getString("sp_key_upload_token");
        uploadManager.put(data, null, uploadToken, callback, options);
    }


}
