/*
 * Shows one company's current storage statistics as two lists, each with a total. initView reads
 * the CompanyId argument, hooks pull-to-refresh to initData, and gives each RecyclerView an
 * adapter backed by one of the two list fields. initData fetches rows with getNowStorageStatistics
 * and splits them by type name into those lists, summing keepStorage per group. It then notifies
 * both adapters. Because the adapters hold the same list instances, the lists are refilled in
 * place rather than replaced, and initData relies on companyId and the adapters set up in
 * initView.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.fragment.BaseFragment;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.entity.yf.YFStorageEntity;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import java.util.ArrayList;
import java.util.List;

public class HandlerType2Fragment extends BaseFragment {

    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    @BindView(R.id.recycleview2)
    RecyclerView recycleview2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<YFStorageEntity> handleList = new ArrayList<>();
    private List<YFStorageEntity> produceList = new ArrayList<>();

    private String companyId;

    /**
     * The adapter renders the given list directly, so later edits to that list appear after
     * notifyDataSetChanged. Each row gets a gray background, the name in type1 and keepStorage in
     * type2, with the third column hidden; a null name prints as the text null.
     */
    public RecyclerView.Adapter createAdapter(List<YFStorageEntity> results) {
        CommonAdapter<YFStorageEntity> adapter = new CommonAdapter<YFStorageEntity>(getActivity(), R.layout.item_handler_type, results) {
            @Override
            protected void convert(ViewHolder holder, YFStorageEntity entity, int position) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_bg));
                holder.setText(R.id.type1, "" + entity.name);
                holder.setText(R.id.type2, "" + entity.keepStorage);
                holder.getView(R.id.type3).setVisibility(View.GONE);
            }
        };
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.handler_2type_layout;
    }

    @Override
    public void initView() {
        // The fragment must be created with arguments; if the CompanyId key is absent, companyId
        // stays null and is sent as-is in the request.
        companyId = getArguments().getString("CompanyId");
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HandlerType2Fragment.this.initData();
            }
        });

        // Item spacing is given in dp and converted to pixels for the current screen density.
        int verticalPadding = DisplayUtils.dp2px(getActivity(), 10);
        int horizontalPadding = DisplayUtils.dp2px(getActivity(), 20);
        recycleview1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview1.addItemDecoration(new LinearDecoration(horizontalPadding, verticalPadding, horizontalPadding, 0));
        recycleview1.setAdapter(createAdapter(handleList));

        recycleview2
                .addItemDecoration(new LinearDecoration(horizontalPadding, verticalPadding, horizontalPadding, 0));
        recycleview2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview2.setAdapter(createAdapter(produceList));
    }


    @Override
    public void initData() {
        EnvironmentApi.getNowStorageStatistics(this, companyId, new ResultCallback<BaseListResponse<YFStorageEntity>>() {
            @Override
            public void onSuccess(BaseListResponse<YFStorageEntity> response) {
                // Clearing first makes a refresh replace the rows instead of appending a second
                // copy.
                handleList.clear();
                produceList.clear();
                // Totals are plain double sums, e.g. rows of 1.5 and 2.25 give 3.75. Rows whose
                // type is neither HANDLE nor PRODUCE are left out of both lists and both totals.
                double handleSum = 0;
                double produceSum = 0;
                for (YFStorageEntity entity : response.getData().getRows()) {
                    if (entity.type.getName().equals("HANDLE")) {
                        handleSum += entity.keepStorage;
                        handleList.add(entity);
                    } else if (entity.type.getName().equals("PRODUCE")) {
                        produceSum += entity.keepStorage;
                        produceList.add(entity);
                    }
                }
                // Both adapters are notified only after both lists are rebuilt, since they render
                // these same list objects.
                recycleview1.getAdapter().notifyDataSetChanged();
                recycleview2.getAdapter().notifyDataSetChanged();
                // The totals use Double's default text form, so a whole sum shows as 3.0 rather
                // than 3, followed by the tonne unit.
                tv1.setText("危废接受库存量合计：" + handleSum + "吨");
                tv2.setText("危废产生库存量合计：" + produceSum + "吨");
                // Stops the refresh spinner once the lists and totals are updated; onFailure stops
                // it too.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(String code, String message) {
                // Server-reported errors go to the shared ResponseDispatcher along with this
                // callback.
                ResponseDispatcher.dispatch(this, code, message);
            }

            @Override
            public void onFailure(String code, String message) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
