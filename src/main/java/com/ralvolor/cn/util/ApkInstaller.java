/*
 * Launches the system package installer for an APK file and empties the APK cache directory.
 * installFromPath resolves a path through FileUtils, checks that the file exists, then hands it to
 * installApk. installApk builds an ACTION_VIEW intent with the APK MIME type and starts it from
 * the application context. The singleton is built on first getInstance through a holder class, so
 * AppContext must already supply a context by then, because the provider authority is computed
 * during construction.
 */
package com.ralvolor.cn.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * APK安装管理类
 *
 */
public class ApkInstaller {
    private ApkInstaller() {
    }

    private static class SingletonHolder {
        private static final ApkInstaller instance = new ApkInstaller();
    }


    /**
     * Package name plus ".FileProvider"; this must equal the authority of a FileProvider declared
     * for the app, or the content URI cannot be built.
     */
    private final String FILE_PROVIDER_AUTHORITY = AppContext.getContext().getPackageName() + ".FileProvider";
    private static ApkInstaller instance;

    public static ApkInstaller getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 根据指定的路径安装应用
     *
     * @param filePath apk文件路径
     * @return 是否存在目标文件
     */
    public boolean installFromPath(String filePath) {
        File apkFile = FileUtils.getFile(filePath);
        // A missing file returns false and nothing is launched.
        if (apkFile.exists()) {
            installApk(apkFile);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 直接安装指定apk文件
     */
    public void installApk(File apkFile) {
        LogUtils.d("------------------------>" + apkFile.getName());
        LogUtils.d("------------------------>" + apkFile.getAbsolutePath());
        LogUtils.d("------------------------>" + apkFile.length());
        LogUtils.d("------------------------>" + apkFile.getName());
        LogUtils.d("------------------------>" + apkFile.getAbsolutePath());
        LogUtils.d("------------------------>" + apkFile.length());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppContext.getContext(), FILE_PROVIDER_AUTHORITY, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required because the activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * 清理安装缓存文件
     */
    public void clearCache() {
        File apkCacheDir = FileUtils.getApkCacheDir();
        // Returns early when the directory is absent, cannot be listed (listFiles returns null) or
        // is empty; otherwise FileUtils deletes the directory.
        if (apkCacheDir == null || apkCacheDir.listFiles() == null || apkCacheDir.listFiles().length == 0) {
            return;
        } else {
            FileUtils.deleteFile(apkCacheDir);
        }
    }
}
