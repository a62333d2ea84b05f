/*
 * Hosts the app's home screen. initView places a NavHomeFragment into the layout's frame
 * container. Leaving needs a second back press within two seconds. A token-out event sends the
 * user to LoginActivity and closes this screen.
 */
package com.syvemex.environment.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.base.activity.BaseActivity;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.EventTokenOut;
import com.syvemex.environment.ui.home.NavHomeFragment;
import com.syvemex.environment.ui.login.LoginActivity;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_fragment_container)
    FrameLayout mFlFragmentContainer;
    /**
     * Wall-clock time of the last back press that only showed the prompt; starting at 0 means the
     * first press always falls outside the two-second window.
     */
    long lastBackPressTime = 0L;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its class name so it can be found by tag later.
        transaction.add(R.id.fl_fragment_container,new NavHomeFragment(),NavHomeFragment.class.getName());
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Example: a prompt at 10000 ms and a press at 11500 ms gives 1500 < 2000, so the activity
        // goes back; a press at 12500 ms gives 2500, so the prompt repeats and the timestamp
        // resets.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            super.onBackPressed();
            return;
        }
        lastBackPressTime = System.currentTimeMillis();
        ToastUtils.show("再次点击退出客户端");
    }

    /**
     * token出错
     */
    @Override
    public void onTokenOut(EventTokenOut eventTokenOut) {
        // Base handling runs first, then the login screen opens and this activity finishes itself.
        super.onTokenOut(eventTokenOut);
        openActivity(LoginActivity.class);
        finish();
    }

    /**
     * 子类返回false
     */
    @Override
    protected boolean shouldFinishOnTokenOut() {
        // Returns false; onTokenOut here already finishes the activity itself after opening the
        // login screen.
        return false;
    }

    @Override
    public boolean useLightStatusBar() {
        return true;
    }
}
