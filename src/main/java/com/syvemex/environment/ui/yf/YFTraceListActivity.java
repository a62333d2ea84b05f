/*
 * Lists the hazardous-waste trace records of one company page by page and opens the detail screen
 * for a tapped row. start passes companyId through the Intent, and initData stores it before the
 * base class begins loading. loadPage requests a single page and reports the rows or the error
 * back through onLoadSuccess or onLoadError. createAdapter renders rows from getDataList(), the
 * same list that the click handler indexes into.
 */
package com.syvemex.environment.ui.yf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseListActivity;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.yf.YFTraceDetail;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YFTraceListActivity extends BaseListActivity<YFTraceDetail> {
    /**
     * The company whose records are listed. It is sent unchanged with every page request and is
     * null if the extra is missing.
     */
    private String companyId;

    /**
     * The "companyId" key must match the one read in initData.
     */
    public static void start(Context context , String companyId){
        Intent starter = new Intent(context, YFTraceListActivity.class);
        starter.putExtra("companyId",companyId);
        context.startActivity(starter);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        // Spacing is given in dp and converted to pixels, so it scales with screen density. What
        // each of the four arguments means is up to LinearDecoration.
        int m20 = DisplayUtils.dp2px(this, 20.0F);
        int m10 = DisplayUtils.dp2px(this, 10.0F);
        return new LinearDecoration(m20, m10, m20, m10);
    }

    @Override
    public void loadPage(final int page, int pageSize, final boolean refresh) {
        showDefaultLoading();
        EnvironmentApi.listHwTrace(this,pageSize+"", page+"", companyId,new ResultCallback<BaseListResponse<YFTraceDetail>>() {

            @Override
            public void onSuccess(BaseListResponse<YFTraceDetail> response) {
                dismissLoading();
                // Only the rows of this single page are handed over, together with the refresh
                // flag this call received.
                onLoadSuccess(response.getData().getRows(), refresh);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissLoading();
                // A failure hides the loader, reports the error to the base list so it can settle
                // its state, and also shows the message as a toast.
                onLoadError(new Exception(errorMsg), refresh);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Here this is the callback object, not the activity. This path calls neither
                // dismissLoading nor onLoadError.
                ResponseDispatcher.dispatch(this, errorCode, errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Each row uses the same labels and null placeholders as the top section of the detail
        // screen, so a change in format belongs in both classes.
        CommonAdapter<YFTraceDetail> adapter = new CommonAdapter<YFTraceDetail>(this, R.layout.item_yf_trace, getDataList()) {
            @Override
            protected void convert(ViewHolder holder, YFTraceDetail item, int position) {
                holder.setText(R.id.tv_hw_number, "危废编号：" + item.sn);
                holder.setText(R.id.tv_hw_name, "危废名称：" + item.hazardousWasteName);
                holder.setText(R.id.tv_hw_type, "危废类别：" + item.hazardousWasteCategory);
                holder.setText(R.id.tv_hw_code, "危废代码：" + item.hazardousWasteCode);
                holder.setText(R.id.tv_hw_weight, "危废重量：" + item.weight + "KG");
                holder.setText(R.id.tv_hw_xt, "形态：        " + (item.form == null ? "待补录" : item.form.getValue()));
                // Feature values are joined with four trailing spaces each, and a null or empty
                // list shows the placeholder.
                List<StatusEntity> features = item.hazardousWasteFeatures;
                StringBuffer tx = new StringBuffer();
                if (features != null && features.size() > 0) {
                    for (StatusEntity feature:features){
                        tx.append(feature.getValue());
                        tx.append("    ");
                    }

                } else {
                    tx.append("待补录");
                }
                holder.setText(R.id.tv_hw_tx, "特性：        " + tx.toString());
                holder.setText(R.id.tv_hw_csdw, "产生单位：" + (item.creatCompanyName == null ? "待补录" : item.creatCompanyName));
                holder.setText(R.id.tv_hw_zydw, "转移单位：" + (item.transportCompanyName == null ? "待补录" : item.transportCompanyName));
                holder.setText(R.id.tv_hw_czdw, "处置单位：" + (item.handleCompanyName == null ? "待补录" : item.handleCompanyName));

                StringBuffer bzgg = new StringBuffer();
                StatusEntity packing = item.packingType;

                // This follows the detail screen's rule. For example, specifications of 40, 0 and
                // 20 show only the packing value, with no braces.
                if (packing == null) {
                    bzgg.append("待补录");
                } else if (packing.getName().equals("NOFIXEDPACKAGING")||item.specificationFirst == 0|| item.specificationSecond == 0|| item.specificationThird == 0){
                    bzgg.append(packing.getValue());
                }else {
                    bzgg.append(packing.getValue()).append("{").append(item.specificationFirst).append("*").append(item.specificationSecond).
                            append("*").append(item.specificationThird).append("}");
                }
                holder.setText(R.id.tv_hw_bzgg,"包装规格："+bzgg.toString());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes getDataList(), the list the adapter draws from, and only the
                // row's sn is passed to the detail screen, which fetches the full record again.
                YFTraceDetail traceDetail = getDataList().get(position);
                YFTraceDetailActivity.start(getContext(),traceDetail.sn);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves a long press unhandled.
                return false;
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        // Assigned before super.initData() runs, because loadPage sends this field with every
        // page request.
        companyId = getIntent().getStringExtra("companyId");
        super.initData();
    }

    @Override
    public void initView() {
        // The base setup runs first, and the shared title is set on titleBar afterwards.
        super.initView();
        titleBar.setTitleText("危废追溯信息");
    }

}
