/*
 * Lets a RequestHook replace each outgoing request and then see the response along with the
 * request body as text. intercept gets the request from the hook, copies its body into a buffer as
 * UTF-8, sends it on, and passes body text, chain and response to the hook.
 */
package com.syvemex.environment.base.http.log;

import com.syvemex.environment.download.callback.RequestHook;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Passes each request and its response through the hook.
 */
public class RequestInterceptor implements Interceptor {
    private final RequestHook hook;

    public RequestInterceptor(RequestHook hook) {
        this.hook = hook;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = hook.onRequest(chain, chain.request());
        String requestBody = null;
        // requestBody stays null for requests that carry no body.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readUtf8();
        }
        // The request the hook returned, not the chain's original, is the one sent.
        return hook.onResponse(requestBody, chain, chain.proceed(request));
    }
}
