/*
 * Startup screen that waits two seconds once the network permission is granted, then asks the
 * server for the latest app version. Depending on the version number and update type, it shows an
 * update dialog, forces a download, or moves on. Moving on means the login screen when no user is
 * logged in, or autoLogin with stored credentials otherwise. autoLogin opens MainActivity only
 * when the account's main business passes UserUtils.isHealthType, and failures land on
 * LoginActivity. Each path that leaves the screen calls finish so the splash is not kept behind.
 */
package com.syvemex.environment.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.activity.ApkDownloadActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.UpdateEntity;
import com.syvemex.environment.entity.user.LoginResponse;
import com.syvemex.environment.helper.AppUtils;
import com.syvemex.environment.ui.login.LoginActivity;

import java.util.List;
import java.util.Locale;

public class SplashActivity extends ApkDownloadActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;


    /**
     * Logs in with the saved user name and password; the loading indicator shown here is dismissed
     * on success and on failure.
     */
    private void autoLogin() {
        String userName = UserUtils.getUserName();
        String password = UserUtils.getPassword();
         {
            showDefaultLoading();
            EnvironmentApi.login(this,userName,password, new ResultCallback<BaseResponse<LoginResponse>>() {
                @Override
                public void onSuccess(BaseResponse<LoginResponse> data) {
                    dismissLoading();
                    LoginResponse loginResponse = data.getData();
                    Class targetClass;
                    // Each link of companyInfo.mainBusiness is null-checked; a missing company or
                    // business is treated like an unsupported type and falls back to the login
                    // screen with a toast.
                    if (loginResponse.getCompanyInfo()!=null&&loginResponse.getCompanyInfo().mainBusiness!=null&&UserUtils.isHealthType(loginResponse.getCompanyInfo().mainBusiness.name)) {
                        targetClass = MainActivity.class;
                    } else {
                        ToastUtils.show("当前账号权限不足！");
                        targetClass = LoginActivity.class;
                    }
                    openActivity(targetClass);
                    finish();
                }

                @Override
                public void onError(String code, String msg) {
                    // Server-side error codes go to the shared dispatcher; no navigation happens
                    // here.
                    ResponseDispatcher.dispatch(this,code, msg);
                }

                @Override
                public void onFailure(String code, String msg) {
                    dismissLoading();
                    openActivity(LoginActivity.class);
                    finish();
                }
            });
        }
    }

    /**
     * 判断是否需要检查版本 检查版本
     */
    private void checkVersion() {
        // Compares the server's intVersion with the installed version code; every route that does
        // not stop at a dialog ends in autoLogin for a logged-in user or LoginActivity otherwise.
        EnvironmentApi.getAppVersion(this, new ResultCallback<BaseResponse<UpdateEntity>>() {
            @Override
            public void onSuccess(BaseResponse<UpdateEntity> data) {
                UpdateEntity bean = data.getData();
                int version = bean.intVersion;
                String type = bean.updateType.name;
                String url = bean.path;
                int currentVersion = AppUtils.getVersionCode();
                if (currentVersion < version) {//服务器版本更高
                    switch (type) {
                        case "HINT_ONCE":
                            // The last version already prompted is kept under "version_code", so
                            // each new version is announced once. Example: installed 5, server 6,
                            // stored 0: 6 is stored and the dialog shows; on the next launch
                            // stored 6 equals 6, so the app proceeds to login or autoLogin.
                            int versionCode = PreferenceHelper.getInstance().getInt("version_code");
                            if (versionCode != version) {
                                PreferenceHelper.getInstance().putInt("version_code", version);
                                showUpdateDialog(bean.content, url);
                            } else if (!UserUtils.isLoggedIn()) {
                                openActivity(LoginActivity.class);
                                finish();
                            } else {
                                autoLogin();
                            }
                            return;
                        // Prompts on every launch while the installed version stays older.
                        case "HINT_OPEN":
                            showUpdateDialog(bean.content, url);
                            return;
                        case "FORCE_UPDATE":
                            // Not cancelable and has only a download button, so the user cannot
                            // continue past this screen without updating.
                            new AlertDialog.Builder(SplashActivity.this)
                                    .setTitle("版本更新!")
                                    .setCancelable(false)
                                    .setMessage(bean.content)
                                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            downloadApk(bean.path);
                                        }
                                    })
                                    .create()
                                    .show();
                            return;
                        // An unknown update type is ignored: a logged-out user goes to login, and
                        // a logged-in one breaks out to autoLogin below.
                        default:
                            if(!UserUtils.isLoggedIn()){
                                openActivity(LoginActivity.class);
                                finish();
                                return;
                            }
                            break;
                    }
                } else {    //小于 直接登录
                    if(!UserUtils.isLoggedIn()){
                        openActivity(LoginActivity.class);
                        finish();
                        return;
                    }
                }
                //用户已经登录直接重新获取一下个人信息刷新数据
                autoLogin();
            }

            @Override
            public void onError(String code, String msg) {
                ResponseDispatcher.dispatch(this,code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A network-level failure is logged and the user is sent to the login screen;
                // there is no retry.
                Logger.debug("onFailure?" + msg);
                openActivity(LoginActivity.class);
                finish();
            }
        });
    }

    /**
     * Cancel skips the update and opens the login screen regardless of login state; download hands
     * the url to the inherited downloadApk.
     */
    private void showUpdateDialog(String content, String url) {
        new AlertDialog.Builder(SplashActivity.this)
                .setTitle("版本更新!")
                .setCancelable(false)
                .setMessage(content)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openActivity(LoginActivity.class);
                        finish();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(url);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void initData() {
        requestPermissions(new String[]{Manifest.permission.INTERNET}, new DataListener() {
            @Override
            public void onGranted() {
                // Posting on the version label delays the version check by 2000 ms so the splash
                // stays visible.
                mTvVersion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVersion();
                    }
                }, 2000);
            }

            @Override
            public void onDenied(List<String> data) {
                // On denial the toast is the only reaction, so the app stays on the splash screen.
                ToastUtils.show("请打开联网权限！");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        titleBar.setVisibility(View.GONE);
        // The label shows a fixed "1.1" with a suffix, not the installed version code that
        // checkVersion compares.
        mTvVersion.setText(String.format(Locale.getDefault(), "%s版", "1.1"));
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }
}
