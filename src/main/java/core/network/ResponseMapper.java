package core.network;

import com.android.base.net.BaseResponse;

import exception.ApiError;

import h7.h_2;
import h7.i_2;
import h7.j_2;

import m7.g_2;

/**
 * Maps a BaseResponse to a stream that emits its result, or an ApiError when the response failed.
 */
public class ResponseMapper<T> implements g_2<BaseResponse<T>, h_2<T>> {
    @Override
    public h_2<T> apply(final BaseResponse<T> baseResponse) throws Exception {
        return h_2.m(new j_2<T>() {
            @Override
            public void subscribe(i_2<T> emitter) throws Exception {
                if (baseResponse.isSuccess()) {
                    emitter.onNext(baseResponse.result);
                } else {
                    emitter.onError(new ApiError(baseResponse.code, baseResponse.message));
                }
            }
        });
    }
}
