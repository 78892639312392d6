/*
 * Holds the status code, message and body stream of one HTTP reply. ApiRequest reads the body, and
 * isSuccess is true only for status 200.
 */
package app.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
	public int statusCode;
	public String message;
	public InputStream body;

	public HttpResponse(int statusCode, String message, long dataLength,
			InputStream body) {
		this.statusCode = statusCode;
		this.message = message;
		this.body = body;
	}

	public InputStream getBody() {
		return body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getMessage() {
		return message;
	}
	
	public boolean isSuccess() {
		return statusCode == HttpURLConnection.HTTP_OK;
	}
}
