/*
 * Profile screen that reads the cached user record from preferences and shows the photo, the name
 * with the phone number, and the company, repeating the read on every resume. Of the eight
 * clickable ids, four lead somewhere: change phone, change password, settings and a confirmed
 * logout. The rest do nothing here. The static logout asks the server to end the session and, on
 * success only, wipes the stored user, company and login credentials and posts EventTokenOut.
 * SettingActivity uses the same method.
 */
package com.syvemex.environment.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.EventTokenOut;
import com.syvemex.environment.entity.user.UserInfoEntity;

import org.greenrobot.eventbus.EventBus;

public class UserActivity extends BaseTitleActivity {
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.mobile)
    TextView tvMobile;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.img_portrait)
    ImageView imgPortrait;
    @BindView(R.id.ll_change_phone)
    LinearLayout llChangePhone;
    @BindView(R.id.ll_user_manger)
    LinearLayout llUserManger;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    /**
     * Last user record read from preferences. It is null when nothing is stored, a case
     * onViewClicked covers by passing an empty phone number.
     */
    private UserInfoEntity userInfo;

    @Override
    public void initData() {
        userInfo = PreferenceHelper.getInstance().getObject("sp_user_info", UserInfoEntity.class);

        // With no stored user, the views keep whatever they last showed. For the photo, null loads
        // an empty string and a value containing "http" is used as is. Anything else is treated as
        // a path and prefixed with a fixed server address, so "/img/a.png" becomes that address
        // followed by "/img/a.png". The default portrait covers both loading and failure.
        if (userInfo != null) {
            //头像
            Glide.with(this)
                    .load(userInfo.photo == null ? "" : (userInfo.photo.contains("http") ? userInfo.photo : "http://api.example:8080" + userInfo.photo))
                    .placeholder(R.mipmap.icon_default_header_portrait)
                    .error(R.mipmap.icon_default_header_portrait)
                    .into(imgPortrait);
            //姓名和手机号
            SpannableStringBuilder nameAndPhone = new SpannableStringBuilder();
            // Three spaces after the name separate it from the phone number. The 16sp span covers
            // the whole padded string, so a four-character name gets a span over characters 0 to
            // 7. The phone follows at 14sp, both go into tvName, and tvMobile is not filled here.
            SpannableString name = new SpannableString(String.format("%s   ", userInfo.realname));
            name.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(getContext(), 16)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameAndPhone.append(name);
            SpannableString phone = new SpannableString(userInfo.mobileNumber);
            phone.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(getContext(), 14)), 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameAndPhone.append(phone);
            tvName.setText(nameAndPhone);
            //公司
            if (userInfo.company != null) {
                // Without a company, the label keeps its previous text.
                companyName.setText(userInfo.company.name);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a phone number changed in ChangePhoneActivity appears
        // after returning to this screen.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        // titleBar comes from BaseTitleActivity.
        titleBar.setTitleText("我的");
    }

    @OnClick({R.id.ll_user_manger, R.id.rl_notice, R.id.ll_change_phone, R.id.ll_safe,
            R.id.ll_feedback, R.id.ll_setting, R.id.img_portrait, R.id.ll_logout})
    public void onViewClicked(View view) {
        // Set only by the cases that just open a screen. It stays null for ids with no case
        // (portrait, notice, safe, feedback) and for the phone and logout cases, which handle
        // themselves.
        Class<? extends Activity> activityClass = null;
        switch (view.getId()) {
            case R.id.ll_change_phone:
                // Passes the current number to ChangePhoneActivity, or an empty string when no
                // user record is stored.
                ChangePhoneActivity.start(getContext(), null == userInfo ? "" : userInfo.mobileNumber);

                break;
            case R.id.ll_user_manger:
                activityClass = ChangePassActivity.class;

                break;
            case R.id.ll_setting:
                activityClass = SettingActivity.class;
                break;
            case R.id.ll_logout:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

                builder.setTitle("提示");
                builder.setMessage("是否退出登录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the static logout with the activity as the request tag.
                        logout(UserActivity.this);
                    }
                });
                builder.show();
                break;
        }
        if (activityClass != null) {
            openActivity(activityClass);
        }
    }

    //登出
    static void logout(Object tag) {
        // tag is handed to EnvironmentApi.logout unchanged. SettingActivity passes itself here
        // too.
        EnvironmentApi.logout(tag, new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.show("退出成功");
                // Stored objects are cleared only in onSuccess. On onError or onFailure, the user
                // record and saved credentials remain.
                PreferenceHelper.getInstance().putObject("sp_user_info", null);
                PreferenceHelper.getInstance().putObject("sp_company_info", null);

                PreferenceHelper.getInstance().putString("userName", "");
                PreferenceHelper.getInstance().putString("userPassWord", "");

                // Other components learn of the logout through this EventBus event. Nothing in
                // this method navigates away.
                EventBus.getDefault().post(new EventTokenOut());
            }

            @Override
            public void onError(String errCode, String msg) {
                ResponseDispatcher.dispatch(this, errCode, msg);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
