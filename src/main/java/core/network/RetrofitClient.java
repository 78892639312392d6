package core.network;

import java.util.concurrent.TimeUnit;

import k9.n_2;

import l9.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import config.NetworkConfig;

public class RetrofitClient {

    public n_2 retrofit;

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
        return retrofit.d(clz);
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
        n_2.b_2 builder = new n_2.b_2();
        builder.g(okHttpClient);
        builder.a(h_2.d());
        builder.b(config);
        builder.c(AppConfig.getApiHost());

        retrofit = builder.e();
    }

    public static class RetrofitClientHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();

        public static RetrofitClient getInstance() {
            return INSTANCE;
        }
    }
}
