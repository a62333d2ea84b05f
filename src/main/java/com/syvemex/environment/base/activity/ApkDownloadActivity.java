/*
 * Base for screens that download an APK and then offer to install it. downloadApk asks for storage
 * permissions and starts a DownloadClient download whose callbacks drive both a progress dialog
 * and a notification: onStart shows them, onProgress updates them, and errors and completion
 * dismiss them. On completion the saved file goes into apkFile, the notification is shown again
 * with an install intent, and a confirm dialog leads to checkInstallPermission and installApk. On
 * Android O and later, a missing install permission sends the user to system settings, and
 * onActivityResult resumes the install under request code 10012.
 */
package com.syvemex.environment.base.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.syvemex.environment.R;
import com.syvemex.environment.ui.dialog.DialogButtonListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ConfirmDialog;
import com.syvemex.environment.ui.dialog.impl.ProgressDialogWithBar;
import com.syvemex.environment.download.callback.DownloadTask;
import com.syvemex.environment.download.progress.DownloadClient;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.imagepicker.ApkInstaller;
import com.syvemex.environment.imagepicker.NotificationHelper;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.common.imagepicker.file.ImageFileSaver;

import java.io.File;
import java.util.List;

public abstract class ApkDownloadActivity extends BaseTitleActivity {
  /**
   * Created lazily on the first onStart and reused by later downloads; it stays null until a
   * download starts, so every use checks it first.
   */
  private ProgressDialogWithBar downloadDialog;
  private NotificationHelper progressHelper;
  /**
   * Set only in onComplete and replaced by each finished download; installApk does nothing while
   * it is null.
   */
  private File apkFile;

  private void checkInstallPermission() {
    // canRequestPackageInstalls exists only from API 26, so older versions install directly
    // without asking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        !getPackageManager().canRequestPackageInstalls()) {
      requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new DataListener() {
        @Override
        public void onGranted() {
          installApk();
        }

        @Override
        public void onDenied(List<String> fails) {
          Intent intent;
          if (shouldShowRequestPermissionRationale(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
          } else {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
          }
          // Request code 10012 is matched in onActivityResult, which retries the install once the
          // permission is allowed.
          startActivityForResult(intent, 10012);
        }
      });
    } else {
      installApk();
    }
  }

  private void dismissDownloadDialog() {
    if (downloadDialog != null && downloadDialog.isShowing()) {
      downloadDialog.dismiss();
    }
  }

  private void dismissProgress() {
    if (progressHelper != null) {
      progressHelper.cancelDefault();
    }
  }

  private void showInstallDialog() {
    // progressHelper is created by showProgress from onStart, so this expects onStart to have run
    // before onComplete.
    progressHelper.setContentIntent(ApkInstaller.buildInstallIntent(this, apkFile));
    progressHelper.showDefault();
    ConfirmDialog d = new ConfirmDialog(getContext());
    d.setTitle("下载成功");
    d.setMessage("");
    d.setPositiveButton("安装");
    d.setNegativeButton("");
    d.setClickCallback(new DialogButtonListener.ButtonClickCallback() {
      @Override
      public void onNegativeClick(View v, BaseDialog dialog) {
        dialog.dismiss();
      }

      @Override
      public void onPositiveClick(View v, BaseDialog dialog) {
        dialog.dismiss();
        // The dialog closes first; the install then starts right away or after the permission
        // flow.
        checkInstallPermission();
      }
    });
    d.showCenter();
  }

  private void showDownloadDialog() {
    // The dialog is built and titled only once, and later downloads show the same instance.
    if (downloadDialog == null) {
      downloadDialog = new ProgressDialogWithBar(getContext());
      downloadDialog.setTitle("下载中");
      downloadDialog.setCancelable(true);
    }

    downloadDialog.show();
  }

  private void showProgress() {
    if (progressHelper == null) {
      // The helper is reused, but its icon and title are set again on every start so that a
      // getNotificationIcon override always applies.
      progressHelper = new NotificationHelper(getContext());
    }
    progressHelper
        .setSmallIcon(getNotificationIcon());
    progressHelper.setTitle("下载中...");
    progressHelper.showDefaultProgress();
  }

  /**
   * progress is a percentage: 42 shows "42%" and fills the bar to 42 of 100. Each target is
   * updated only once it exists.
   */
  private void updateProgress(int progress) {
    if (progressHelper != null) {
      progressHelper.setProgress(progress);
      progressHelper.showDefaultProgress();
    }

    if (downloadDialog != null) {
      downloadDialog.setMessage(progress + "%");
      downloadDialog.setProgress(progress, 100);
    }
  }

  /**
   * Subclasses override this to change the small icon of the download notification.
   */
  protected int getNotificationIcon() {
    return R.mipmap.ic_launcher;
  }

  public void installApk() {
    if (apkFile == null) {
      return;
    }
    if (!apkFile.exists()) {
      return;
    }
    // Both guards mean that calling this before any completed download, or after the file was
    // removed, does nothing.
    ApkInstaller.startInstall(this, apkFile);
  }

  protected void downloadApk(String url) {
    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new DataListener() {
      @Override
      public void onGranted() {
        // The file goes into ApkInstaller's download directory, under a name taken from the URL.
        String dir = ApkInstaller.getDownloadDir(getContext());
        String name = ImageFileSaver.getFileName(url);
        DownloadClient.getInstance().download(url, new DownloadTask(dir, name) {
          @Override
          public void onProgress(int progress) {
            updateProgress(progress);
          }

          @Override
          public void onError(int code, String msg) {
            // Failure only clears the progress UI; apkFile keeps its previous value, and no
            // install dialog is offered.
            dismissDownloadDialog();
            dismissProgress();
          }

          @Override
          public void onStart(long totalLength) {
            showDownloadDialog();
            showProgress();
          }

          @Override
          public void onException(String msg) {
            dismissDownloadDialog();
            dismissProgress();
          }

          @Override
          public void onComplete(String result) {
            // result is taken as the path of the saved file, which is logged before the install
            // dialog is shown.
            apkFile = new File(result);
            logMessage(apkFile.getPath());
            dismissDownloadDialog();
            dismissProgress();
            showInstallDialog();
          }
        });
      }

      @Override
      public void onDenied(List<String> fails) {
        // On denial only a toast is shown, and no download starts.
        ToastUtils.show("请打开读写存储的权限！");
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The settings screen returns no useful result, so the permission itself is read again: the
    // install goes on once it is allowed, and the settings screen is not opened again otherwise.
    if (requestCode == 10012 && getPackageManager().canRequestPackageInstalls()) {
      installApk();
    }
  }
}
