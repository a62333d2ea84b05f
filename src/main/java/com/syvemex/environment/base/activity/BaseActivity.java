/*
 * Base FragmentActivity that fixes the setup order for subclasses. onCreate sets the layout from
 * getLayoutId, applies the status bar options, binds ButterKnife views and registers with
 * EventBus, and then calls initView and initData. onDestroy undoes this by closing the loading
 * dialog and releasing the binding and the registration. It also provides a single-slot permission
 * helper, a lazily created loading dialog, activity launch helpers, and finishing on an
 * EventTokenOut event.
 */
package com.syvemex.environment.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvemex.environment.ui.dialog.impl.ProgressDialog;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.paging.PagingView;
import com.syvemex.environment.paging.Placeholder;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.core.utils.statusbar.StatusBarUtils;
import com.syvemex.environment.entity.EventTokenOut;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements Placeholder, PagingView {
  /**
   * Holds only the latest listener; a second request made before the first result arrives replaces
   * it, so the first listener never hears back.
   */
  private DataListener permissionListener;
  private ProgressDialog loadingDialog;
  /**
   * Simple name of the runtime subclass, used as the log tag by logMessage.
   */
  protected String tag = getClass().getSimpleName();
  /**
   * Set by bindViews and cleared to null by releaseResources.
   */
  protected Unbinder unbinder;

  public void openActivity(Activity from, Class<? extends Activity> activityClass, Bundle b) {
    Intent i = new Intent(from, activityClass);
    // CLEAR_TOP finishes any activities above an existing instance of the target in its task;
    // extras are attached only when a bundle is given.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (b != null) {
      i.putExtras(b);
    }
    startActivity(i);
  }

  public void openActivity(Class<? extends Activity> activityClass) {
    // Chains with a null bundle to the overload below, which uses this activity as the source.
    openActivity(activityClass, null);
  }

  public void openActivity(Class<? extends Activity> activityClass, Bundle b) {
    openActivity(getContext(), activityClass, b);
  }

  /**
   * Shows the loading dialog with the given message.
   *
   * @param message text message which will be shown
   */
  public void showLoading(String message) {
    showLoading(message, false);
  }

  public void showLoading(String message, boolean cancelable) {
    // cancelable only takes effect when the dialog is first created; later calls with another
    // value leave it unchanged.
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(getContext());
      loadingDialog.setCancelable(cancelable);
    }
    loadingDialog.setMessage(message);
    // Repeated calls while the dialog is showing only change its message.
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  protected void logMessage(String... msgs) {
    // Messages are joined without separators, so ("a", "b") logs "Log: ab".
    StringBuffer buffer = new StringBuffer();
    for (String msg : msgs) {
      buffer.append(msg);
    }
    Logger.debugLongWithTag(tag, "Log: " + buffer.toString());
  }

  /**
   * If every permission is already granted, onGranted runs right away, so the listener must be
   * non-null. Otherwise the result comes through onRequestPermissionsResult with request code 100.
   */
  public void requestPermissions(String[] permissions, DataListener listener) {
    this.permissionListener = listener;
    // Only permissions not yet granted are asked for: with two permissions where one is already
    // granted, the prompt and its result cover only the other one.
    List<String> needRequests = new ArrayList<>();
    for (String permission : permissions) {
      int ret = ContextCompat.checkSelfPermission(this, permission);
      if (ret != PackageManager.PERMISSION_GRANTED) {
        needRequests.add(permission);
      }
    }
    if (!needRequests.isEmpty()) {
      // Request code 100 must match the check in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, needRequests.toArray(new String[needRequests.size()]), 100);
    } else {
      this.permissionListener.onGranted();
    }
  }

  protected int getCompatColor(int colorRes) {
    return ContextCompat.getColor(this, colorRes);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layoutId = getLayoutId();
    // A layout id of 0 skips setContentView entirely.
    if (layoutId != 0) {
      setContentView(layoutId);
    }
    setupStatusBar();
    // Binding comes after setContentView so ButterKnife finds the inflated views; initView and
    // initData then see the bound fields.
    bindViews();
    initView();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The loading dialog is closed here so it does not stay attached to the destroyed activity.
    dismissLoading();
    releaseResources();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 100) {
      // An empty result, as when the request is interrupted, calls neither onGranted nor onDenied.
      if (grantResults.length > 0) {
        List<String> fails = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
          final int result = grantResults[i];
          // permissions and grantResults are parallel arrays, and index i pairs a name with its
          // result.
          final String permission = permissions[i];
          if (result != PackageManager.PERMISSION_GRANTED) {
            fails.add(permission);
          }
        }
        // onGranted runs only when every requested permission was granted; otherwise onDenied gets
        // just the names that failed.
        if (fails.isEmpty()) {
          if (permissionListener != null) {
            permissionListener.onGranted();
          }
        } else {
          if (permissionListener != null) {
            permissionListener.onDenied(fails);
          }
        }
      }
    }
  }

  @Override
  public void setContentView(int viewResourceId) {
    // Subclasses override this; BaseTitleActivity wraps the layout in a title frame here.
    super.setContentView(viewResourceId);
  }

  public boolean useLightStatusBar() {
    return false;
  }

  public boolean useTransparentStatusBar() {
    return false;
  }

  /**
   * Delivered on the main thread, so finish runs there; every registered activity whose
   * shouldFinishOnTokenOut returns true closes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTokenOut(EventTokenOut token) {
    Logger.debug("onTokenOut:" + getClass().getName());
    if (shouldFinishOnTokenOut()) {
      finish();
    }
  }

  public BaseActivity getContext() {
    return this;
  }

  /**
   * Whether the activity finishes when the token expires.
   */
  protected boolean shouldFinishOnTokenOut() {
    return true;
  }

  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Binds the views of this activity and registers it for events.
   */
  public void bindViews() {
    unbinder = ButterKnife.bind(this);
    EventBus.getDefault().register(this);
  }

  /**
   * Unbinds the views and unregisters from events.
   */
  public void releaseResources() {
    // Unbinder.EMPTY is skipped, and clearing the field afterwards stops a second call from
    // unbinding again.
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
    }
    unbinder = null;
    // Unregisters without checking, so this must pair with the registration in bindViews.
    EventBus.getDefault().unregister(this);
  }

  public void setupStatusBar() {
    // The two options are independent: both can apply, with transparency set first.
    if (useTransparentStatusBar()) {
      StatusBarUtils.setTransparent(this, true);
    }
    if (useLightStatusBar()) {
      StatusBarUtils.setLightMode(this);
    }
  }

  public void showDefaultLoading() {
    showLoading("正在加载...");
  }
}
