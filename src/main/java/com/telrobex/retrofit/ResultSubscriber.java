/*
 * Subscriber for ApiResult streams that dismisses an optional loading dialog, then routes each
 * result by isSuccess to onSuccess or onFailure. Stream errors are logged and turned into a local
 * ApiResult. That result has status ERROR_NET for IOExceptions and ERROR_OTHER otherwise, with a
 * message taken from the host's resources. It also goes to onFailure, whose default shows the
 * host's toast.
 */
package com.telrobex.retrofit;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<ApiResult<T>> {

    private Context context;
    private LoadingDialog loadingDialog;

    public ResultSubscriber() {
    }

    /**
     * The context is used only when dismissing the dialog, where a finishing Activity suppresses
     * the dismiss.
     */
    public ResultSubscriber(Context context) {
        this.context = context;
    }

    /**
     * IOExceptions are reported as network errors and everything else as other errors. The message
     * text comes from the application's resources and is handed to onFailure.
     */
    public void handleError(Throwable throwable){
        ApiResult<T> errorResult = new ApiResult<T>();

        if(throwable instanceof IOException){
            errorResult.setStatus(ApiResult.Status.ERROR_NET);
            errorResult.setMsg(AppManager.getInstance().getApplication().getString(R.string.error_net));
        }else{
            errorResult.setStatus(ApiResult.Status.ERROR_OTHER);
            errorResult.setMsg(AppManager.getInstance().getApplication().getString(R.string.error_other));
        }
        onFailure(errorResult);
    }


    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("result:" + e.toString());
        dismissLoading();
        handleError(e);
        // Ends the error path through onCompleted, so a subclass override of onCompleted also runs
        // after errors.
        onCompleted();
    }

    @Override
    public void onNext(ApiResult<T> result) {
        Logger.log("result：" + result.toString());
        dismissLoading();
        // A server-side failure code reaches onFailure carrying the server's code and msg, not
        // through onError.
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    public abstract void onSuccess(ApiResult<T> result);

    /**
     * Shows the server's or the local error message through the host's toast callback.
     */
    public void onFailure(ApiResult<T> result) {
        AppManager.getInstance().toast(result);
    }

    private void dismissLoading() {
        if (loadingDialog != null && context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            loadingDialog.dismiss();
        }
    }
}
