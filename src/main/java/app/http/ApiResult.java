/*
 * Immutable outcome of an API call, holding parsed data, an error code, or both. Only data with no
 * error counts as success.
 */
package app.http;

import net.ResultCode;

/**
 * 对API调用的结果进行安全封装。<p>
 * API调用结果<p>
 * 表示要么执行成功得到返回数据，要么执行失败得到错误信息
 */
public class ApiResult<T> {

    public final T data;

    public final ResultCode error;


    public ApiResult(T data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(T data, ResultCode code) {
        this.data = data;
        this.error = code;
    }

    public ApiResult(ResultCode code) {
        this.data = null;
        this.error = code;
    }

    /**
     * 返回一个只有错误码的实例
     * @param code 错误码包装类
     * @return ApiResult
     */
    public static <T> ApiResult<T> ofError(ResultCode code) {
        return new ApiResult<>(code);
    }

    /**
     * 返回一个只有数据的实例
     * @param data 网络请求返回数据
     */
    public static <T> ApiResult<T> ofData(T data) {
        return new ApiResult<>(data);
    }

    /**
     * 返回一个既有数据又有错误码的实例
     */
    public static <T> ApiResult<T> ofDataWithError(T data, ResultCode code) {
        return new ApiResult<>(data, code);
    }

    /**
     * 返回错误码
     */
    public ResultCode getError() {
        return this.error;
    }

    /**
     * 返回正常数据
     */
    public T getData() {
        return this.data;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess() {
        // Results from ofDataWithError carry data yet return false here, as does ofData(null).
        return this.data != null && this.error == null;
    }
}
