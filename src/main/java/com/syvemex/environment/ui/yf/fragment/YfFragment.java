/*
 * Displays statistics fetched from EnvironmentApi in a fragment. Three requests keyed by the
 * start/end range fill the produce, transfer and storage figures. Two requests keyed by the single
 * date in tvQueryStartDate fill the daily tonnage values. initView reads the range from the
 * arguments and writes today's date. onResume and setTimeRange both run initData and then
 * loadData, which ends by calling loadWeightStats, while picking a date reruns only
 * loadWeightStats. Tapping either summary block opens a bottom list dialog, and the chosen item,
 * with the range and a block key, starts YFAreaActivity.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.fragment.BaseFragment;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.imagepicker.DecimalUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.entity.yf.YfHwEntity;
import com.syvemex.environment.ui.yf.YFAreaActivity;
import com.syvemex.environment.util.ColorUtil;

import java.util.Calendar;
import java.util.Date;

public class YfFragment extends BaseFragment {
    @BindView(R.id.cf_moth)
    TextView cfMoth;
    @BindView(R.id.zycz_moth)
    TextView zyczMoth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yf;
    }

    @Override
    public void initData() {
        // An empty start time is the field default before initView or setTimeRange supplies one,
        // and it leaves all three labels untouched.
        if (!getStartTime().isEmpty()) {
            // The same range text feeds the header, with a fixed suffix, and both month labels.
            String timeRange = ColorUtil.buildDateRange(getStartTime(), getEndTime());
            info.setText(timeRange + "医废统计数据");
            cfMoth.setText(timeRange);
            zyczMoth.setText(timeRange);
        }
    }

    @OnClick({R.id.ll_cf,
            R.id.ll_zy})
    public void onClick(View view) {
        // The id is captured here because the item callback's own view parameter shadows this one.
        // It must be final to be read inside the anonymous class.
        final int viewId = view.getId();
        ListDialog dialog = new ListDialog(getActivity());
        dialog.setCancelText("取消");
        dialog.setItems("地区排名", "单位排名", "类别排名");
        dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, BaseDialog dialog) {
                // Menu positions 0, 1 and 2 map to the type codes "1", "2" and "3". Any other
                // position leaves type empty.
                String type = "";
                if (position == 0) {
                    type = "1";
                } else if (position == 1) {
                    type = "2";
                } else if (position == 2) {
                    type = "3";
                }

                // The saved id picks the key passed to YFAreaActivity: "produce" for ll_cf and
                // "transfer" for ll_zy.
                switch (viewId) {
                    case R.id.ll_cf:
                        // The fields are read when an item is tapped, so a range changed by
                        // setTimeRange while the dialog was open is the one used.
                        YFAreaActivity.start(getActivity(), startTime, endTime, "produce", type);
                        break;

                    case R.id.ll_zy:
                        YFAreaActivity.start(getActivity(), startTime, endTime, "transfer", type);
                        break;
                }
            }

            @Override
            public void onCancelClick(View view, BaseDialog dialog) {

            }
        });
        dialog.showFromBottom();
    }


    @Override
    public void initView() {
        // The arguments overwrite the empty field defaults, and setTimeRange may replace them
        // later.
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        // Today's date from the device clock becomes the initial query date, which loadWeightStats
        // reads back from the label.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String monthStr = "";
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        // Month and day are zero-padded to two digits, so March 5 gives "<year>-03-05", as
        // DateUtils.formatDate writes a date picked later.
        tvQueryStartDate.setText(year + "-" + monthStr + "-" + (day < 10 ? "0" + day : "" + day));
    }

    @Override
    public void onResume() {
        // Each resume refreshes the labels and reissues all five requests, so returning to the
        // fragment reloads its data.
        super.onResume();
        initData();
        loadData();
    }

    // Shows a signed change value, capped at 500, in orange for increases and green otherwise
    private void setCompareText(double number, TextView text, TextView textView) {
        // Zero and negative numbers take the else branch, which gives green with a "-" prefix. The
        // absolute value follows, so -12.5 shows "-12.5", 800 shows "+ >500" and 0 shows "-0.0".
        // Only the third argument is coloured and written.
        String data = number > 0 ? "+" : "-";
        if (number > 0) {
            textView.setTextColor(Color.parseColor("#FF650F"));
            data += Math.abs(number) > 500 ? " >500" : Math.abs(number);
        } else {
            textView.setTextColor(Color.parseColor("#159C12"));
            data += Math.abs(number) > 500 ? " >500" : Math.abs(number);
        }
        textView.setText(data);
    }

    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.cf_year_data)
    TextView cfYearData;
    @BindView(R.id.cf_year_tb_data)
    TextView cfYearTbData;
    @BindView(R.id.cf_moth_data)
    TextView cfMothData;
    @BindView(R.id.cf_moth_tb_data)
    TextView cfMothTbData;
    @BindView(R.id.cf_moth_hb_data)
    TextView cfMothHbData;
    @BindView(R.id.zycz_year_data)
    TextView zyczYearData;
    @BindView(R.id.zycz_year_tb_data)
    TextView zyczYearTbData;

    @BindView(R.id.zycz_moth_data)
    TextView zyczMothData;
    @BindView(R.id.zycz_moth_tb_data)
    TextView zyczMothTbData;
    @BindView(R.id.zycz_moth_hb_data)
    TextView zyczMothHbData;

    @BindView(R.id.yfcz_state_time)
    TextView yfczTime;
    @BindView(R.id.yfcz_ss)
    TextView yfczSs;
    @BindView(R.id.yfcz_lb)
    TextView yfczLb;

    @BindView(R.id.yfcz_js)
    TextView yfczJs;

    @BindView(R.id.ll_cf)
    LinearLayout llcf;

    @BindView(R.id.ll_zy)
    LinearLayout llzy;


    /**
     * The range bounds are shared by initData, onClick and the three range requests. They stay
     * empty until initView or setTimeRange sets them.
     */
    private String startTime = "";
    private String endTime = "";

    private String getStartTime() {
        return startTime;
    }

    private String getEndTime() {
        return endTime;
    }

    /**
     * info is null until the views are bound and again after unbind. In that state the range is
     * only stored, and the refresh is left to onResume.
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        if (info != null) {
            initData();
            loadData();
        }
    }


    private void loadData() {
        // One showLoading covers all five requests, and each success or failure calls
        // hideProgress. hideProgress therefore first runs when whichever response finishes first
        // arrives.
        showLoading();
        EnvironmentApi.getMedicalStatistics(this, getStartTime(), getEndTime(), new ResultCallback<BaseResponse<YfHwEntity>>() {
            @Override
            public void onSuccess(BaseResponse<YfHwEntity> response) {
                hideProgress();
                // This local info shadows the info TextView field. It holds the produce block of
                // the response.
                YfHwEntity.InfoEntity info = response.getData().produce;
                cfYearData.setText(info.sumYear + "");
                cfMothData.setText(info.sumMonth + "");
                // The same view is passed twice, and setCompareText writes only its last argument.
                setCompareText(info.yearCompared, cfYearTbData, cfYearTbData);
                setCompareText(info.monthRelative, cfMothTbData, cfMothTbData);
                setCompareText(info.monthCompared, cfMothHbData, cfMothHbData);
            }

            @Override
            public void onError(String code, String origin) {
                // Error codes are handed to ResponseDispatcher together with this callback.
                ResponseDispatcher.dispatch(this, code, origin);
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                ToastUtils.show(message);
            }
        });

        EnvironmentApi.getMedicalTransferStatistics(this, getStartTime(), getEndTime(), new ResultCallback<BaseResponse<YfHwEntity>>() {
            @Override
            public void onSuccess(BaseResponse<YfHwEntity> response) {
                hideProgress();
                // The response type is the same as for the produce request, but the transferHandle
                // block is read instead.
                YfHwEntity.InfoEntity info = response.getData().transferHandle;

                zyczYearData.setText(info.sumYear + "");
                zyczMothData.setText(info.sumMonth + "");
                setCompareText(info.yearCompared, zyczYearTbData, zyczYearTbData);
                setCompareText(info.monthRelative, zyczMothTbData, zyczMothTbData);
                setCompareText(info.monthCompared, zyczMothHbData, zyczMothHbData);
            }

            @Override
            public void onError(String code, String origin) {
                ResponseDispatcher.dispatch(this, code, origin);
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                ToastUtils.show(message);
            }
        });


        EnvironmentApi.getMedicalStorageStatistics(this, getStartTime(), getEndTime(), new ResultCallback<BaseResponse<YfHwEntity>>() {
            @Override
            public void onSuccess(BaseResponse<YfHwEntity> response) {
                hideProgress();
                // The storage figures come from the storageCapacity block and are shown as plain
                // strings.
                YfHwEntity.StorageCapacity storageCapacity = response.getData().storageCapacity;

                yfczSs.setText(storageCapacity.quantity + "");
                yfczJs.setText(storageCapacity.count + "");
                yfczLb.setText(storageCapacity.sumCategory + "");
                // The stamp is the device time when the response arrived, not a value from the
                // server.
                yfczTime.setText(DateUtils.formatDateTime(new Date()));
            }

            @Override
            public void onError(String code, String origin) {
                ResponseDispatcher.dispatch(this, code, origin);
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                ToastUtils.show(message);
            }
        });

        // The weight stats use the single date in tvQueryStartDate, not the start/end range.
        loadWeightStats();
    }

    @OnClick({R.id.tv_query_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query_start_date:
                showDatePicker(tvQueryStartDate);
                break;
            default:
                break;
        }

    }

    @BindView(R.id.r_csl)
    TextView rCsl;
    @BindView(R.id.r_zycz)
    TextView rZycz;
    @BindView(R.id.tv_query_start_date)
    TextView tvQueryStartDate;

    private void loadWeightStats() {
        // The label text, as written by initView or the date picker, is sent unchanged as the
        // query date.
        String queryDate = tvQueryStartDate.getText().toString();
        EnvironmentApi.getTransferDisposal(this, queryDate, new ResultCallback<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> response) {
                hideProgress();
                // fastjson returns the value as a Double. String concatenation turns, for example,
                // 3.25 into "3.25" before DecimalUtils converts it and the 吨 suffix is appended.
                Double data = response.getData().getDouble("transferDisposal");
                rZycz.setText(DecimalUtils.toBigDecimal(data + "") + "吨");
            }

            @Override
            public void onError(String code, String origin) {
                ResponseDispatcher.dispatch(this, code, origin);
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                ToastUtils.show(message);
            }
        });

        EnvironmentApi.getProductHw(this, queryDate, new ResultCallback<BaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(BaseResponse<JSONObject> response) {
                hideProgress();
                Double data = response.getData().getDouble("productHw");
                rCsl.setText(DecimalUtils.toBigDecimal(data + "") + "吨");
            }

            @Override
            public void onError(String code, String origin) {
                ResponseDispatcher.dispatch(this, code, origin);
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The picker opens on the date in the label. If DateUtils.parseDate returns null, it opens on
     * the current time instead.
     */
    protected void showDatePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.parseDate(textView.getText().toString().trim());
        if (date != null) calendar.setTime(date);

        //时间选择器
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text and the tag get the same formatted date. loadWeightStats reads the
                // text, so the text must be set before the reload.
                textView.setText(DateUtils.formatDate(date));
                textView.setTag(DateUtils.formatDate(date));
                // A new date reloads only the two daily weight figures, and the range statistics
                // stay as they were.
                showLoading();
                loadWeightStats();
            }
        };
        DateDialogHelper.showDatePicker(getContext(), listener, calendar, getView().findViewById(android.R.id.content));
    }
}
