package core.network;

import com.android.base.net.BaseResponse;

import error.ApiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a BaseResponse to a stream that emits its result, or an ApiError when the response failed.
 */
public class ResponseMapper<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(final BaseResponse<T> baseResponse) throws Exception {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (baseResponse.isSuccess()) {
                    if (baseResponse.result != null) {
                        emitter.onNext(baseResponse.result);
                    }
                    emitter.onComplete();
                } else {
                    emitter.onError(new ApiError(baseResponse.code, baseResponse.message));
                }
            }
        });
    }
}
