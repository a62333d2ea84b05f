/*
 * Settings screen that shows the cache size, checks for a newer app version and routes six rows to
 * cache clearing, logout, an about page, account cancellation info, a privacy page and a manual
 * update check. On start, initData fills the cache label, then asks for network permission and,
 * once it is granted, runs checkUpdate two seconds later. checkUpdate compares the installed
 * version code with the server's and picks a dismissable or a forced dialog. Both dialogs hand the
 * package path to downloadApk from ApkDownloadActivity. Logout goes through the shared static
 * UserActivity.logout.
 */
package com.syvemex.environment.ui.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.ApkDownloadActivity;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.imagepicker.CacheUtils;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.UpdateEntity;
import com.syvemex.environment.helper.AppUtils;
import com.syvemex.environment.ui.login.LoginActivity;

import java.util.List;

public class SettingActivity extends ApkDownloadActivity {


    /**
     * Bound by SettingActivity_ViewBinding. Besides showing the cache size, it is the view whose
     * postDelayed schedules the delayed update check.
     */
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public void initData() {
        // A failure reading the cache size is only printed, so the label keeps its layout text and
        // the permission request below still runs.
        try {
            tvCache.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The update check starts only from onGranted. onDenied only shows a toast asking the user to
        // enable network access.
        requestPermissions(new String[]{Manifest.permission.INTERNET}, new DataListener() {
            @Override
            public void onGranted() {
                // The check runs on the main thread 2000 ms after the grant, not immediately.
                tvCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkUpdate();
                    }
                },2000);
            }

            @Override
            public void onDenied(List<String> data) {
                ToastUtils.show("请打开联网权限！");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView() {

    }

    private void logout(){
        UserActivity.logout(this);
    }


    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The activity is passed as the request tag, and the result arrives in one of the three
        // callbacks below.
        EnvironmentApi.getAppVersion(this,new ResultCallback<BaseResponse<UpdateEntity>>(){

            @Override
            public void onSuccess(BaseResponse<UpdateEntity> response) {
                UpdateEntity entity = response.getData();

                // intVersion is an integer version code compared against the installed one. For
                // example, installed 12 and server 13 shows a dialog, while server 12 or lower
                // only shows a toast saying the app is current.
                int intVersion = entity.intVersion;
                String name = entity.updateType.name;
                if (AppUtils.getVersionCode() < intVersion) {
                    //判断更新类型
                    switch (name) {

                        case "HINT_OPEN":
                        case "HINT_ONCE":
                            showUpdateDialog(entity.content, entity.path);
                            break;

                        // Forced update: the dialog cannot be cancelled and offers only the
                        // download button, with no dismiss option.
                        case "FORCE_UPDATE":
                            new AlertDialog.Builder(getContext())
                                    .setTitle("版本更新!")
                                    .setCancelable(false)
                                    .setMessage(entity.content)
                                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            downloadApk(entity.path);
                                        }
                                    })
                                    .create().show();
                            break;
                    }
                } else {
                    ToastUtils.show("您已是最新版本");
                }
            }

            @Override
            public void onError(String errCode, String msg) {
                // Server-reported errors are routed through ResponseDispatcher, with the callback
                // as first argument, instead of being shown as a toast here.
                ResponseDispatcher.dispatch(this, errCode, msg);
            }

            @Override
            public void onFailure(String code, String message) {
                // Transport-level failures are logged and their message shown as a toast.
                Logger.debug("onFailure?" + message);
                ToastUtils.show(message);
            }
        });

    }

    /**
     * Dialog for the two optional update types. Like the forced one, it ignores back presses and
     * outside touches because of setCancelable(false).
     */
    private void showUpdateDialog(String content, String path) {
        new AlertDialog.Builder(getContext())
                .setTitle("版本更新!")
                .setCancelable(false)
                .setMessage(content)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the optional update opens LoginActivity and closes this
                        // screen, rather than just dismissing the dialog.
                        openActivity(LoginActivity.class);
                        finish();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(path);
                    }
                })
                .create().show();
    }
    /**
     * These six ids must match the ones wired in SettingActivity_ViewBinding, and each has its own
     * case in the switch below.
     */
    @OnClick({R.id.llSafe, R.id.about_us, R.id.ll_update, R.id.btn_logout,R.id.cancel_account,R.id.ll_privacy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.about_us:
                openActivity(AboutUsActivity.class);
                break;
            // Logout asks for confirmation first. Only the positive button calls logout, and the
            // stored session is cleared only when the server call succeeds.
            case R.id.btn_logout:
                androidx.appcompat.app.AlertDialog.Builder logoutBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                logoutBuilder.setTitle("提示");
                logoutBuilder.setMessage("是否退出登录");
                logoutBuilder.setNegativeButton("取消", null);
                logoutBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                logoutBuilder.show();
                break;
            case R.id.llSafe:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否清除缓存,图片可能重新加载");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing runs on a new background thread. The toast and the "0kb" label
                        // are set on the UI thread right away, without waiting for that thread to
                        // finish.
                        new Thread(() -> CacheUtils.clearCache(SettingActivity.this)).start();
                        ToastUtils.show("清除成功!");
                        tvCache.setText("0kb");
                    }
                });
                builder.show();
                break;
            case R.id.ll_update:
                // The manual check skips both the permission request and the two-second delay used
                // in initData.
                checkUpdate();
                break;
            case R.id.cancel_account:
                //注销账户
                androidx.appcompat.app.AlertDialog.Builder cancelAccount = new androidx.appcompat.app.AlertDialog.Builder(this);
                cancelAccount.setTitle("提示");
                cancelAccount.setMessage("账户注销请联系：0000-5550100。提交材料后，由工作人员为您注销。");
                cancelAccount.setPositiveButton("确定", null);
                cancelAccount.show();
                break;
            case R.id.ll_privacy:
                // Opens the privacy policy page at a fixed address inside WebViewActivity.
                WebViewActivity.start(getContext(), "http://test.example:8009/", "隐私政策");
                break;
        }

    }

}
