/*
 * Base observer for API calls. It can show a loading dialog while a request runs, passes ok
 * entities to onSuccess and others to onFailure, and turns errors into toasts, dialogs or
 * navigation. onSubscribe keeps the Disposable so that dismissing the loading dialog cancels the
 * request through onDismiss. Subclasses implement only onSuccess and onFailure; the Activity
 * passed in hosts the dialogs, and some error paths finish it. A reply with a failing code
 * normally arrives through onError, as an ApiException thrown by GsonResponseBodyConverter, rather
 * than through onNext.
 */
package com.ralvolor.cn.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.base.ui.dialog.DialogManager;
import com.ralvolor.cn.base.ui.dialog.LoadingDialog;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.ui.activity.MainActivity;
import com.ralvolor.cn.ui.dialog.PermissionsDialog;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.AppContext;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Description: 数据解析subscribe 基类
 */
public abstract class ApiSubscriber<T extends BaseEntity> implements DialogInterface.OnDismissListener, Observer<T> {

    private DialogManager progressManager;
    private Activity mActivity;

    private Disposable disposable;

    @Override
    public void onNext(T data) {
        handleEntity(data);
    }

    /**
     * Shows the loading dialog by default.
     */
    public ApiSubscriber(Activity aty) {
        this(aty, true);
    }

    /**
     * progressManager is created in every case, but the dialog is toggled on and wired to
     * onDismiss only when showProgress is true.
     */
    public ApiSubscriber(Activity aty, boolean showProgress) {
        progressManager = new DialogManager(aty);
        mActivity = aty;
        if (showProgress) {
            progressManager.toggleDialog();
            progressManager.getDialog().setOnDismissListener(this);
        }
    }

    /**
     * Works like the two-argument constructor, except isShowCancel decides whether the back key
     * can dismiss the dialog and so dispose the request.
     */
    public ApiSubscriber(Activity aty, boolean showProgress, boolean isShowCancel) {
        progressManager = new DialogManager(aty);
        mActivity = aty;
        if (showProgress) {
            progressManager.toggleDialog();
            LoadingDialog loadingDialog = progressManager.getDialog();
            loadingDialog.setOnDismissListener(this);
            //是否可以通过back取消
            loadingDialog.setCancelable(isShowCancel);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so onDismiss can dispose the running request.
        disposable = d;
    }


    /**
     * The dialog closes before either callback runs. A non-ok entity shows its message as a toast
     * and then goes to onFailure.
     */
    public void handleEntity(T entity) {
        dismissProgress();
        if (entity.isOk(entity.getCode())) {
            onSuccess(entity);
        } else {
            ToastUtils.showShort(entity.getMessage());
            onFailure(entity.getMessage());
        }
    }

    private void dismissProgress() {
        if (progressManager != null) {
            progressManager.dismissDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // onFailure runs before the dialog closes and before any classification, so subclasses see
        // every error, including those that also navigate away. The message may be null for
        // exceptions that carry none.
        onFailure(e.getMessage());
        // Exceptions that are not ApiException are checked in this order. HttpException (a non-2xx
        // reply) maps to BAD_NETWORK; ConnectException or UnknownHostException map to
        // CONNECT_ERROR; any InterruptedIOException, such as a socket timeout, maps to
        // CONNECT_TIMEOUT. Gson, org.json and text parse errors map to PARSE_ERROR, and anything
        // else to UNKNOWN_ERROR.
        dismissProgress();
        //Handle exception
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Bundle mBundle = new Bundle();

            // Codes are compared as strings. LOGOUT, the three auth codes and "06" each get their
            // own screen or dialog, and every other code falls to the default toast.
            switch (apiException.getCode()) {
                case BaseEntity.LOGOUT:  //已在其他设备登录
                    new ConfirmDialog.Builder()
                            .setTitle("已退出登录")
                            .setMessage("当前账号已在其他设备登录，若非本人操作您的密码可能已经泄露，请立即修改密码。")
                            .setHideCancel(true)
                            .setConfirmListener((dialog, view) -> {
                                //跳转到登录界面
                                AppHelper.logout2();
                                ARouter.getInstance().build("/App/ralvolor/login").navigation();
                                //处理结束则回到登录界面
                                if (!(mActivity instanceof MainActivity)) {
                                    mActivity.finish();
                                }
                            })
                            .create(mActivity)
                            .show();
                    break;

                case BaseEntity.NOT_AUTH:
                case BaseEntity.AUTH_PROGRESS:
                case BaseEntity.AUTH_FAILED:
                    mBundle.putString("mCode", apiException.getCode());
                    mBundle.putString("mMsg", apiException.getMsg());

                    // The code and message travel as extras to the status page, and then the
                    // current Activity is finished.
                    ARouter.getInstance().build("/App/ralvolor/aptitudes/status")
                            .withString("mCode", apiException.getCode())
                            .withString("mMsg", apiException.getMsg())
                            .navigation();
                    mActivity.finish();
                    break;

                case "06":  //没有权限
                    new PermissionsDialog(mActivity)
                            .setTitleText("您没有此权限哦")
                            .setSubTitleText("您没有此权限，看看其他的吧")
                            .setListener((dialog, view) -> mActivity.finish())
                            .show();
                    break;
                default:
                    // An empty message shows nothing. For the three listed messages a fixed
                    // analytics event id is also recorded.
                    if (StringUtils.isNotEmpty(apiException.getMsg())) {
                        ToastUtils.showShort(apiException.getMsg());

                        switch (apiException.getMsg()) {
                            case "手机号码未注册":
                                MobclickAgent.onEvent(AppContext.getContext(), "login_login_page_tips_unregistered");
                                break;
                            case "密码错误":
                                MobclickAgent.onEvent(AppContext.getContext(), "login_login_page_tips_login_info_error");
                                break;
                            case "邀请码不存在!":
                                MobclickAgent.onEvent(AppContext.getContext(), "register_invitation_code_page_tips_code_inexistence");
                                break;
                        }
                    }
                    break;
            }
        } else if (e instanceof HttpException) {
            //HTTP错误
            showErrorToast(ErrorType.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //连接错误
            showErrorToast(ErrorType.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //连接超时
            showErrorToast(ErrorType.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            showErrorToast(ErrorType.PARSE_ERROR);
        } else {
            //未知错误
            showErrorToast(ErrorType.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
        // Closes the dialog again on completion; for a normal reply handleEntity has already
        // closed it.
        dismissProgress();
    }

    /**
     * Each ErrorType maps to one string resource, and UNKNOWN_ERROR shares the default branch.
     */
    private void showErrorToast(ErrorType type) {
        switch (type) {
            case CONNECT_ERROR:
                ToastUtils.showShort(R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showShort(R.string.connect_timeout);
                break;
            case BAD_NETWORK:
                ToastUtils.showShort(R.string.bad_network);
                break;
            case PARSE_ERROR:
                ToastUtils.showShort(R.string.parse_error);
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showShort(R.string.unknown_error);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The checks cover a dismissal that happens before onSubscribe and a repeated dismissal.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public enum ErrorType {
        PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR
    }

    public abstract void onSuccess(T entity);

    /**
     * Gets the entity's message for non-ok entities in onNext, or the exception message in
     * onError, which may be null.
     */
    public abstract void onFailure(String errorMessage);
}
