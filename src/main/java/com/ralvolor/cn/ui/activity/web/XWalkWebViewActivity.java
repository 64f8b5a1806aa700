/*
 * Hosts an XWalkWebView that loads a URL taken from the intent, a saved preference or a
 * timestamped home page, and exposes native objects to the page's JavaScript under five names.
 * Photos and videos picked in the page, or sent as CameraEntity events over EventBus, are uploaded
 * through UploadHelper. Each finished upload turns the returned key into a static URL and hands it
 * back by calling the page's selectImage or selectVideo. Back presses walk page history first,
 * then either ask the page through is_top_page or close, and onConfirmExit and exit provide the
 * reload-home and double-press exit paths.
 */
package com.ralvolor.cn.ui.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.common.UploadHelper;
import com.ralvolor.cn.entity.CameraEntity;
import com.ralvolor.cn.entity.UploadVideoEntity;
import com.ralvolor.cn.jsbridge.EventInjected;
import com.ralvolor.cn.jsbridge.PayInjected;
import com.ralvolor.cn.jsbridge.TemplateInjected;
import com.ralvolor.cn.jsbridge.UserInjected;
import com.ralvolor.cn.jsbridge.ViewInjected;
import com.ralvolor.cn.jsbridge.XWalkWebView;
import com.ralvolor.cn.jsbridge.XWalkWebViewListener;
import com.ralvolor.cn.base.ui.dialog.LoadingDialog;
import com.ralvolor.cn.ui.widget.KeyboardLayout;
import com.ralvolor.cn.util.BitmapUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.NetworkUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.AppManager;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.XWalkNavigationHistory;

/**
 *<p>
 * 基于Crosswalk的WebView Activity.
 *</p>
 */
@Route(path = "/App/ralvolor/web/view")
public class XWalkWebViewActivity extends BaseActivity {

    //home url
    private String homeUrl;
    //active webView.
    protected XWalkWebView activeWebView;
    /**
     * In initView, activeWebView and this field are set to the bound views; upload callbacks
     * deliver their results through activeWebView.
     */
    protected KeyboardLayout keyboard;
    private ShareHelper shareHelper;
    protected static final long DELAY_MS = 5000;
    /**
     * The ARouter injector fills this from the "url" extra, and initView may replace it with a
     * fallback.
     */
    @Autowired public String url;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * exit() call always shows the toast.
     */
    private long lastBackPressTime;
    private XWalkWebViewListener webViewListener;
    /**
     * Stays true when the intent has no "mIsBackIndex" extra; it decides whether a back press with
     * no history asks the page or closes the activity.
     */
    @Autowired(name = "mIsBackIndex") public boolean backToIndex = true;

    @BindView(R.id.web_view)XWalkWebView mWebView;
    @BindView(R.id.keyboard_layout)KeyboardLayout mKeyboardLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crosswalk;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity returns to the foreground, this resumes the web view's timers and
        // page state.
        if(ObjectUtils.isNotEmpty(mWebView)){
            mWebView.resumeTimers();
            mWebView.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the web view and drops the EventBus subscription made in initView,
        // before the base class tears down.
        if(ObjectUtils.isNotEmpty(mWebView)){
            mWebView.stopLoading();
            mWebView.onDestroy();
        }
        webViewListener = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // When injection left url empty, falls back to the raw extras under the same "url" key.
        if (ObjectUtils.isEmpty(url)){
            Bundle bundle = getIntent().getExtras();
            if (ObjectUtils.isNotEmpty(bundle)){
                url = bundle.getString("url");
            }
        }

        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(mActivity, true);
        // This pairs with the unregister in onDestroy; without it the CameraEntity events handled
        // below are never delivered.
        EventBus.getDefault().register(this);
        activeWebView = mWebView;
        keyboard = mKeyboardLayout;
        shareHelper = new ShareHelper();
        // Second fallback is a URL saved in preferences under "sp_key_url", which is removed
        // further down so it serves one launch only.
        if (StringUtils.isEmpty(url)) url = SpUtils.getInstance().getString("sp_key_url");
        LogUtils.i("url --->  "+url);
        // Appends the current millisecond time as _time, so each launch builds a distinct home
        // URL, e.g. index.html?_time=12345.
        homeUrl = String.format(Locale.getDefault(),  "%s?_time=%d", "https://m.app.example/user/index.html", System.currentTimeMillis());

        // Registers the native objects the page can call as template, pay, event, user and view;
        // the event object gets the share helper and this web view, and the view object reports
        // picked files to onSelectVideoPath.
        webViewListener = new XWalkWebViewListener(this);
        mWebView.setWalkWebViewListener(webViewListener);
        mWebView.addInjectedObject("template", new TemplateInjected(this));
        mWebView.addInjectedObject("pay", new PayInjected(this));
        mWebView.addInjectedObject("event", new EventInjected(this, shareHelper)
                .setWebViewWeakReference(mWebView));//绑定WebView
        mWebView.addInjectedObject("user", new UserInjected());
        mWebView.addInjectedObject("view", new ViewInjected(this)
                .setOnSelectPathListener(this::onSelectVideoPath));
        // Offline, the web view's error page is shown instead of loading; online, it loads the
        // resolved url, or the home URL when every source was empty.
        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(StringUtils.isEmpty(url) ? homeUrl : url);
        } else {
            mWebView.showError();
        }

        // Removed even when an intent URL was used, so a saved URL never carries into a later
        // launch.
        SpUtils.getInstance().remove("sp_key_url");
        init();
    }

    @Override
    protected void initData() {

    }

    public void init(){

    }

    /**
     * The activity is reused for a new intent: a non-empty "url" extra is loaded, then a "LOGIN"
     * extra loads the home page with that value as its fragment, so with both present the LOGIN
     * page is requested last.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle =  intent.getExtras();
        if (bundle != null){
            String url = bundle.getString("url");
            if (StringUtils.isNotEmpty(url)) mWebView.loadUrl(url);
            if (bundle.containsKey("LOGIN")) {
                String login = bundle.getString("LOGIN");
                mWebView.loadUrl(String.format("%s#%s", "https://m.app.example/user/index.html", login));
            }
        }

        // The intent is also forwarded to the web view itself.
        if (mWebView != null)  mWebView.onNewIntent(intent);
    }

    /**
     * 重写Back事件.
     */
    @Override
    public void onBackPressed() {
        // First goes one step back in page history; only when none is left does backToIndex choose
        // between calling the page's is_top_page function and the default close.
        if (mWebView.getNavigationHistory().canGoBack()) {
            mWebView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
        } else if (backToIndex) {
            mWebView.loadJs("is_top_page();");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStatus(String event, String message) {

    }

    @Override
    public void onResult(Object object, String event) {}

    // 0 reloads the home page with a cleared history, any other value exits
    public void onConfirmExit(int isConfirm) {
        if (isConfirm == 0) {
            mWebView.setNeedClearHistory(true);
            mWebView.loadUrl(homeUrl);
        } else {
            exit();
        }
    }

    /**
     * Double-press exit with a 2000 ms window: a press at 10000 ms shows the toast and records
     * 10000, a second at 11500 ms (1500 apart) finishes every activity through AppManager, and one
     * at 12500 ms or later shows the toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showText("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishAll();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share SDK and the web view receive every result first, whatever its request code or
        // result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (mWebView != null)  mWebView.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each picked image is uploaded on its own, using the cropped file when the item
                // was cut, so the page gets one selectImage call per successful upload.
                case ViewInjected.SELECT_IMAGE_CODE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection ends the handling here.
                    if (ObjectUtils.isEmpty(selectList)) return;
                    for (LocalMedia media : selectList) {
                        uploadImagePath(media.isCut() ? media.getCutPath() : media.getPath());
                    }
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraEntity cameraEntity) {
        if (StringUtils.isNotEmpty(cameraEntity.getPath())) {
            uploadVideo(cameraEntity.getPath(), BitmapUtils.toByteArray(cameraEntity.getBitmap(), Bitmap.CompressFormat.JPEG));
        } else {
            uploadBitmapImage(cameraEntity.getBitmap());
        }
    }

    /**
     * Compresses the bitmap to JPEG bytes and uploads them; on success the response "key" is
     * appended to the static host, so key "a.jpg" gives host + "a.jpg", passed to the page as
     * selectImage({"imageUrl": url}). A failed upload only shows a toast.
     */
    private synchronized void uploadBitmapImage(Bitmap bitmap) {
        byte[] data = BitmapUtils.toByteArray(bitmap, Bitmap.CompressFormat.JPEG);
        UploadHelper.upload(data, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    String url = "http://static.app.example/" + response.getString("key");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("imageUrl", url);
                    String json = jsonObject.toString();
                    LogUtils.d(json);
                    activeWebView.loadJs("selectImage("+ json +");");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_file_error);
            }
        });
    }

    /**
     * Follows the same flow as uploadBitmapImage but uploads the file at path; a JSONException
     * from a missing "key" is only printed, and the page is not called.
     */
    private synchronized void uploadImagePath(String path) {
        UploadHelper.upload(path, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    String url = "http://static.app.example/" + response.getString("key");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("imageUrl", url);
                    String json = jsonObject.toString();
                    LogUtils.d(json);
                    activeWebView.loadJs("selectImage("+ json +");");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_file_error);
            }
        });
    }

    /**
     * Uploads a video in two steps: the video goes first behind a non-cancelable loading dialog,
     * then uploadVideoCover sends the cover bytes, and the page's selectVideo runs only after both
     * succeed.
     */
    private synchronized void uploadVideo(String path, byte[] logoData) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        UploadVideoEntity uploadVideoEntity = new UploadVideoEntity();
        UploadHelper.upload(path, (key, info, response) -> {
            if (info.isOK()) {
                // The dialog closes as soon as the video step succeeds, before the cover upload
                // starts.
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                try {
                    uploadVideoEntity.setVideo("http://static.app.example/" + response.getString("key"));
                    uploadVideoCover(logoData, uploadVideoEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_video_error);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * Works like uploadVideo, but for a file picked in the page, and uploadVideoThumbnail takes
     * the cover from the video file itself.
     */
    private synchronized void uploadVideoFile(String path) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        UploadVideoEntity uploadVideoEntity = new UploadVideoEntity();
        UploadHelper.upload(path, (key, info, response) -> {
            if (info.isOK()) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                try {
                    uploadVideoEntity.setVideo("http://static.app.example/" + response.getString("key"));
                    uploadVideoThumbnail(path, uploadVideoEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_video_error);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * In the second step, the cover URL is stored as firstUrl beside the video URL already in the
     * entity, and the whole entity, serialized by Gson, is passed to selectVideo. A failed cover
     * upload shows the video-error toast, and selectVideo is not called.
     */
    private void uploadVideoCover(byte[] data, UploadVideoEntity uploadVideoEntity) {
        UploadHelper.upload(data, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    uploadVideoEntity.setFirstUrl("http://static.app.example/" + response.getString("key"));

                    String json = new Gson().toJson(uploadVideoEntity);
                    LogUtils.d(json);
                    activeWebView.loadJs("selectVideo("+ json +");");
                } catch (JSONException e) {
                    LogUtils.d("上传失败------>" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_video_error);
            }
        });
    }

    private void uploadVideoThumbnail(String path, UploadVideoEntity uploadVideoEntity) {
        // If AppHelper.extractVideoFrame returns no frame, an error toast is shown and the flow
        // stops before any cover upload.
        Bitmap bitmap = AppHelper.extractVideoFrame(path);
        if (ObjectUtils.isEmpty(bitmap)) {
            ToastUtils.showRes(R.string.upload_video_error);
            return;
        }

        UploadHelper.upload(BitmapUtils.toByteArray(bitmap, Bitmap.CompressFormat.JPEG), (key, info, response) -> {
            if (info.isOK()) {
                try {
                    uploadVideoEntity.setFirstUrl("http://static.app.example/" + response.getString("key"));

                    String json = new Gson().toJson(uploadVideoEntity);
                    LogUtils.d(json);
                    activeWebView.loadJs("selectVideo("+ json +");");
                } catch (JSONException e) {
                    LogUtils.d("上传失败------>" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showRes(R.string.upload_video_error);
            }
        });
    }

    /**
     * The view bridge calls this: type 1 uploads every path as an image, while any other type
     * uploads only the first path as a video, so that list must not be empty.
     */
    public void onSelectVideoPath(int type, List<String> pathList) {
        if (type == 1) {
            for (String path : pathList) uploadImagePath(path);
        } else {
            uploadVideoFile(pathList.get(0));
        }
    }
}
