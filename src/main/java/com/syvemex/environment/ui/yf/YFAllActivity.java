/*
 * Lists the nearby "PRODUCE" type companies around a point given by the caller, numbered in
 * response order, and shows how many there are. initView reads the coordinates from the intent,
 * loadPage sends them in one request and hands the result to the base list activity, and tapping a
 * row opens that company's detail screen with empty start and end times.
 */
package com.syvemex.environment.ui.yf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseListActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.user.CompanyEntity;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YFAllActivity extends BaseListActivity<CompanyEntity> {
    private String produceType = "PRODUCE";
    /**
     * Filled from the intent in initView; both stay 0 when the extras are absent.
     */
    private double longitude,latitude;

    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fl_list_container)
    FrameLayout flListContainer;

    /**
     * The extras "lat" and "lng" are read back in initView. A missing extra reads as 0.
     */
    public static void start(Context context, double lat,double lng) {
        Intent intent = new Intent(context, YFAllActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        context.startActivity(intent);
    }

    /**
     * page and size are not sent, so each load asks for the whole nearby list. The loading
     * indicator is dismissed in both the success and failure paths.
     */
    @Override
    public void loadPage(int page, int size, final boolean append) {
        showDefaultLoading();
                EnvironmentApi.getNearbyCompanies(this, produceType, latitude, longitude, new ResultCallback<BaseResponse<List<CompanyEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CompanyEntity>> response) {
                        dismissLoading();
                        List<CompanyEntity> list = response.getData();
                        // For a response of 12 companies this shows "12家".
                        num.setText(response.getData().size()+"家");
                        onLoadSuccess(list, append);

                    }

                    @Override
                    public void onError(String code, String message) {
                        ResponseDispatcher.dispatch(this, code, message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                        dismissLoading();
                        // The message is shown as a toast and also passed to the base class,
                        // wrapped in an exception, with the same append flag as the request.
                        onLoadError(new Exception(message), append);
                    }
        });

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        CommonAdapter<CompanyEntity> adapter = new CommonAdapter<CompanyEntity>(this, R.layout.item_yf_top, getDataList()) {
            @Override
            protected void convert(ViewHolder holder, CompanyEntity data, int position) {
                // The rank is the adapter position plus one, so the first row shows 1.
                holder.setText(R.id.top_rank,(position+1)+"");
                holder.setText(R.id.top_name,data.name);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The row maps to the entry at the same index in getDataList(), the list the
                // adapter was built on.
                CompanyEntity entity = getDataList().get(position);
                CompanyInfoActivity.start(getContext(), entity.id,"","");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        return adapter;
    }

    /**
     * Because loadPage ignores page, returning false reports that no later page exists.
     */
    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yfall;
    }

    @Override
    public void initView() {
        super.initView();
        // The coordinates must be set before loadPage runs, because it sends them as they are.
        latitude=getIntent().getDoubleExtra("lat",0);
        longitude=getIntent().getDoubleExtra("lng",0);
        // The layout's tv_nearby header view is reused to show the institution label.
        TextView textView =findViewById(R.id.tv_nearby);
        textView.setText("医疗机构");
        titleBar.setTitleText("医疗机构信息");
    }
}
