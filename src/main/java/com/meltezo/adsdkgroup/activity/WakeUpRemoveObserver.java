/*
 * Consumes the result of removing a download wake-up entry, ignoring success and passing failures
 * to ResponseObserver's default handling.
 */
package com.meltezo.adsdkgroup.activity;

import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;

public class WakeUpRemoveObserver extends ResponseObserver<BaseResponse> {

    /**
     * The callback argument is not kept. Only the CompositeDisposable, null when created by
     * CheckInConfirmCallback, reaches the superclass.
     */
    public WakeUpRemoveObserver(CheckInConfirmCallback callback, CompositeDisposable listener) {
        super(listener);
    }

    @Override
    public void onSuccess(BaseResponse response) {
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }
}
