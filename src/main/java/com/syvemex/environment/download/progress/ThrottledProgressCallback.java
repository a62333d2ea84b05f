/*
 * Forwards every ProgressCallback event to a wrapped callback by posting it through MainThread, so
 * the wrapped callback runs there. Progress is the only event that can be dropped, when it comes
 * too soon after the last one passed on.
 */
package com.syvemex.environment.download.progress;

import com.syvemex.environment.imagepicker.MainThread;

public class ThrottledProgressCallback implements ProgressCallback {
  private ProgressCallback callback;
  /**
   * The time of the last forwarded progress; it starts at 0, so the first update passes, and it is
   * read and written only inside posted runnables.
   */
  private long lastUpdateTime;
  public ThrottledProgressCallback(ProgressCallback callback){
      this.callback = callback;
  }

  @Override
  public void onProgress(int progress) {
      if(callback!=null){
          // Only progress runnables are posted with the extra argument 100; the other events use
          // the one-argument post.
          MainThread.post(new Runnable() {
              @Override
              public void run() {
                  long cTime = System.currentTimeMillis();
                  long interval = cTime - lastUpdateTime;
                  // Progress passes only when at least 300 ms have gone by since the last one
                  // passed; for example, updates at 0, 100 and 350 ms forward the first and the
                  // third. A dropped value is not sent later.
                  if(interval>=300) {
                      callback.onProgress(progress);
                      lastUpdateTime = System.currentTimeMillis();
                  }
              }
          },100);
      }
  }

  @Override
  public void onError(int code, String error) {
      if(callback!=null){
          MainThread.post(new Runnable() {
              @Override
              public void run() {
                  callback.onError(code,error);
              }
          });
      }
  }

  @Override
  public void onStart(long totalSize) {
      if(callback!=null){
          MainThread.post(new Runnable() {
              @Override
              public void run() {
                  callback.onStart(totalSize);
              }
          });
      }
  }

  @Override
  public void onException(String error) {
      if(callback!=null){
          MainThread.post(new Runnable() {
              @Override
              public void run() {
                  callback.onException(error);
              }
          });
      }
  }

  @Override
  public void onComplete(String absoluteFile) {
      if(callback!=null){
          MainThread.post(new Runnable() {
              @Override
              public void run() {
                  callback.onComplete(absoluteFile);
              }
          });
      }
  }
}
