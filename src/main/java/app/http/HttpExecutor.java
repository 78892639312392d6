/*
 * Sends an HttpRequest and returns its raw response for ApiRequest.doRequest.
 */
package app.http;

import net.HttpRequest;

public interface HttpExecutor {
    HttpResponse execute(HttpRequest request);
}
