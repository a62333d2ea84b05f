/*
 * Shows a paged list of company records requested with the type "HANDLE", and puts the server's
 * total record count in the num view. loadPage fetches one page. On success it passes the rows to
 * the inherited onLoadSuccess, and on failure it passes the error to onLoadError, in both cases
 * with the isRefresh flag it received. The adapter from createAdapter reads the inherited data
 * list. Tapping a row opens YFHandlerDetailActivity with that row's id under the "CompanyId" key.
 */
package com.syvemex.environment.ui.yf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseListActivity;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.CompanyInfoEntity;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class YFHandleActivity extends BaseListActivity<CompanyInfoEntity> {
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.c_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.c_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.page_container)
    FrameLayout flListContainer;

    @Override
    public void loadPage(int page, int pageSize, boolean isRefresh) {
        showDefaultLoading();
        // The page size goes before the page number, and both are turned into strings, so page 2
        // with size 20 is sent as "20", "2".
        EnvironmentApi.listCompanyInfoByType(this, pageSize+"", page + "", "HANDLE", new ResultCallback<BaseListResponse<CompanyInfoEntity>>() {
            @Override
            public void onSuccess(BaseListResponse<CompanyInfoEntity> model) {
                dismissLoading();
                // The count shown is the server's total across all pages, not the size of this
                // page, followed by a fixed suffix.
                num.setText(model.getData().getTotalRecords() + "家");
                // isRefresh is forwarded unchanged to the inherited handler, as is the row list
                // from the response.
                onLoadSuccess(model.getData().getRows(), isRefresh);
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Inside the anonymous callback, this refers to the callback object, and that
                // object is what ResponseDispatcher receives.
                ResponseDispatcher.dispatch(this, errorCode, msg);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                dismissLoading();
                // The failure message is wrapped in a new Exception because onLoadError takes an
                // exception rather than a string.
                onLoadError(new Exception(msg), isRefresh);
            }

        });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is bound to the list from getDataList(), the same list the click handler
        // indexes, so adapter positions line up with that list.
        MultiItemTypeAdapter<CompanyInfoEntity> adapter = new CommonAdapter<CompanyInfoEntity>(this, R.layout.item_handle, getDataList()) {
            @Override
            protected void convert(ViewHolder holder, CompanyInfoEntity companyInfoEntity, int position) {
                // position + 1 is added as integers before the string concatenation, so position 4
                // shows "5" rather than "41".
                holder.setText(R.id.tv_num, position + 1 + "");
                holder.setText(R.id.tv_company_name, companyInfoEntity.name);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // i is the adapter position and is used directly as an index into the data list.
                CompanyInfoEntity model = getDataList().get(i);

                Bundle bundle = new Bundle();
                bundle.putString("CompanyId", model.id);

                openActivity(YFHandlerDetailActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets a fixed title after the inherited view setup has run.
        titleBar.setTitleText("处置单位信息");

    }



}
