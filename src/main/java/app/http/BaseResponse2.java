/*
 * Parses the shared status, message and code fields from a JSON string, then hands the whole
 * object to the subclass's parseBody.
 */
package app.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求返回数据的基类，包含了所有服务器返回的公用参数定义，即 status、message、code。<p>
 * 不是基于反射实现
 */
public abstract class BaseResponse2 {
    public int status = -1;

    public String message;

    public int code = 0;

    /**
     * Throws JSONException if content is not a JSON object. Missing fields fall back to status -1,
     * an empty message and code 0, so a reply without status fails isStatusOk. parseBody runs
     * before a subclass's own field initializers, and those initializers overwrite values it sets.
     */
    public BaseResponse2(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        status = object.optInt("status", -1);
        message = object.optString("message", "");
        code = object.optInt("code", 0);
        parseBody(object);
    }

    public final int getCode() {
        return code;
    }

    /**
     * 需要子类去实现的解析业务部分，这里只需要把 JSONObject 交给子类即可。
     */
    public abstract void parseBody(JSONObject json);

    public final String getMessage() {
        return message;
    }

    /**
     * 标明服务器端返回数据是否有效，是对接口返回的具体数据业务进行检验。
     */
    public abstract boolean hasContent();

    /**
     * 表明服务器是否正常返回，status 等于 0。true 表示正常返回，false 表示服务器未正常返回。
     * 注意这里的返回，仅指网络或服务器是否为执行异常，但仍然可能为业务错误，则 {@link #hasContent()} 会为 false
     */
    public final boolean isStatusOk() {
        return status == 0;
    }
}
