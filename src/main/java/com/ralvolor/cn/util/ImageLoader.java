/*
 * Static helpers that load an image from a URL, drawable id, Uri, File or Bitmap into an ImageView
 * through Glide. Each method first takes the view's context and returns without loading when
 * AppHelper.isActivityDestroyed reports it destroyed or ObjectUtils.isNull reports it null;
 * several also check their source before Glide sees it. The GIF loaders chain into each other:
 * loadImage falls back to loadBitmap, and loadImageSized falls back to loadCroppedImageSized or
 * loadBitmap. The other methods differ only in the RequestOptions they build (center crop, fixed
 * size, ImageTransform or RoundedCornersTransform), and no state is shared between calls.
 */
package com.ralvolor.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;

import java.io.File;

public final class ImageLoader {

    /**
     * 普通加载图片方法
     */
    public static void loadImage(ImageView imageView, String url) {
        final Context context = imageView.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // SIZE_ORIGINAL makes Glide decode at the image's own pixel size rather than the view's,
        // so a 1080x1920 source stays 1080x1920 in memory even in a small view;
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_bitmap)
                .error(R.drawable.icon_bitmap)
                .override(Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Tries the URL as an animated GIF first. Any failure falls back to a plain bitmap load of
        // the same URL. Both loads are bound to the view, so a later load into it cancels them.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        LogUtils.log("加载失败了");
                        // Glide can't clear a request inside its own callback, so the view is
                        // handed on to the bitmap load without clearing this failed one.
                        target.setRequest(null);
                        loadBitmap(imageView, url);
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target below; the bitmap load just started is the only
                        // recovery.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.log("加载成功了");
                        // Returning false lets Glide go on to deliver the GIF to the target's
                        // onResourceReady below.
                        return false;
                    }
                })
                .into(new ViewTarget<ImageView, GifDrawable>(imageView) {
                    // A plain ViewTarget puts nothing into the view by itself, so the drawable is
                    // only shown because this override sets it, and a GifDrawable does not animate
                    // until start() is called.
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        LogUtils.logBoolean(ObjectUtils.isNotNull(resource));
                        if (ObjectUtils.isNotNull(resource)) {
                            imageView.setImageDrawable(resource);
                            resource.start();
                        } else {
                            // A null result is retried as a still bitmap of the same URL.
                            loadBitmap(imageView, url);
                        }
                    }
                });
    }

    /**
     * Same GIF-first flow as loadImage but decoded at a fixed size and with a different failure
     * path: a failed GIF load goes to loadCroppedImageSized with the same size, while a null
     * resource goes to loadBitmap at original size.
     */
    public static void loadImageSized(ImageView imageView, String url, int width, int height) {
        final Context context = imageView.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // The explicit width and height are what let the SimpleTarget below start, since it has no
        // view to measure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_bitmap)
                .error(R.drawable.icon_bitmap)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        LogUtils.log("加载失败了");
                        // Returning true after this call keeps Glide from reporting the failure to
                        // the SimpleTarget, which would ignore it anyway.
                        loadCroppedImageSized(imageView, url, width, height);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.log("加载成功了");
                        return false;
                    }
                })
                .into(new SimpleTarget<GifDrawable>() {
                    // SimpleTarget is not bound to imageView, so a later Glide load into the same
                    // view does not cancel this request, and this callback still sets the drawable
                    // whenever it completes.
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        LogUtils.logBoolean(ObjectUtils.isNotNull(resource));
                        if (ObjectUtils.isNotNull(resource)) {
                            imageView.setImageDrawable(resource);
                            resource.start();
                        } else {
                            loadBitmap(imageView, url);
                        }
                    }
                });
    }


    /**
     * Still-bitmap load, used as the fallback for failed or null GIF results; no disk cache
     * strategy is set, so Glide's default applies, and a GIF source decodes to its first frame
     * only.
     */
    public static void loadBitmap(ImageView imageView, String url) {
        final Context context = imageView.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_bitmap)
                .error(R.drawable.icon_bitmap)
                .override(Target.SIZE_ORIGINAL);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new ViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(bitmap);

                    }
                });
    }


    /**
     * Loaded through a SimpleTarget with no override, so the drawable is decoded at its original
     * size; the placeholder and error drawables only reach that target's empty callbacks and never
     * appear in the view.
     */
    public static void loadResourceBitmap(ImageView imageView, @DrawableRes int resId) {
        final Context context = imageView.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_bitmap)
                .error(R.drawable.icon_bitmap);
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(bitmap);

                    }

                });
    }

    /**
     * 加载裁剪图片方法
     */
    public static void loadCroppedImage(ImageView view, String url) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // An empty URL returns before Glide is called, so the view keeps whatever it showed
        // before.
        if (StringUtils.isEmpty(url)) return;
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_bitmap).error(R.drawable.icon_bitmap);
        // into(view) uses Glide's own ImageView target, which shows the placeholder and error
        // drawables itself and ties the request to the view, so a later load into it cancels this
        // one.
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载裁剪图片方法
     */
    public static void loadCroppedImageSized(ImageView view, String url, int width, int height) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // With width 200 and height 100, a 400x400 source is scaled by max(200/400, 100/400) = 0.5
        // to 200x200, and the middle 200x100 is kept.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_bitmap).override(width, height).error(R.drawable.icon_bitmap);
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载普通方法
     */
    public static void loadPlainImage(ImageView view, String url) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // No options are applied, so Glide's defaults hold: no placeholder, no error drawable and
        // sizing from the view.
        Glide.with(context).load(url).into(view);
    }

    /**
     * 通过Uri加载图片
     */
    public static void loadUri(ImageView view, Uri uri) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (ObjectUtils.isNull(uri)) return;
        // centerCropTransform() carries only the center-crop setting, so unlike loadCroppedImage
        // no placeholder or error drawable is shown.
        Glide.with(context).load(uri).apply(RequestOptions.centerCropTransform()).into(view);
    }

    /**
     * 通过本地附源加载图片
     */
    public static void loadResourceId(ImageView view, @DrawableRes int id) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // Same center-crop-only options as loadUri, applied to a drawable resource id.
        Glide.with(context).load(id).apply(RequestOptions.centerCropTransform()).into(view);
    }

    /**
     * 带图片加载监听的加载方法
     */
    public static void loadResourceWithListener(ImageView imageView, @DrawableRes int resId) {
        final Context context = imageView.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_bitmap)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_bitmap);
        // The resource is decoded as a GIF; a drawable that is not a GIF fails here with no bitmap
        // fallback, unlike loadImage.
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                        LogUtils.log("onLoadFailed");
                        // Returning false leaves the failure to Glide, which hands it to the
                        // SimpleTarget, whose empty callback shows nothing.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                        // Returning false lets the decoded GIF reach the target below.
                        return false;
                    }
                })
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        imageView.setImageDrawable(resource);
                        // The GIF only animates because start() is called here; SimpleTarget does
                        // not start it.
                        resource.start();
                    }
                });
    }

    /**
     * 加载文件方法
     */
    public static void loadFile(ImageView view, File file) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // A missing file returns silently, leaving the view's current image in place.
        if (!FileUtils.isFileExists(file)) return;
        Glide.with(context).load(file).apply(RequestOptions.centerCropTransform()).into(view);
    }

    /**
     * 带转换效果的加载方式
     */
    public static void loadImageWithTransform(ImageView view, String url) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // Uses ImageTransform with the icon_identification drawable set through placeholder and error, unlike
        // the icon_bitmap loaders above.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_identification).error(R.drawable.icon_identification).transform(new ImageTransform());
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 带转换效果的加载方式
     */
    public static void loadUriWithTransform(ImageView view, Uri uri) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (ObjectUtils.isNull(uri)) return;
        // Unlike loadImageWithTransform, no placeholder or error drawable is set, so nothing
        // replaces the old image while loading or on failure.
        RequestOptions options = new RequestOptions().transform(new ImageTransform());
        Glide.with(context).load(uri).apply(options).into(view);
    }

    /**
     * 带转换效果的加载方式
     */
    public static void loadFileWithTransform(ImageView view, File file) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // Same existence check as loadFile; a missing file skips the load entirely.
        if (!FileUtils.isFileExists(file)) return;
        RequestOptions options = new RequestOptions().transform(new ImageTransform());
        Glide.with(context).load(file).apply(options).into(view);
    }

    /**
     * 带转换效果的加载方式
     */
    public static void loadBitmapWithTransform(ImageView view, Bitmap bitmap) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // A null bitmap returns early; otherwise Glide runs ImageTransform on the given Bitmap
        // before showing it.
        if (ObjectUtils.isNull(bitmap)) return;
        RequestOptions options = new RequestOptions().transform(new ImageTransform());
        Glide.with(context).load(bitmap).apply(options).into(view);
    }

    /**
     * 加载圆角图片方法
     */
    public static void loadRoundedImage(ImageView view, String url, float radius) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // radius is passed unchanged to RoundedCornersTransform, and the icon_identification
        // drawable covers both loading and failure.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_identification).error(R.drawable.icon_identification).transform(new RoundedCornersTransform(radius));
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载圆角本地图片
     */
    public static void loadRoundedResource(ImageView view, @DrawableRes int id, float radius) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // Same rounded-corner options as loadRoundedImage, applied to a drawable resource id.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_identification).error(R.drawable.icon_identification).transform(new RoundedCornersTransform(radius));
        Glide.with(context).load(id).apply(options).into(view);
    }

    /**
     * 重新设置图片大小
     */
    public static void loadImageResized(ImageView view, String url, int width, int height) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // The URL goes to Glide without the emptiness check the other URL loaders make, and the
        // image is decoded to fit width by height with no placeholder.
        RequestOptions options = new RequestOptions().override(width, height);
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadFileResized(ImageView view, File file, int width, int height) {
        Context context = view.getContext();
        if (AppHelper.isActivityDestroyed(context)) return;
        if (ObjectUtils.isNull(context)) return;
        // The file is handed to Glide without the FileUtils.isFileExists check used by loadFile,
        // so a missing file surfaces as a Glide load failure.
        RequestOptions options = new RequestOptions().override(width, height);
        Glide.with(context).load(file).apply(options).into(view);
    }
}
