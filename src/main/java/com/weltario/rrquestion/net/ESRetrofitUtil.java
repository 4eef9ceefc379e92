/*
 * Builds one shared Retrofit client lazily and gives callers a transformer that unpacks the
 * server's response envelope. getRetrofit() creates the OkHttp client and Retrofit on first call
 * and returns the same instance afterwards. unwrap() is applied per call, turning each
 * EncryptionBaseResponse into its payload or an error. The token is read on every request, not at
 * build time, so a login or logout takes effect without rebuilding the client.
 */
package com.weltario.rrquestion.net;

import android.text.TextUtils;

import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.net.resp.EncryptionBaseResponse;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp on the base_url setting. Every request carries the saved login token as
 * the "token" header; unwrap() turns the server envelope into its data or an APIException.
 */
public class ESRetrofitUtil {
    /**
     * Null until the first getRetrofit(); guarded by the class lock.
     */
    private static Retrofit retrofit;

    /**
     * synchronized so two threads on first use cannot build two clients.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String token = UserDataCacheManager.getInstance().getToken();
                    // A null or empty token sends the request unchanged; otherwise header()
                    // replaces any token header it already had.
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            // The base URL comes from a string resource and is read only once, on the first build.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MApp.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Emits data when code is "200" and data is present; anything else fails with APIException.
     */
    public static <T> ObservableTransformer<EncryptionBaseResponse<T>, T> unwrap() {
        return new ObservableTransformer<EncryptionBaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<EncryptionBaseResponse<T>> upstream) {
                return upstream.map(new Function<EncryptionBaseResponse<T>, T>() {
                    @Override
                    public T apply(EncryptionBaseResponse<T> response) throws Exception {
                        // Example: code "500" with msg "busy" fails with APIException("500",
                        // "busy"). A "200" envelope with null data fails too; returning null from
                        // map would otherwise end the stream with a NullPointerException.
                        if (!"200".equals(response.code) || response.data == null) {
                            throw new APIException(response.code, response.msg);
                        }
                        return response.data;
                    }
                });
            }
        };
    }

    /**
     * Carries the server's code and msg; getMessage() returns the same msg.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
