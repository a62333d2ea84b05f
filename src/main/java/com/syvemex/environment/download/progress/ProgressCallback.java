/*
 * The events of one download: start with the total size, progress percentages, completion with the
 * file path, and error or exception messages.
 */
package com.syvemex.environment.download.progress;

public interface ProgressCallback {
  void onProgress(int progress);
  void onError(int errorCode,String error);
  void onStart(long totalSize);
  void onException(String error);
  void onComplete(String absoluteFile);
}
