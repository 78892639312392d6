/*
 * Base for synchronous signed API calls. A subclass supplies the request, its parser and a name,
 * and doRequest runs the fixed sequence: build, add nonce, sign, execute, validate. Every outcome
 * comes back as an ApiResult, with each failing stage mapped to its own ResultCode and any
 * exception mapped to EXCEPTION. appKey and appToken are instance fields set at the start of each
 * doRequest and read by signRequest.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import net.HttpRequest;
import net.ResultCode;

import sign.SignUtils;

import stream.IoUtil;

import app.toolkit.AppLog;
import util.NonceUtil;

/**
 * api请求接口，对地址、参数、签名、返回等进行封装。<p>
 * 参数 T 为请求返回的结果，一般为实现了 {@link BaseResponse2} 的类。
 */
public abstract class ApiRequest<T extends BaseResponse2> {
    public String appKey;

    public String appToken;

    public final String url;

    public ApiRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be null");
        }
        this.url = url;
        System.currentTimeMillis();
    }

    /**
     * 将 {@link #buildRequest()} 返回的 {@link HttpRequest} 使用同步请求执行，得到 {@link ApiResult}
     */
    public final ApiResult<T> request(Context context, String key, String token) {
        return requestWithExtra(context, key, token, null);
    }

    /**
     * extraParams 未被使用
     */
    public final ApiResult<T> requestWithExtra(Context context, String key, String token,
                                                JSONObject extraParams) {
        return doRequest(new UrlConnectionExecutor(), context, key, token);
    }

    /**
     * 发送网络请求
     * @param executor     http 执行器
     * @param context      上下文
     * @param appKey       应用 key
     * @param appToken     应用 token
     * @return ApiResult
     */
    public final ApiResult<T> doRequest(HttpExecutor executor, Context context,
                                      String appKey, String appToken) {
        try {
            // These must be stored before signRequest runs, because it reads the fields rather
            // than parameters.
            this.appKey = appKey;
            this.appToken = appToken;

            // 构建请求
            HttpRequest request = addNonce(buildRequest());
            // The nonce is already in the request when it is signed. If buildRequest returns null,
            // addNonce and signRequest pass it through and the log line below throws, which ends
            // in EXCEPTION.
            signRequest(request);
            AppLog.debugTagged(getLogTag(), "HttpRequest: " + request.toString());

            long start = System.currentTimeMillis();

            // 执行请求
            HttpResponse response = executor.execute(request);

            onResponse(response, start);

            // 结果处理
            return handleResponse(response);
        } catch (Exception e) {
            // Any exception from building, signing, executing or parsing lands here and becomes
            // EXCEPTION.
            AppLog.errorTagged(getLogTag(), "request exception", e);
            return ApiResult.ofError(ResultCode.EXCEPTION);
        }
    }

    /**
     * 子类实现解析响应结果。<p>
     * 将网络返回的 response 字符串解析为 T 类型的对象。
     */
    public abstract T parseResponse(String response);

    /**
     * 子类实现构建请求。<p>
     * 生成一个 {@link HttpRequest}，业务方在这里提供请求的接口地址（一般由 {@link #url} 组装）、请求参数，
     * 接口调用方式（一般是get或post）、编码方式、协议与域名、User-Agent等。
     * @return HttpRequest
     */
    public abstract HttpRequest buildRequest();

    public final HttpRequest addNonce(HttpRequest request) {
        if (request == null) {
            return null;
        }
        request.addParam("nonce", generateNonce());
        return request;
    }

    /**
     * 从返回的url链接中取出response信息
     * @param response url请求返回结果的包装类
     * @return response
     */
    public final String extractBody(HttpResponse response) {
        if (response != null && response.getBody() != null) {
            byte[] bytes = IoUtil.readBytes(response.getBody());
            if (bytes != null) {
                // Reads the whole body into memory and decodes it with the platform default
                // charset.
                String body = new String(bytes);
                AppLog.debugTagged(getLogTag(), String.format("HttpResponse: %s", body));
                return body;
            }
        }
        return null;
    }

    /**
     * 请求结束后的回调，子类可重写
     * @param response http返回
     * @param start    开始请求的时间戳
     */
    public void onResponse(HttpResponse response, long start) {
    }

    /**
     * 对返回的状态进行校验。<p>
     * 解析 response 数据，判断成功则取出响应。<p>
     * 失败则生成不同的ResponseCode，判断出错误类型。
     * @param response http返回
     * @return ApiResult 包含解析后的数据或者错误码
     */
    public final ApiResult<T> handleResponse(HttpResponse response) {
        // Checks run in order, and the first failing one decides the code. An empty body gives
        // NULL_RESPONSE, an unparseable body gives INVALID_RESPONSE, a status other than 0 gives
        // SERVER, and missing content gives NO_CONTENT. The last two still carry the parsed data.
        String bodyStr = extractBody(response);
        if (TextUtils.isEmpty(bodyStr)) {
            AppLog.infoTagged(getLogTag(), "response null");
            return ApiResult.ofError(ResultCode.NULL_RESPONSE);
        }

        T parseResult = parseResponse(bodyStr);
        if (parseResult == null) {
            AppLog.infoTagged(getLogTag(), "response invalid");
            return ApiResult.ofError(ResultCode.INVALID_RESPONSE);
        }

        if (!parseResult.isStatusOk()) {
            AppLog.infoTagged(getLogTag(), "response error, message: " + parseResult.getMessage());
            return ApiResult.ofDataWithError(parseResult, ResultCode.SERVER);
        }

        if (!parseResult.hasContent()) {
            AppLog.infoTagged(getLogTag(), "response no content");
            return ApiResult.ofDataWithError(parseResult, ResultCode.NO_CONTENT);
        }

        return ApiResult.ofData(parseResult);
    }

    public final void signRequest(HttpRequest request) {
        if (request == null) {
            AppLog.infoTagged(getLogTag(), "HttpRequest is null, skip sign");
            return;
        }
        // Signing needs both key and token; if either is empty, the request is sent unsigned.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appToken)) {
            request.addParam("appKey", appKey);
            // appKey is added first, then the signature is computed from the path, query and body
            // params as they stand at that point, together with the token.
            request.addParam("sign", SignUtils.sign(request.getPath(), request.getQuery(), request.getBodyParams(), appToken));
            return;
        }
        AppLog.infoTagged(getLogTag(), "No appKey or appToken, maybe need one");
    }

    public final String getLogTag() {
        // For example, getApiName returning "user" gives the tag "user@SV".
        return getApiName() + "@SV";
    }

    /**
     * 返回日志标识。<p>
     * 表示一个api请求的来源，一般跟请求的地址有关。
     */
    public abstract String getApiName();

    /**
     * 生成一个随机数。
     * @return 随机数
     */
    public final String generateNonce() {
        return NonceUtil.generate();
    }
}
