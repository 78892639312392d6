package com.meltezo.adsdkgroup.loader;

import android.util.Log;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an ad SDK server call: onSuccess gets a successful answer, onFailure an error or an
 * answer whose code is not 0. The subscription joins the given CompositeDisposable, if any.
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    private final CompositeDisposable disposables;

    public ResponseObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public void onBefore() {
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        Log.w("adSdk", "request failed: " + e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription joins the group before onBefore runs, so disposing the group cancels
        // the call.
        if (disposables != null) disposables.add(d);
        onBefore();
    }

    @Override
    public void onNext(T t) {
        // A BaseResponse whose isSuccess is false goes to onFailure with its msg; any other type
        // always counts as success.
        if (t instanceof BaseResponse && !((BaseResponse) t).isSuccess()) {
            onFailure(new IllegalStateException(((BaseResponse) t).msg));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The default onFailure only logs, so a caller that needs to react must override it.
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
