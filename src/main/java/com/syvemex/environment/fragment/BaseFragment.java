/*
 * Base for fragments that inflate the layout from getLayoutId, bind it with ButterKnife, then run
 * initView and initData in that order, and release the binding and any EventBus registration in
 * onDestroy. The host activity is cached from onAttach to onDetach, and progress dialogs go
 * through it only when it is a BaseActivity. It also wraps activity launches with fixed intent
 * flags, and a permission request whose outcome reaches one stored DataListener through
 * onRequestPermissionsResult.
 */
package com.syvemex.environment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvemex.environment.base.activity.BaseActivity;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.paging.Marker2;
import com.syvemex.environment.paging.PagingView;
import com.syvemex.environment.paging.Placeholder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements Placeholder, PagingView, Marker2 {
    /**
     * Request code that ties the system's permission result back to this fragment;
     * onRequestPermissionsResult ignores results with any other code.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Set in onAttach only when the context is an Activity and cleared in onDetach, so it is null
     * while detached; callers check it before use.
     */
    protected Activity activity;
    /**
     * 布局文件根视图
     */
    private View rootView;
    /**
     * Listener of the latest requestPermissions call; a second call before the result arrives
     * replaces it, so only the newer listener hears the result.
     */
    private DataListener permissionCallback;
    private Unbinder unbinder;

    public BaseFragment() {
    }

    /**
     * 填充视图
     *
     * @param layoutId
     * @param inflater
     * @param container
     */
    public void inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(layoutId, container, false);
    }

    /**
     * 启动activity
     *
     * @param clazz
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }

    /**
     * 启动activity
     *
     * @param clazz
     */
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        startTargetActivity(getActivity(), clazz, bundle);
    }

    /**
     * 启动目标activity
     *
     * @param activity
     * @param target
     * @param extras
     */
    public void startTargetActivity(Activity activity, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        // With CLEAR_TOP, an instance of the target already in the task is brought forward and the
        // activities above it are finished. The intent is built from the given activity but
        // launched through the fragment, so the fragment must be attached.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void showProgress(String hint, boolean cancelable) {
        // Does nothing while detached or when the host is not a BaseActivity; hideProgress follows
        // the same rule.
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading(hint, cancelable);
        }
    }

    public void hideProgress() {
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.dismissLoading();
        }
    }

    public void showLoading() {
        showProgress("正在加载...", false);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A zero layout id skips inflation, binding, initView and initData, and the method then
        // returns rootView, which stays null if no layout was ever inflated.
        int currentPage = getLayoutId();
        if (currentPage != 0) {
            inflateLayout(currentPage, inflater, container);
            // Binds against the whole inflated root, so ButterKnife fields can refer to any view
            // in the layout; the unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this, rootView);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // initView must run before initData, because in list subclasses it builds the
            // paging controller that refresh uses.
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op unbinder for classes without bindings, so only a
        // real binding is unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Only permissions not yet granted are requested. If all are granted, or the array is empty,
     * onGranted runs at once and no dialog appears. The listener is kept for the result callback.
     */
    public void requestPermissions(String[] permissions, DataListener dataListener) {
        permissionCallback = dataListener;
        List<String> needRequests = new ArrayList<>();
        for (String permission : permissions) {
            // The check uses the host activity, so the fragment must be attached when this is
            // called.
            int status = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (status != PackageManager.PERMISSION_GRANTED) {
                needRequests.add(permission);
            }
        }
        if (!needRequests.isEmpty()) {
            // Example: for CAMERA and RECORD_AUDIO with CAMERA already granted, only RECORD_AUDIO
            // is requested under REQUEST_PERMISSION.
            requestPermissions(needRequests.toArray(new String[needRequests.size()]), REQUEST_PERMISSION);
        } else {
            permissionCallback.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as delivered when the request is interrupted, and other
        // request codes fall through with no callback.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            // grantResults[i] belongs to permissions[i]. Denied names go to onDenied, and an
            // all-granted result goes to onGranted.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            // Example: permissions A and B with results GRANTED and DENIED give onDenied with a
            // list holding only B.
            if (deniedPermissions.isEmpty()) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onDenied(deniedPermissions);
                }
            }
        }
    }
}
