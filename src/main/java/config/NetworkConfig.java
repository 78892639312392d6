package config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client's settings: it converts bodies with Gson, and its interceptor
 * asks every server call for JSON.
 */
public class NetworkConfig extends Converter.Factory {

    private static final NetworkConfig INSTANCE = new NetworkConfig();

    private final GsonConverterFactory gson = GsonConverterFactory.create();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        // header() replaces any Accept the call set, so every request asks for JSON.
        return chain -> chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson's factory is final, so this class delegates to it rather than extending it.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Gson's converters take every type, so a converter factory added after this one is never
        // reached.
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
