package core.network;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import config.NetworkConfig;

public class RetrofitClient {

    public Retrofit retrofit;

    public HttpLoggingInterceptor loggingInterceptor;

    public OkHttpClient okHttpClient;

    private RetrofitClient() {
        NetworkConfig config = NetworkConfig.getInstance();
        initOkHttp(config);
        initRetrofit(config);
    }

    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.getInstance();
    }

    public <T> T create(Class<T> clz) {
        return retrofit.create(clz);
    }

    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }


    public final void initOkHttp(NetworkConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true);

        loggingInterceptor = new HttpLoggingInterceptor();
        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(config.getInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    public final void initRetrofit(NetworkConfig config) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(config);
        builder.baseUrl(AppConfig.getApiHost());

        retrofit = builder.build();
    }

    public static class RetrofitClientHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();

        public static RetrofitClient getInstance() {
            return INSTANCE;
        }
    }
}
