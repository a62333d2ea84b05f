/*
 * Shows a paged list of transfer records for one company, filtered by a date range and an apply
 * type. initView fills the start and end labels with the first and last day of the current month
 * and reads CompanyId. loadPage, overridden from BaseListFragment, turns the labels into a
 * full-day time range and calls listTransferInfo, passing rows to showData and failures to
 * showError. Picking a date or a type updates the label (and applyType for the type), then calls
 * refresh to reload. Tapping a row opens YFdetailActivity with that record's id.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.fragment.BaseListFragment;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.entity.yf.YFTraceEntity;
import com.syvemex.environment.ui.yf.YFdetailActivity;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class HandlerType3Fragment extends BaseListFragment<YFTraceEntity> {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_page_container)
    FrameLayout flListContainer;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.type)
    TextView type;

    /**
     * Type filter sent with every request. The type dialog sets it to APPLY for its first item and
     * to an empty string for its second.
     */
    private String applyType = "APPLY";

    @Override
    public void loadPage(final int pageNum, int pageSize, final boolean isRefresh) {

        // The labels hold yyyy-MM-dd text. The start gets 00:00:00 appended and the end gets
        // 23:59:59, so the end date's whole day is included.
        String startTime = starttime.getText().toString() + " 00:00:00";
        String endTime = endtime.getText().toString() + " 23:59:59";

        Logger.debug("requestNetData" + pageNum + "---" + isRefresh);
        // Page size and number are sent as strings. isRefresh is carried through to showData or
        // showError, so the base class knows which kind of load finished.
        EnvironmentApi.listTransferInfo(this,
                "" + pageSize,
                "" + pageNum,
                startTime,
                endTime,
                applyType,
                companyId, new ResultCallback<BaseListResponse<YFTraceEntity>>() {
                    @Override
                    public void onSuccess(BaseListResponse<YFTraceEntity> response) {
                        showData(response.getData().getRows(), isRefresh);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ResponseDispatcher.dispatch(this, code, message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showError(new Exception(message), isRefresh);
                    }
                });
    }


    /**
     * Set in initView from the CompanyId argument and read by every loadPage request.
     */
    private String companyId;

    /**
     * The picker opens at the label's current date, or at today when the text does not parse. A
     * selection writes the formatted date to both the text and the tag, then calls refresh, so the
     * next loadPage reads the new range.
     */
    protected void showDatePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.parseDate(textView.getText().toString().trim());
        if (null != date) {
            calendar.setTime(date);
        }

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtils.formatDate(date));
                textView.setTag(DateUtils.formatDate(date));
                refresh();
            }
        };

        DateDialogHelper.showDatePicker(getActivity(), listener, calendar, getView().findViewById(android.R.id.content));
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Rows come from getData(), the base class list, which is also what the click listener
        // indexes by position.
        MultiItemTypeAdapter<YFTraceEntity> adapter = new CommonAdapter<YFTraceEntity>(getActivity(), R.layout.item_handler_type, getData()) {
            @Override
            protected void convert(ViewHolder holder, YFTraceEntity entity, int position) {
                // Shrinks the first column to weight 0.3 for the row number. The params object is
                // changed in place on every bind.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.type1).getLayoutParams();
                layoutParams.weight = 0.3f;

                holder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                // Shows a 1-based row number: position 0 displays 1.
                holder.setText(R.id.type1, "" + (position + 1));
                holder.setText(R.id.type2, "" + entity.transfeTicketId);
                // Joins category and weight with a dash and the tonne unit, e.g. category 12 with
                // weight 2.5 gives 12-2.5 followed by the unit.
                String categoryWeight = entity.hazardousWasteCategoryId + "-" + BigDecimal.valueOf(Double.valueOf(entity.hazardousWasteWeight)) + "吨";
                holder.setText(R.id.type3, categoryWeight);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Uses the clicked position to index getData(), the same list the adapter binds,
                // so the row and the record match.
                YFTraceEntity item = getData().get(position);
                Bundle bundle = new Bundle();
                // The record id travels under the key "trece"; anything reading it must use that
                // exact spelling.
                bundle.putString("trece", item.id);
                startActivity(YFdetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.handler_3type_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the base class title bar on this screen.
        titleBar.setVisibility(View.GONE);
        companyId = getArguments().getString("CompanyId");
        Calendar calendar = Calendar.getInstance(); //得到当前日历对象
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        final int month = calendar.get(Calendar.MONTH) + 1;
        // getActualMaximum gives the current month's true last day: 28 or 29 for February,
        // otherwise 30 or 31.
        final int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Pads single-digit months with a zero (3 becomes 03), so the labels read yyyy-MM-dd. The
        // day needs no padding since it is always 01 or at least 28.
        String monthStr = month < 10 ? "0" + month : "" + month;
        starttime.setText(year + "-" + monthStr + "-01");
        endtime.setText(year + "-" + monthStr + "-" + dayOfMonth);
    }

    /**
     * One handler serves all three views and tells them apart by id.
     */
    @OnClick({R.id.starttime, R.id.endtime, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.starttime:
                showDatePicker(starttime);
                break;
            case R.id.endtime:
                showDatePicker(endtime);
                break;
            case R.id.type:

                ListDialog listDialog = new ListDialog(getActivity());
                listDialog.setCancelText("取消");
                listDialog.setItems("转出", "回复");
                listDialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View v, int position, BaseDialog dialog) {
                        // Position 0 maps to APPLY and position 1 to an empty filter. Any other
                        // position leaves applyType unchanged, but refresh still runs.
                        if (position == 0) {
                            applyType = "APPLY";
                            type.setText("转出");
                        } else if (position == 1) {
                            applyType = "";
                            type.setText("回复");
                        }
                        refresh();

                    }

                    @Override
                    public void onCancelClick(View v, BaseDialog dialog) {
                    }
                });
                listDialog.show();

                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing is 10 dp converted to pixels, with 0 as the final LinearDecoration argument.
        int distance = DisplayUtils.dp2px(getActivity(), 10);
        return new LinearDecoration(distance, distance, distance, 0);
    }

    /**
     * Reports refresh as disabled to BaseListFragment. On this screen, reloads come from the date
     * and type pickers calling refresh.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
