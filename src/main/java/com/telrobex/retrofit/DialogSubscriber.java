/*
 * Base RxJava subscriber that dismisses an optional dialog before handing each item to onSuccess
 * or each error to onFailure. It then runs onFinish, printing and swallowing any exception it
 * throws. IOExceptions also show a short network-error toast using the host application's context.
 */
package com.telrobex.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import rx.Subscriber;

public abstract class DialogSubscriber<T> extends Subscriber<T> {
    private Dialog dialog;
    private Context context;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.log("result:" + e.toString());
        if (e instanceof IOException) {
            Context context = AppManager.getInstance().getApplication();
            Toast.makeText(context, context.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
        }
        dismissDialog();
        onFailure(e);
        finish();
    }

    @Override
    public void onNext(T t) {
        dismissDialog();
        onSuccess(t);
        finish();
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e){

    }

    public void onFinish(){

    }

    /**
     * Does nothing unless both dialog and context are set, and skips dismissal when the context is
     * an Activity that is finishing.
     */
    private void dismissDialog() {
        if (dialog != null && context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            dialog.dismiss();
        }
    }

    private void finish(){
        try {
            onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
