/*
 * Bridges a Crosswalk XWalkView to the hosting Activity. It shows JavaScript alerts as native
 * dialogs, decides how navigations are loaded, turns tel: links into a confirmed phone call, feeds
 * a picked image back to a page's file input, and drives a loading dialog and an error overlay.
 * Both the view and the Activity are held weakly, so work that needs the Activity is skipped or
 * falls back once it is gone. setWebView must run before any load or navigation callback, because
 * every path that loads, reloads or shows the error page dereferences that reference. Per page,
 * the expected order is onLoadUrl, then optionally onReceivedError, then onLoadSuccess.
 */
package com.ralvolor.cn.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.base.ui.dialog.LoadingDialog;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkView;

public class XWalkWebViewListener {

    //用于存放webView的弱引用
    protected WeakReference<XWalkView> webView;

    /**
     * Pending file-chooser callback. Whichever onAction overload the album picker reaches first
     * answers it at most once and then clears it.
     */
    private ValueCallback<Uri> uploadMsg;
    private LoadingDialog loadingDialog;
    /**
     * When false, loadUrlCommon neither shows the loading dialog nor records currentUrl.
     */
    private boolean isShowLoading = true;
    /**
     * When true, http links skip the first branch of onShouldOverrideUrlLoading and are loaded by
     * its final else instead.
     */
    private boolean isShowLocaWebView = false;//是否在当前页面打开
    /**
     * showErrorPage sets this and loadUrlCommon resets it, so onLoadSuccess hides the overlay only
     * when no error was reported since the last load started.
     */
    private boolean mIsErrorPage = false;
    private View mErrorView;
    /**
     * Holds the last http URL whose load showed the loading dialog, and stays empty until then.
     * onShouldOverrideUrlLoading compares against it, and the error page's reload button loads it
     * again.
     */
    private String currentUrl = "";
    private WeakReference<Activity> weakReference;

    public XWalkWebViewListener(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    /**
     * The dialog cannot be cancelled and only its OK button confirms the result, so the script
     * waits until the user taps it. Without a live Activity the message only appears as a toast
     * and the result is not confirmed. Returning true, even after a caught exception, tells the
     * engine the alert was handled here.
     */
    boolean onJsAlert(XWalkView xWalkView, String url, String message,
                      XWalkJavascriptResult xWalkJavascriptResult) {
        try {
            if (weakReference != null && weakReference.get() != null) {
                new AlertDialog.Builder(weakReference.get())
                        .setTitle("温馨提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> xWalkJavascriptResult.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                ToastUtils.showShort(message);
            }
        } catch (Exception ex) {

        }
        return true;
    }


    /**
     * Every branch except tel: loads the URL into the same view, and the method returns true so
     * the engine does not navigate on its own. For a tel: link the dialog shows only the text
     * after the four-character "tel:" prefix.
     */
    boolean onShouldOverrideUrlLoading(XWalkView view, String url) {
        try {
            LogUtils.debug("isShowLocaWebView==>" + isShowLocaWebView);
            if (weakReference != null && weakReference.get() != null) {
                // An http URL equal to currentUrl, or any URL while isShowLocaWebView is true,
                // skips this branch and is loaded by the final else.
                if (url.startsWith("http") && !isShowLocaWebView && !currentUrl.equals(url)) {
                    //http 链接在当前 WebView 中打开
                    webView.get().loadUrl(url);
                } else if (url.startsWith("tel:")) {
                    //这里不让走webview打开的链接之一
                    new ConfirmDialog.Builder()
                            .setMessage(url.substring(4))
                            .setTitle("拨打电话")
                            .setConfirmListener((dialog, many) -> {
                                dialog.dismiss();
                                //拨打电话
                                call(url);
                            })
                            .setCancelText("取消")
                            .create(weakReference.get())
                            .show();

                } else {
                    //一系列的其他情况
                    LogUtils.debug("本页打开==>" + url);
                    webView.get().loadUrl(url);
                }
            } else {
                //一系列的其他情况
                LogUtils.debug("本页打开==>" + url);
                // With no live Activity there is nothing to attach a dialog to, so even tel: links
                // are handed to the view here.
                webView.get().loadUrl(url);
            }

        } catch (Exception ex) {
            LogUtils.debug(ex);
        }
        return true;
    }


    /**
     * Asks for CALL_PHONE at runtime and dials only when it is granted; a denial ends without any
     * message. The whole tel: URL goes to Uri.parse, so ACTION_CALL places the call directly
     * instead of opening the dialer. NEW_TASK together with CLEAR_TASK starts the call in a fresh
     * task.
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    private void call(String phoneUrl) {
        //打开权限请求
        new RxPermissions(weakReference.get())
                //请求拨打电话权限
                .request(android.Manifest.permission.CALL_PHONE)
                //允许拨打电话
                .subscribe(granted -> {
                    if (granted) {
                        @SuppressLint("MissingPermission") Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse(phoneUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        weakReference.get().startActivity(intent);
                    }
                });
    }

    private void onAction(ArrayList<AlbumFile> files) {
        if (!files.isEmpty()) {
            AlbumFile albumFile = files.get(0);
            Uri uri = Uri.fromFile(new File(albumFile.getPath()));
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(uri);
                uploadMsg = null;
            }
        } else if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
            uploadMsg = null;
        }
    }

    /**
     * Cancelling the picker answers null as well; the reason text is not used.
     */
    private void onAction(@NonNull String reason) {
        //如果uploadMsg不为空，则重新设置为空，并传空回去
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
            uploadMsg = null;
        }
    }

    /**
     * The callback is stored before the picker starts because the answer arrives later through
     * onResult or onCancel. The picker is image-only, shows two columns with a camera entry, and
     * takes its status-bar and toolbar colours from baseColor.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.uploadMsg = uploadMsg;
        LogUtils.debug("openFileChooser");
        Album.image(weakReference.get())
                .singleChoice()
                .widget(Widget.newDarkBuilder(weakReference.get())
                        .statusBarColor(ContextCompat.getColor(weakReference.get(),
                                R.color.baseColor))
                        .toolBarColor(ContextCompat.getColor(weakReference.get(),
                                R.color.baseColor))
                        .build())
                .camera(true)
                .columnCount(2)
                .onResult(files -> onAction(files))
                .onCancel(reason -> onAction(reason))
                .start();
    }

    /**
     * The parameter shadows the field, and only http URLs with loading enabled are copied into
     * this.currentUrl. The dialog is created once and reused for later loads.
     */
    private void loadUrlCommon(String currentUrl) {

        mIsErrorPage = false;

        if (ObjectUtils.isNull(loadingDialog)) {
            loadingDialog = new LoadingDialog(weakReference.get());
        }

        if (currentUrl.startsWith("http") && loadingDialog != null && isShowLoading) {
            this.currentUrl = currentUrl;
            loadingDialog.show();
        }
    }


    /**
     * 加载完毕
     */
    public void onLoadSuccess() {
        // The loading dialog is dismissed on every completion. The error overlay stays up if
        // onReceivedError ran during this load, because only the next onLoadUrl clears
        // mIsErrorPage.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (!mIsErrorPage) {
            hideErrorPage();
        }
    }

    public void onLoadUrl(String url) {
        loadUrlCommon(url);
    }

    /**
     * ReceivedError
     */
    public void onReceivedError() {
        showErrorPage();
    }

    /**
     * Any visible loading dialog is dismissed first so it does not cover the overlay. The error
     * view is inflated and added to the web view only on the first call; later calls just show it
     * again.
     */
    protected void showErrorPage() {
        //关闭可能在显示
        if (ObjectUtils.isNotNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        LogUtils.debug("showErrorPage==>");
        mIsErrorPage = true;
        if (mErrorView == null) {
            mErrorView = View.inflate(webView.get().getContext(), R.layout.item_error, null);
            TextView reload = (TextView) mErrorView.findViewById(R.id.reload);
            reload.setOnClickListener(v -> {
                if (webView.get() != null) {
                    // With no recorded URL the reload falls back to the home page, adding the
                    // current time as a query value so each reload URL differs.
                    if (StringUtils.isEmpty(currentUrl)) {
                        currentUrl = String.format(Locale.getDefault(), "%s?_time=%d",
                                "https://m.app.example/user/index.html", System.currentTimeMillis());
                    }
                    // View.post queues the load on the view's UI thread instead of running it
                    // inside the click handler.
                    webView.get().post(() -> webView.get().loadUrl(currentUrl));
                }
            });

            // prevent click through
            mErrorView.setOnClickListener(null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions stretches the overlay over the whole web view,
            // covering the page content.
            webView.get().addView(mErrorView, params);
        }
        AppHelper.showView(mErrorView);
    }

    protected void hideErrorPage() {
        if (mErrorView != null) {
            AppHelper.hideView(mErrorView);
        }
    }

    /**
     * Held weakly so this listener does not keep the view alive. Call it before any load or
     * navigation callback.
     */
    public void setWebView(XWalkView webView) {
        this.webView = new WeakReference<>(webView);
    }
}
