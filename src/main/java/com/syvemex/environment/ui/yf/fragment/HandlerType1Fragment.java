/*
 * Shows yearly and monthly waste handling counts for one company and lets the user choose the year
 * and month. initView reads the company id from the arguments and fills the two selector labels
 * with the current year and month. initData builds a "year-month" period by stripping the unit
 * suffix from those labels, so it needs them to be set first. Choosing a year or month, or pulling
 * to refresh, rewrites a label and calls initData again, so the labels are the only store of the
 * chosen period.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.fragment.BaseFragment;
import com.syvemex.environment.entity.yf.YFHandlerStatisiceEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HandlerType1Fragment extends BaseFragment{
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.moth)
    TextView moth;
    @BindView(R.id.wf_rec_year)
    TextView wfRecYear;
    @BindView(R.id.wf_rec_moth)
    TextView wfRecMoth;
    @BindView(R.id.wf_cz_year)
    TextView wfCzYear;
    @BindView(R.id.wf_cz_moth)
    TextView wfCzMoth;
    @BindView(R.id.wf_jscc_year)
    TextView wfJsccYear;
    @BindView(R.id.wf_jscc_moth)
    TextView wfJsccMoth;
    @BindView(R.id.wf_cs_year)
    TextView wfCsYear;
    @BindView(R.id.wf_cs_moth)
    TextView wfCsMoth;
    @BindView(R.id.wf_cx_year)
    TextView wfCxYear;
    @BindView(R.id.wf_cx_moth)
    TextView wfCxMoth;
    @BindView(R.id.cf_ybgf_year)
    TextView cfYbgfYear;
    @BindView(R.id.cf_ybgf_moth)
    TextView cfYbgfMoth;

    /**
     * Read from the "CompanyId" argument in initView and sent with every statistics request.
     */
    private String companyId;

    @Override
    public void initData() {

        // The labels are stripped of 年 and 月 and joined with a dash. A month label of "3月"
        // contributes "3", not "03".
        EnvironmentApi.getHandleStatistics(this, year.getText().toString().replace("年","") + "-" + moth.getText().toString().replace("月","") , companyId, new ResultCallback<BaseResponse<YFHandlerStatisiceEntity>>() {
            @Override
            public void onError(String status, String msg) {
                ResponseDispatcher.dispatch(this, status, msg);
            }

            @Override
            public void onFailure(String code, String msg) {

                // Only the refresh spinner is stopped; the counts keep their previous values.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<YFHandlerStatisiceEntity> response) {
                // Each pair of setText calls fills the year and month cells of one row, and the
                // spinner stops after the last row.
                YFHandlerStatisiceEntity statisics = response.getData();
                wfRecYear.setText(statisics.acceptHwByYear + "");
                wfRecMoth.setText(statisics.acceptHwByMonth + "");
                wfCzYear.setText(statisics.handleHwByYear + "");
                wfCzMoth.setText(statisics.handleHwByMonth + "");
                wfJsccYear.setText(statisics.handleStorageHw + "");
                wfJsccMoth.setText(statisics.handleStorageHwByMonth + "");
                wfCsYear.setText(statisics.producteHwByYear + "");
                wfCsMoth.setText(statisics.producteHwByMonth + "");
                wfCxYear.setText(statisics.producteStorageHw + "");
                wfCxMoth.setText(statisics.producteStorageHwByMonth + "");
                cfYbgfYear.setText(statisics.generalSolidWasteByYear + "");
                cfYbgfMoth.setText(statisics.generalSolidWasteByMonth  + "");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.handler_1type_layout;
    }

    @Override
    public void initView() {

        // Needs arguments holding "CompanyId"; getArguments() returns null when the fragment has
        // none.
        companyId = getArguments().getString("CompanyId");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads with the period currently shown in the labels.
                HandlerType1Fragment.this.initData();
            }
        });


        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        int currentYear= c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1 to 12 labels.
        int currentMonth = c.get(Calendar.MONTH)+1;
        year.setText(currentYear +"年");
        moth.setText( currentMonth + "月");

    }

    @OnClick(R.id.year)
    public void onClickYear() {


        List<String> years = new ArrayList<>();
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        int currentYear= c.get(Calendar.YEAR);
        // Offers the current year and the nine before it, newest first: ten entries.
        for ( int i = currentYear ; i > currentYear-10;i--){
            years.add(i + "年");
        }
        ListDialog dialog = new ListDialog(getActivity());
        dialog.setCancelText("取消");
        dialog.setItems(years);
        dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, BaseDialog dialog) {
                // The chosen label is stored with its suffix, and initData strips it again when
                // building the period.
                HandlerType1Fragment.this.year.setText(years.get(position) + "" );
                initData();
            }

            @Override
            public void onCancelClick(View view, BaseDialog dialog) {

            }
        });
        dialog.showFromBottom();
    }

    @OnClick(R.id.moth)
    public void onClickMoth() {

        List<String> months = new ArrayList<>();
        // Months 1 to 12, so list position p maps to month p+1.
        for (int i = 0 ; i< 12;i++){

            months.add( (i+1) + "月");
        }
        ListDialog dialog = new ListDialog(getActivity());
        dialog.setCancelText("取消");
        dialog.setItems(months);
        dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, BaseDialog dialog) {
                HandlerType1Fragment.this.moth.setText(months.get(position) + "" );
                initData();
            }

            @Override
            public void onCancelClick(View view, BaseDialog dialog) {

            }
        });
        dialog.showFromBottom();

    }

}
