package com.ralvolor.cn.util;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text files in the app's private files folder, and a few file checks.
 */
public final class FileUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileUtils() {
    }

    /**
     * The whole text of the named private file, or null when it is missing or unreadable.
     */
    public static String readFile(String name) {
        File file = new File(AppContext.getContext().getFilesDir(), name);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, UTF_8);
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static boolean writeFile(String content, String name) {
        File file = new File(AppContext.getContext().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content == null ? new byte[0] : content.getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        }
    }

    /**
     * Adds the image file to the gallery; false when the file is missing or the gallery refuses it.
     */
    public static boolean saveToGallery(Context context, File file) {
        if (!isFileExists(file)) return false;
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null) != null;
        } catch (IOException | RuntimeException e) {
            LogUtils.e(e);
            return false;
        }
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * The file at the path; a null or empty path gives a file named "".
     */
    public static File getFile(String path) {
        return new File(path == null ? "" : path);
    }

    /**
     * Where downloaded update APKs are kept: "apk" in the app's external cache, or in its internal
     * cache when there is no external storage. Shared through the FileProvider (xml/file_paths).
     */
    public static File getApkCacheDir() {
        Context context = AppContext.getContext();
        File cache = context.getExternalCacheDir();
        File dir = new File(cache == null ? context.getCacheDir() : cache, "apk");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        if (StringUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
