/*
 * Shows a ranking of medical waste weight for a date range in the selected area, in one of three
 * modes chosen by itemType: by area, by company or by category. initView reads the dates, query
 * type and mode from the intent and sets the headings; loadPage picks the request for the current
 * mode and passes its rows to the base list activity. A dialog switches the mode and reloads. In
 * area mode a level 0 row drills into that area by replacing areaId, while a level 1 row in any
 * mode opens the company's detail screen with the same dates.
 */
package com.syvemex.environment.ui.yf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseListActivity;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.entity.yf.YFAreaEntity;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.util.ColorUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YFAreaActivity extends BaseListActivity<YFAreaEntity> {
    /**
     * startTime, endTime and queryType come from the intent and are passed unchanged to every
     * request and to the detail screen.
     */
    private String startTime;
    private String endTime;
    private String queryType;
    /**
     * The area the ranking is limited to; initData, category mode and drilling down all change it.
     */
    private String areaId;

    /**
     * Holds "1", "2" or "3". It must not be null, because loadPage, the click handler and
     * updateTypeLabel call equals on it; any other value loads nothing and leaves the type label
     * unchanged.
     */
    private String itemType;

    @BindView(R.id.showtv)
    TextView showtv;
    @BindView(R.id.tv_type_tv)
    TextView tv_type_tv;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * type travels as the "type" extra and becomes queryType; itemType picks the starting mode.
     */
    public static void start(Context context, String startTime, String endTime,String type,String itemType) {
        Intent intent = new Intent(context, YFAreaActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("type", type);
        intent.putExtra("itemType", itemType);

        context.startActivity(intent);
    }

    @Override
    public void loadPage(int page, int size, final boolean append) {
        // One callback serves all three modes, because each request returns the same paged row
        // type.
        ResultCallback<BaseListResponse<YFAreaEntity>> callback = new ResultCallback<BaseListResponse<YFAreaEntity>>() {
            @Override
            public void onSuccess(BaseListResponse<YFAreaEntity> response) {
                // Only the rows of the returned page go to the base class, together with the
                // append flag the load was called with.
                List<YFAreaEntity> list = response.getData().getRows();
                onLoadSuccess(list, append);
            }

            @Override
            public void onError(String code, String message) {
                ResponseDispatcher.dispatch(this, code, message);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure hands the message to the base class as an exception with the same
                // append flag; onError goes to the shared dispatcher instead.
                onLoadError(new Exception(message), append);
            }
        };
        // 1: ranking by area, 2: by company, 3: by category
        if (itemType.equals("1")){
            // Area mode sends the current areaId. A click on a level-0 row replaces it with
            // that area's id to drill down.
            EnvironmentApi.listHwProduceByArea(this, page + "", startTime, endTime, queryType, areaId, callback);
        }else if (itemType.equals("2")){
            // Company mode sends no area id, so a drill-down has no effect on it.
            EnvironmentApi.getProductHwSort(this, page + "", startTime, endTime, queryType, callback);

        }else if (itemType.equals("3")){
            // Category mode always resets areaId to the current area code, which drops any
            // area drill-down.
            areaId = LocationUtils.getSelectedAreaCode();
            EnvironmentApi.listHwProduceTypeByArea(this,page+"",startTime,endTime,queryType,areaId,callback);

        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        MultiItemTypeAdapter<YFAreaEntity> adapter = new CommonAdapter<YFAreaEntity>(this, R.layout.item_yf_top, getDataList()) {
            @Override
            protected void convert(ViewHolder holder, YFAreaEntity data, int position) {
                holder.setText(R.id.top_rank, (position + 1) + "");
                // Category rows carry a category id and show it in place of the name; other rows
                // show the name. Concatenating the empty string turns a null name into the text
                // "null".
                if (TextUtils.isEmpty(data.hazardous_waste_category_id)){
                    holder.setText(R.id.top_name, data.name + "");
                }else {
                    holder.setText(R.id.top_name, data.hazardous_waste_category_id + "");
                }
                // For example, a weight of 2.5 shows as "2.5吨".
                holder.setText(R.id.top_weight, data.weight + "吨");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                YFAreaEntity entity = getDataList().get(position);
                // level decides what a click does: 0 is an area and 1 is a company; any other
                // level does nothing.
                int level = entity.level;
                // In the area ranking, level 0 drills down into that area; level 1 opens the company
                if (itemType.equals("1")) {
                    if (level == 0) {
                        areaId = entity.id;
                        // refreshList reloads the list, and the area request then carries the new
                        // areaId.
                        refreshList();
                    } else if (level == 1) {
                        CompanyInfoActivity.start(getContext(), entity.id,startTime,endTime);
                    }
                }else {
                    // Outside area mode only company rows react; level 0 clicks are ignored.
                    if (level == 1) {
                        CompanyInfoActivity.start(getContext(), entity.id,startTime,endTime);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        super.initData();
        // Every refresh resets areaId to the current area code.
        areaId = LocationUtils.getSelectedAreaCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yfarea;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText("医废信息");

        // The extras are read here. The heading joins the date range text, the current city name
        // and a fixed label.
        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        queryType = intent.getStringExtra("type");
        itemType = intent.getStringExtra("itemType");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ColorUtil.buildDateRange(startTime, endTime)).append(LocationUtils.getCurrentCity()).append("医废废量");
        showtv.setText(stringBuffer);
        updateTypeLabel();
    }

    /**
     * Sets the heading for the current mode; it runs at start and after each choice in the dialog.
     */
    private void updateTypeLabel() {
        if (itemType.equals("1")) {
            tv_type_tv.setText("地区排名");
        } else if (itemType.equals("2")) {
            tv_type_tv.setText("单位排名");
        } else if (itemType.equals("3")) {
            tv_type_tv.setText("类别排名");
        }
    }

    /**
     * Both the switch icon and the label open the mode dialog.
     */
    @OnClick({R.id.type_switch, R.id.tv_type_tv})
    public void onClick(View v) {
        ListDialog dialog = new ListDialog(getContext());
        dialog.setCancelText("取消");
        dialog.setItems("地区排名", "单位排名", "类别排名");
        dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, BaseDialog baseDialog) {
                // Dialog positions 0, 1 and 2 map to itemType "1", "2" and "3", in the order the
                // items are listed; cancelling leaves the mode as it is.
                if (position == 0) {
                    itemType = "1";
                } else if (position == 1) {
                    itemType = "2";
                } else if (position == 2) {
                    itemType = "3";
                }
                updateTypeLabel();
                // The label changes before the reload, so it matches the rows that follow.
                refreshList();
            }

            @Override
            public void onCancelClick(View view, BaseDialog baseDialog) {

            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and attaches onClick through
        // YFAreaActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
