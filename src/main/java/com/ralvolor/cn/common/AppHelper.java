/*
 * Static helpers used across the app. They store and clear the signed-in user in SharedPreferences
 * through SpUtils, show or hide views and the soft keyboard, format durations and distances, and
 * join or split comma lists. They also save a remote image to the gallery or shrink and watermark
 * a local one; decodeBitmap feeds compressBitmap, and createWatermarkBitmap builds on both. The
 * JSON saveUser writes under sp_key_user_info is what LocationCache.getUser parses.
 */
package com.ralvolor.cn.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkText;
import com.ralvolor.cn.callback.CityItem;
import com.ralvolor.cn.entity.CertificationEntity;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.TimEntity;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.FileUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AppHelper {

    /**
     * Each field goes under its own key for direct lookups, and the whole entity goes in as JSON
     * under sp_key_user_info, so both forms are written together here to stay consistent.
     */
    public static void saveUser(UserEntity loginBean) {
        SpUtils.getInstance().put("sp_key_user_token", loginBean.getToken());
        SpUtils.getInstance().put("sp_key_user_id", loginBean.getId());
        SpUtils.getInstance().put("sp_key_is_login", true);
        SpUtils.getInstance().put("sp_key_user_phone", loginBean.getMobile());


        SpUtils.getInstance().put("sp_key_upload_token", loginBean.getUploadToken());
        SpUtils.getInstance().put("sp_key_user_invite_code", loginBean.getInviteCode());

        SpUtils.getInstance().put("sp_key_user_info", JSON.toJSONString(loginBean));

    }

    /**
     * Sets the login flag to false rather than removing it, removes the user keys listed here,
     * then calls ImManager2's logout.
     */
    public static void logout2() {
        SpUtils.getInstance().put("sp_key_is_login", false);
        SpUtils.getInstance().remove("sp_key_user_id");
        SpUtils.getInstance().remove("sp_key_user_info");
        SpUtils.getInstance().remove("sp_key_user_token");
        SpUtils.getInstance().remove("sp_key_user_phone");
        SpUtils.getInstance().remove("sp_key_user_invite_code");

        ImManager2.getInstance().logout();
    }

    public static void saveTimUser(TimEntity entity) {
        SpUtils.getInstance().put("sp_key_tim_user_id", entity.getUser_id());
        SpUtils.getInstance().put("sp_key_tim_user_icon", entity.getUser_icon());
        SpUtils.getInstance().put("sp_key_tim_user_name", entity.getUser_name());
        SpUtils.getInstance().put("sp_key_tim_user_sign", entity.getUser_sign());
    }

    /**
     * Acts only when the input method is active and a focused view with a window token exists,
     * because hideSoftInputFromWindow needs that token; otherwise it does nothing.
     */
    public static void hideKeyboard(@NonNull Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ObjectUtils.isNotEmpty(imm) && imm.isActive() && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same check as hideKeyboard, but accepts any Context and does nothing unless it is an
     * Activity.
     */
    public static void hideKeyboardForContext(@NonNull Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ObjectUtils.isNotEmpty(imm) && imm.isActive() && activity.getCurrentFocus() != null
                    && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showViews(View... views) {
        if (null != views && views.length > 0) {
            for (View view :
                    views) {
                showView(view);
            }
        }
    }

    /**
     * Only a GONE view becomes VISIBLE; an INVISIBLE view is left as it is, and null is ignored.
     */
    public static void showView(View view) {
        if (null != view && view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
    }


    public static void hideViews(View... views) {
        if (null != views && views.length > 0) {
            for (View view :
                    views) {
                hideView(view);
            }
        }
    }

    /**
     * Only a VISIBLE view becomes GONE, so INVISIBLE views keep their state.
     */
    public static void hideView(View view) {
        if (null != view && view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
    }

    /**
     * Returns an anonymous CityItem whose getters return the three captured arguments unchanged.
     */
    public static CityItem createCity(final String name, final int id, final String cityCode) {
        return new CityItem() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getCityCode() {
                return cityCode;
            }
        };
    }

    /**
     * Appends eight random decimal digits and parses them, so leading zeros vanish: digits
     * 00420317 give 420317. The result lies between 0 and 99999999, which fits in an int.
     */
    public static int randomCode() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 8; i++)
            result.append(String.valueOf((int) (Math.random() * 10)));
        return Integer.parseInt(result.toString());
    }

    /**
     * Glide's blocking get() runs on an IO thread, and Integer.MIN_VALUE for both sizes asks Glide
     * for the original size. The success or failure text is logged and toasted on the main thread.
     * Any exception along the way, including a failed download, shows the failure toast instead.
     */
    @SuppressLint("CheckResult")
    public static void saveImage(Context context, String imageUrl) {
        Flowable.just(imageUrl)
                .map(strings -> {
                    return com.bumptech.glide.Glide.with(context).download(imageUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                })
                .flatMap(file -> {
                    return Flowable.just(FileUtils.saveToGallery(context, file) ? "保存成功" : "保存失败");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    LogUtils.debug(strings);
                    ToastUtils.show(strings);
                }, throwable -> {
                    LogUtils.e(throwable);
                    ToastUtils.show("保存失败");
                });

    }


    /**
     * Produces zero-padded hours:minutes:seconds from milliseconds, dropping sub-second remainders
     * and whole days because hours wrap at 24. Example: 3725000 ms gives 3725 s, 62 min and 1 h,
     * so "01:02:05"; 90000000 ms (25 h) gives "01:00:00".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;

        Long seconds = totalSeconds % 60;
        Long minutes = totalMinutes % 60;
        Long hours = totalHours % 24;//小时

        String hStr = String.valueOf(hours);
        // A value under ten divides to zero, which marks it as one digit that needs a leading
        // zero.
        if (hours / 10 == 0)
            hStr = "0" + hours;

        String mStr = String.valueOf(minutes);
        if (minutes / 10 == 0)
            mStr = "0" + minutes;

        String ssStr = String.valueOf(seconds);
        if (seconds / 10 == 0)
            ssStr = "0" + seconds;

        return hStr + ":" + mStr + ":" + ssStr;
    }

    /**
     * Above 60 seconds it shows whole minutes, truncated, so 125 gives "2分钟"; 60 and below stay in
     * seconds, so 60 gives "60秒".
     */
    public static String formatMinutesOrSeconds(long s) {
        if (s > 60) {
            return String.format(Locale.CANADA, "%d分钟", (s / 60));
        } else {
            return String.format(Locale.CANADA, "%d秒", s);
        }
    }

    /**
     * Sums every entry's duration and multiplies by 1000. When entries hold seconds, the result is
     * in milliseconds, the unit formatDuration takes. An empty list gives 0.
     */
    public static long totalVideoDuration(List<CourseInfoEntity.VideoListEntity> list) {
        long duration = 0;
        for (CourseInfoEntity.VideoListEntity v : list) {
            duration += v.getDuration();
        }
        return duration * 1000;
    }

    /**
     * Measures the straight-line distance from the given point to the user position stored under
     * sp_key_user_lat and sp_key_user_lon; Double.valueOf throws if either stored value is not a
     * number. Under 1000 the text is truncated metres, otherwise truncated kilometres: 850.7 gives
     * "850m" and 2500 gives "2km".
     */
    public static String distanceText(double lat, double lon) {
        LatLng start = new LatLng(lat, lon);
        String lonStr = SpUtils.getInstance().getString("sp_key_user_lon");
        String latStr = SpUtils.getInstance().getString("sp_key_user_lat");
        double loni = Double.valueOf(lonStr);
        double lati = Double.valueOf(latStr);
        LatLng end = new LatLng(lati, loni);
        final float distance = AMapUtils.calculateLineDistance(start, end);

        return distance < 1000 ? ((int) distance + "m") : (((int) (distance / 1000) + "km"));
    }

    public static void setKeepScreenOn(Activity activity, boolean enable) {
        Window window = activity.getWindow();
        // The flag stays on the window until this is called again with enable false.
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 对String 进行 UrlEncode 编码
     *
     * @param source 字符串
     */
    public static String urlEncode(String source) {
        // Input that StringUtils counts as empty returns "" without encoding.
        if (StringUtils.isEmpty(source)) {
            return "";
        } else {
            try {
                source = URLEncoder.encode(source, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return source;
    }


    public static void setWindowAlpha(@NonNull Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Writing the edited attributes back through setAttributes is what applies the new alpha
        // to the window.
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Joins with commas and no trailing comma: ["a","b"] gives "a,b", and an empty list gives "".
     * A null element is appended as the text "null".
     */
    public static String joinStrings(@NonNull List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String address = list.get(i);
            if (i == list.size() - 1) {
                sb.append(address);
            } else {
                sb.append(address);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static String joinCertificateUrls(@NonNull List<CertificationEntity> list) {
        if (list.isEmpty()) {
            return "";
        }
        // The last entry of the list (the add tile) is always left out of the joined URLs, and
        // so are entries still uploading or failed (no URL yet).
        List<CertificationEntity> newList = list.subList(0, list.size() - 1);
        StringBuffer sb = new StringBuffer();
        for (CertificationEntity entity : newList) {
            if (StringUtils.isEmpty(entity.getUrl())) {
                continue;
            }
            // The separator is added only when something is already written, so skipped entries
            // leave no leading or doubled commas.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(entity.getUrl());
        }
        return sb.toString();
    }

    /**
     * Empty input returns a new ArrayList, but a split result comes from Arrays.asList, which is
     * fixed-size, so adding or removing throws. split drops trailing empty pieces: "a,b," gives
     * [a, b].
     */
    public static List<String> splitToList(String str) {
        if (StringUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        String[] splitArray = str.split(",");
        return Arrays.asList(splitArray);
    }

    /**
     * Decodes and shrinks the image through decodeBitmap, then WatermarkBuilder tiles the rotated
     * text across the whole bitmap, using the application context.
     */
    public static Bitmap createWatermarkBitmap(String imagePath) {
        WatermarkText watermarkText = new WatermarkText("示例应用")
                .setPositionX(0.5)
                .setPositionY(0.5)
                .setTextColor(Color.parseColor("#333333"))
                .setRotation(-30)
                .setTextAlpha(80)
                .setTextSize(12);
        Bitmap bitmap = decodeBitmap(imagePath);
        return WatermarkBuilder
                .create(AppContext.getContext(), bitmap)
                .loadWatermarkText(watermarkText)
                .setTileMode(true)
                .getWatermark()
                .getOutputImage();
    }

    public static Bitmap decodeBitmap(String imagePath) {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds true, decodeFile returns no pixels and only fills outWidth and
        // outHeight, which the scale choice below needs.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;

        // Scales by the longer side against 480x800. For example, 2000x1000 gives 2000/480 = 4. A
        // square image scales by its height. BitmapFactory rounds inSampleSize down to a power of two.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w <= h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0)

            be = 1;

        newOpts.inSampleSize = be;

        //重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        return compressBitmap(bitmap); // 压缩好比例大小后再进行质量压缩
    }

    private static Bitmap compressBitmap(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first loop pass re-encodes at quality 100 again, then each pass drops quality by 10.
        // The loop stops once length/1024, rounded down, is 100 or less, so output just under 101
        // KB already exits.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * 判断activity是否被销毁
     *
     * @param context
     */
    public static boolean isActivityDestroyed(Context context) {
        // Any Context that is not an Activity, such as the application context, is reported as not
        // destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (null == activity) {
                return true;
            } else if (activity.isFinishing()) {
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns a frame of the video, or null when the source cannot be read; the retriever is
     * released in finally on both paths.
     */
    public static Bitmap extractVideoFrame(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            return mmr.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断通知是否打开
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled() {
        boolean isOpened = false;
        // From API 24, NotificationManagerCompat answers directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(AppContext.getContext());
            isOpened = manager.areNotificationsEnabled();
            LogUtils.debug("isNotificationEnabled ---->" + isOpened);
            return isOpened;
        } else {
            AppOpsManager mAppOps = (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = AppContext.getContext().getApplicationInfo();
            String pkg = AppContext.getContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;
            // Older versions read OP_POST_NOTIFICATION and call checkOpNoThrow by reflection for
            // this app's uid and package; MODE_ALLOWED counts as enabled. Any reflection failure
            // is printed and reported as disabled.
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                int value = (int) opPostNotificationValue.get(Integer.class);
                Object invoke = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                isOpened = ((int) invoke == AppOpsManager.MODE_ALLOWED);
                LogUtils.debug("isNotificationEnabled ---->" + isOpened);
                return isOpened;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }
}
