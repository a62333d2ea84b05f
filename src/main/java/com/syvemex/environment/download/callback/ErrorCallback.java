package com.syvemex.environment.download.callback;

/**
 * Gets the response body (empty when the request failed) and the error message, null on success.
 */
public interface ErrorCallback {
  void onError(String result, String errorMessage);
}
