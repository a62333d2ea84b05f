/*
 * Lists medical-waste transfer manifests for a date range, narrowed by three optional filters, and
 * shows a count-and-weight summary above the list. Taps on the filter labels reach onViewClicked,
 * which opens a date picker or an option dialog; each choice is stored in the activity's fields
 * and then calls refreshList. loadPage reads the two date labels and the selected status, nature
 * and disposal entries, and sends two requests with the same filters: one for the totals label and
 * one for the page of rows handed to onLoadSuccess. Tapping a row opens YFdetailActivity with that
 * row's id.
 */
package com.syvemex.environment.ui.yf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseListActivity;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.yf.YFTraceEntity;
import com.syvemex.environment.entity.yf.YFtraceSunEntity;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YFZYInfoActivity extends BaseListActivity<YFTraceEntity> {


    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tv_query_start_date)
    TextView tvQueryStartDate;
    @BindView(R.id.tv_query_end_date)
    TextView tvQueryEndDate;
    /**
     * Option lists and current choices for the three filters. A null choice means no filter, and
     * loadPage then sends an empty string for it. That is the same value sent when the extra
     * empty-name entry at the end of each list is picked.
     */
    private List<StatusEntity> statusOptions;
    private StatusEntity selectedStatus;
    private List<StatusEntity> disposalOptions;
    private StatusEntity selectedDisposal;
    private List<StatusEntity> natureOptions;
    private StatusEntity selectedNature;

    /**
     * Builds the dialog from the options' display values in list order, so the position the dialog
     * reports is also the index into options. The callback decides what a pick does, and every
     * caller's cancel handler does nothing.
     */
    private void showOptionPicker(List<StatusEntity> options, DialogItemListener.ItemClickCallback callback) {
        List<Object> list = new ArrayList<>();
        for (StatusEntity status : options) {
            list.add(status.getValue());
        }
        ListDialog dialog = new ListDialog(getContext());
        dialog.setCancelText("取消");
        dialog.setItems(list);
        dialog.setItemClickCallback(callback);
        dialog.show();
    }

    /**
     * Status options come from the server on the first tap and are kept in statusOptions, so later
     * taps open the dialog without a request. On success an entry with an empty name and the text
     * 联单状态 is appended as the last item; picking it clears the status filter in loadPage. Errors
     * go to ResponseDispatcher and failures only show a toast. Both leave statusOptions null, so
     * the next tap asks again.
     */
    private void pickStatus(final TextView view) {
        final DialogItemListener.ItemClickCallback callback = new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position, BaseDialog dialog) {
                // position indexes statusOptions directly, which holds because the dialog was
                // built from this same list in the same order.
                if (statusOptions != null) {
                    StatusEntity status = statusOptions.get(position);
                    selectedStatus = status;
                    view.setText(status.getValue());
                    refreshList();
                }
            }

            @Override
            public void onCancelClick(View v, BaseDialog dialog) {

            }
        };
        if (statusOptions != null) {
            showOptionPicker(statusOptions, callback);
            return;
        }
        EnvironmentApi.getTransferEnums(this, new ResultCallback<BaseResponse<List<StatusEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<StatusEntity>> response) {
                List<StatusEntity> list =  response.getData();
                list.add(new StatusEntity("","联单状态"));
                statusOptions = list;
                showOptionPicker(statusOptions, callback);
            }

            @Override
            public void onError(String code, String error) {
                ResponseDispatcher.dispatch(this, code, error);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Follows the same flow as pickStatus, using the list from getTransferTypeEnums with an
     * empty-name 危废去向 entry appended and cached in disposalOptions.
     */
    private void pickDisposal(final TextView view) {
        final DialogItemListener.ItemClickCallback callback = new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position, BaseDialog dialog) {
                if (disposalOptions != null) {
                    StatusEntity status = disposalOptions.get(position);
                    selectedDisposal = status;
                    view.setText(status.getValue());
                    refreshList();
                }
            }

            @Override
            public void onCancelClick(View v, BaseDialog dialog) {

            }
        };
        if (disposalOptions != null) {
            showOptionPicker(disposalOptions, callback);
            return;
        }
        EnvironmentApi.getTransferTypeEnums(this, new ResultCallback<BaseResponse<List<StatusEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<StatusEntity>> response) {
                List<StatusEntity> list =  response.getData();
                list.add(new StatusEntity("","危废去向"));
                disposalOptions = list;
                showOptionPicker(disposalOptions, callback);
            }

            @Override
            public void onError(String code, String error) {
                ResponseDispatcher.dispatch(this, code, error);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Nature options are fixed, so they are built once here instead of fetched: Y shows as 线上, N
     * as 线下, and an empty name clears the filter.
     */
    private void pickNature(final TextView view){
        if (natureOptions == null) {
            natureOptions = new ArrayList<>();
            natureOptions.add(new StatusEntity("Y", "线上"));
            natureOptions.add(new StatusEntity("N", "线下"));
            natureOptions.add(new StatusEntity("", "联单性质"));
        }
        final DialogItemListener.ItemClickCallback callback = new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position, BaseDialog dialog) {
                if (natureOptions != null) {
                    StatusEntity status = natureOptions.get(position);
                    selectedNature = status;
                    view.setText(status.getValue());
                    refreshList();
                }
            }

            @Override
            public void onCancelClick(View v, BaseDialog dialog) {

            }
        };
        showOptionPicker(natureOptions, callback);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        // Each row gets 10 dp insets on the sides and 5 dp on top and bottom, converted to pixels
        // for the current screen density.
        int hor = DisplayUtils.dp2px(this, 10);
        int ver = DisplayUtils.dp2px(this, 5);
        return new LinearDecoration(hor, ver, hor, ver);
    }

    /**
     * page and size go only to the list request. The totals request has no paging, so every page
     * load also refreshes the summary for the whole filtered range.
     */
    @Override
    public void loadPage(final int page, int size, final boolean refresh) {
        // The labels hold whole days, so the start is widened to midnight and the end to the last
        // second, which makes both end days inclusive. For example, labels for the 1st and the
        // 31st cover the 1st at 00:00:00 through the 31st at 23:59:59.
        String startDate = tvQueryStartDate.getText().toString()+" 00:00:00";
        String endDate = tvQueryEndDate.getText().toString()+" 23:59:59";
        String status = selectedStatus == null ? "" : selectedStatus.getName();
        String isSystem = selectedNature == null ? "" : selectedNature.getName();
        String transferType = selectedDisposal == null ? "" : selectedDisposal.getName();

        // The two requests run independently and may finish in either order. A failed totals
        // request does nothing, so the previous summary text stays on screen.
        EnvironmentApi.listEnvironmentTransferSum(this, startDate,endDate, status, isSystem, transferType,new ResultCallback<BaseResponse<YFtraceSunEntity>>() {
            @Override
            public void onSuccess(BaseResponse<YFtraceSunEntity> response) {
                YFtraceSunEntity sum =  response.getData();
                total.setText("共有"+sum.sumNum+"个联单信息,共计"+sum.sumWeight+"吨");
            }

            @Override
            public void onError(String code, String error) {
                ResponseDispatcher.dispatch(this, code, error);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });


        EnvironmentApi.listEnvironmentTransfer(this, String.valueOf(size), String.valueOf(page), startDate,endDate, status, isSystem, transferType,   new ResultCallback<BaseListResponse<YFTraceEntity>>() {
            @Override
            public void onSuccess(BaseListResponse<YFTraceEntity> response) {
                onLoadSuccess(response.getData().getRows(), refresh);
            }

            @Override
            public void onError(String code, String error) {
                ResponseDispatcher.dispatch(this, code, error);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only failures of the list request reach the base class as load errors. Errors
                // are sent to ResponseDispatcher instead.
                YFZYInfoActivity.this.onLoadError(new Exception(msg), refresh);
            }
        });
    }

    /**
     * Opens the picker at the date currently on the label, or at the current time when the label
     * cannot be parsed. A pick writes the formatted date to both the label's text and its tag,
     * then reloads; loadPage reads only the text.
     */
    protected void pickDate(final TextView dateView) {

        Calendar startCalendar = Calendar.getInstance();
        String date = dateView.getText().toString().trim();
        final Date shownDate = DateUtils.parseDate(date);
        if (shownDate != null) {
            startCalendar.setTime(shownDate);
        }

        DateDialogHelper.showDatePicker(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateView.setText(DateUtils.formatDate(date));
                dateView.setTag(DateUtils.formatDate(date));
                refreshList();
            }
        }, startCalendar, findViewById(android.R.id.content));
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        CommonAdapter<YFTraceEntity> adapter = new CommonAdapter<YFTraceEntity>(this, R.layout.adapter_yf_zyinfo, getDataList()) {

            @Override
            protected void convert(ViewHolder holder, final YFTraceEntity host, int position) {

                holder.setText(R.id.ldCode,"联单编号："+host.transfeTicketId);
                // Name and category share one cell on two lines. Weight is shown with a T suffix,
                // and a null amount shows as empty text instead of the word null.
                holder.setText(R.id.ldName, host.hazardousWasteName+"\n"+host.hazardousWasteCategoryId);
                holder.setText(R.id.sbZl, "上报重量\n" + host.hazardousWasteWeight+"T");
                String amount = host.hazardousWasteAmount;

                holder.setText(R.id.sbSl, "上报数量\n" + (amount==null?"":amount)+"");
                holder.setText(R.id.tvSCDW, ""+host.applyCompanyName);
                holder.setText(R.id.tvRecePersion, ""+host.transportCompanyName);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The item is looked up in getDataList by adapter position. Its id is sent under
                // the key "trece", which YFdetailActivity reads back in initData.
                YFTraceEntity host = getDataList().get(position);

                Bundle bundle =new Bundle();
                bundle.putString("trece",host.id);

                openActivity(YFdetailActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yf_zyinfo;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText("医废转移信息");

        // The default range is the current month. Calendar.MONTH is zero-based, hence the +1, and
        // the month is zero-padded to two digits. For March, month is 3 and getActualMaximum gives
        // 31, so the labels read year-03-01 and year-03-31. Day numbers need no padding because a
        // month's last day is at least 28.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int lastDay = today.getActualMaximum(Calendar.DAY_OF_MONTH);

        String monthStr = month+"";
        if (month < 10) {
            monthStr = "0" + month;
        }


        tvQueryStartDate.setText(year+"-"+monthStr+"-01");
        tvQueryEndDate.setText(year+"-"+monthStr+"-"+lastDay);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated
        // YFZYInfoActivity_ViewBinding, after the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_query_start_date, R.id.tv_query_end_date, R.id.tv_status,
            R.id.tv_disposal, R.id.tv_nature
    })
    public void onViewClicked(View view) {
        // The date labels are passed as their bound fields. The three filter views have no fields,
        // so the clicked view itself is cast and passed, letting the picker update its text.
        switch (view.getId()) {
            case R.id.tv_query_start_date:
                pickDate(tvQueryStartDate);
                break;
            case R.id.tv_query_end_date:
                pickDate(tvQueryEndDate);
                break;
            case R.id.tv_disposal:
                pickDisposal((TextView)view);
                break;
            case R.id.tv_status:
                pickStatus((TextView)view);
                break;
            case R.id.tv_nature:
                pickNature((TextView)view);
                break;
            default:
                break;
        }
    }
}
