/*
 * Acts as an RxJava observer for BaseModel responses and sends each outcome to one of two
 * callbacks. A code of 200 passes the data string to onSuccess, and any other code or error
 * reaches onFailed with a code and message. A 401 also opens LoginActivity when an Activity was
 * supplied.
 */
package com.selredex.config.net.base;

import android.app.Activity;
import android.content.Intent;

import com.pritevex.app.activity.login.LoginActivity;
import com.pritevex.config.net.base.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import retrofit2.HttpException;

public abstract class RxSubscribe implements Observer<BaseModel> {

    /**
     * Stays null with the no-argument constructor, in which case a 401 skips the redirect.
     */
    public Activity mContext;

    public RxSubscribe() {
    }

    public RxSubscribe(Activity context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel result) {
        if (result.getCode() == 200) {
            onSuccess(result.data);
        } else if (result.getCode() == 401) {
            // Unauthorized: send the user back to the login screen
            intentToLoginActivity();
            // The failure callback still runs after the redirect, receiving 401.
            onFailed(result.getCode(), result.msg);
        } else {
            onFailed(result.getCode(), result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException) {
            // Connection failures are reported as 403, not as a real HTTP status.
            onFailed(403, e.getMessage());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Uses the server's actual HTTP status, for example 500.
            onFailed(httpException.code(), httpException.message());
        } else {
            // Any other throwable, such as a parse error, becomes 405.
            onFailed(405, e.getMessage());
        }
    }

    private void intentToLoginActivity() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    protected abstract void onSuccess(String result);

    @Override
    public void onComplete() {

    }

    /**
     * Does nothing by default, so failures are silently dropped unless a subclass overrides it.
     */
    protected void onFailed(int code, String msg) {

    }
}
