package com.syvemex.environment.download.callback;

/**
 * Error codes here are strings, unlike ProgressCallback's int codes.
 */
public interface ErrorCallback {
  void onError(String errorCode, String errorMessage);
}
