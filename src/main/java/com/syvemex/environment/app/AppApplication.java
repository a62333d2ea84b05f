/*
 * Application subclass that publishes itself as a static instance at process start. It then
 * initialises preferences, and gives the HTTP client a request interceptor built from an
 * overridable hook.
 */
package com.syvemex.environment.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.syvemex.environment.base.http.log.RequestInterceptor;
import com.syvemex.environment.http.HttpClient;
import com.syvemex.environment.download.callback.RequestHook;
import com.syvemex.environment.imagepicker.PreferenceHelper;

public class AppApplication extends Application {
  private static AppApplication instance;

  public static AppApplication getInstance() {
    return instance;
  }

  /**
   * Subclasses override this to supply their own hook; the default NOOP hook is wrapped into the
   * RequestInterceptor in onCreate.
   */
  protected RequestHook getRequestHook() {
    return RequestHook.NOOP;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs in attachBaseContext so secondary dex files are loaded before onCreate and any later
    // class loading.
    MultiDex.install(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the inits below; getInstance returns null until this line has run.
    instance = this;
    PreferenceHelper.getInstance().init(this);
    HttpClient.getInstance()
        .init(new RequestInterceptor(getRequestHook()));
  }
}
