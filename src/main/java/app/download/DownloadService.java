/*
 * Retrofit endpoint that GETs any absolute URL, with @Streaming so the body is streamed rather
 * than buffered.
 */
package app.download;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface DownloadService {
	@GET
	@Streaming
	Observable<ResponseBody> download(@Url String url);
}
