/*
 * Lets callers rewrite a request before it is sent and a response after it arrives, with the
 * interceptor chain at hand. NOOP returns both unchanged.
 */
package com.syvemex.environment.download.callback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHook {
  RequestHook NOOP = new RequestHook() {
    @Override
    public Request onRequest(Interceptor.Chain chain, Request request) {
      return request;
    }

    @Override
    public Response onResponse(String requestBody, Interceptor.Chain chain, Response response) {
      return response;
    }
  };

  Request onRequest(Interceptor.Chain chain, Request request);
  /**
   * Only the response side may throw IOException, and it also gets the request body as a string.
   */
  Response onResponse(String requestBody, Interceptor.Chain chain, Response response) throws IOException;

}
