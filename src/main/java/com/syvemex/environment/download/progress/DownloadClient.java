/*
 * A lazily created singleton that starts one resumable download per call. Each download builds its
 * own OkHttpClient and asks for bytes from the task's offset onward. An interceptor swaps the
 * response body for the task's progress-reporting wrapper before the task, acting as the OkHttp
 * callback, receives the response.
 */
package com.syvemex.environment.download.progress;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import com.syvemex.environment.download.callback.DownloadTask;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadClient {
    private DownloadClient() {
    }

    private final static AtomicReference<DownloadClient> instanceRef = new AtomicReference<>();

    public static DownloadClient getInstance() {
        // compareAndSet makes concurrent first callers all get the same instance; a thread that
        // loses the race drops its own and reads the winner's on the next pass.
        for (; ; ) {
            DownloadClient instance = instanceRef.get();
            if (instance != null) {
                return instance;
            }
            instance = new DownloadClient();
            if (instanceRef.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    public void download(String url, final DownloadTask task) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long fileOffset = task.getStartOffset();
        Request.Builder request = new Request.Builder();
        request.get().url(url)
                .header("RANGE", "bytes=" + fileOffset + "-");
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(task.wrapBody(response))
                        .build();
            }
        });
        final OkHttpClient httpClient = builder.build();
        // enqueue runs the call asynchronously, so the task's onResponse and onFailure run on an
        // OkHttp worker thread.
        httpClient.newCall(request.build()).enqueue(task);
    }


}
