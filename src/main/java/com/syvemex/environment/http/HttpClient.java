/*
 * Holds one eagerly created instance whose OkHttp client is built by init and then used by request
 * to send calls asynchronously. Each call's outcome is posted through MainThread.post to a single
 * ErrorCallback.onError. It carries the response body, with a null error on success or a code and
 * message otherwise; a network failure carries only the exception message. A separate static
 * helper builds an OkHttp builder that uses the platform's default trust store.
 */
package com.syvemex.environment.http;

import com.syvemex.environment.download.callback.ErrorCallback;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.MainThread;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okHttpClient用法:
 * 1. 初始化实例。
 * 2. 拦截器，设置参数等所有操作。
 * 3. 发请求
 */
public class HttpClient {

    private static HttpClient instance = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return instance;
    }

    private OkHttpClient okHttpClient;

    public static OkHttpClient.Builder createDefaultTrustBuilder() {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager x509TrustManager = null;
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            // This exception, like any other in the block, reaches the caller wrapped in a
            // RuntimeException by the catch below.
            if (x509TrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
            // Only the connect timeout is set here; read and write keep OkHttp's defaults, unlike
            // the client built by init.
            builder.connectTimeout(60 * 1, TimeUnit.SECONDS);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化一个client
     */
    public void init(Interceptor interceptor) {
        // Each call replaces the client, so requests sent afterwards use the latest interceptor
        // and timeouts.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        if (interceptor != null)
            builder.addInterceptor(interceptor);
        okHttpClient = builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 发送请求
     */
    public void request(Request.Builder builder, final ErrorCallback listener) {
        // Without a prior init the listener is told at once, on the calling thread, and nothing is
        // sent.
        if (okHttpClient == null) {
            listener.onError("", null);
            return;
        }
        okHttpClient.newCall(builder.build()).enqueue(new ResponseCallback(listener));
    }

    private static class ResponseCallback implements Callback {

        private ErrorCallback listener;

        public ResponseCallback(ErrorCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, final IOException exception) {
            Logger.debug(exception.getLocalizedMessage());
            if (null != listener) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("", exception == null ? null : exception.getLocalizedMessage());
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read fully on OkHttp's background callback thread, so the posted task
            // carries only the finished String.
            final String result = response.body().string();
            String msg = null;
            // Example: a 404 response with message Not Found gives the error 404:Not Found, while
            // a successful response leaves the error null and passes the body as the result.
            if (!response.isSuccessful()) {
                msg = response.code() + ":" + response.message();
            }
            Logger.debugLong(result);
            final String error = msg;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(result, error);
                }
            });
        }
    }
}
