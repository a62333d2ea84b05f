/*
 * Shows one transfer manifest, with its transport and receiving details in header labels and the
 * waste items it carries as a list. initData reads the manifest id from the intent extra "trece"
 * that YFZYInfoActivity sets. loadPage fetches the manifest and, in one callback, fills the
 * labels, the item count and the list. Refresh, load-more and paging are all turned off, so each
 * load delivers the whole item list from a single response.
 */
package com.syvemex.environment.ui.yf;

import android.text.TextUtils;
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
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.SpanUtils;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.yf.YFTraceDetail;
import com.syvemex.environment.widget.decoration.LinearDecoration;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YFdetailActivity extends BaseListActivity<YFTraceDetail.HazardousWasteGenerates> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fl_list_container)
    FrameLayout flListContainer;

    @BindView(R.id.tv_ld)
    TextView tvLd;
    @BindView(R.id.tv_run_company)
    TextView tvRunCompany;
    @BindView(R.id.tv_run_driver)
    TextView tvRunDriver;
    @BindView(R.id.tv_run_y_driver)
    TextView tvRunYDriver;
    @BindView(R.id.tv_run_car_number)
    TextView tvRunCarNumber;
    @BindView(R.id.tv_run_car_type)
    TextView tvRunCarType;
    @BindView(R.id.tv_rec_company)
    TextView tvRecCompany;
    @BindView(R.id.tv_rec_persion)
    TextView tvRecPersion;
    @BindView(R.id.tv_rec_phone)
    TextView tvRecPhone;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        // Rows get 10 dp on the sides and bottom and none on top, so they are separated only by
        // the gap below each one.
        int hor = DisplayUtils.dp2px(this, 10);
        return new LinearDecoration(hor, 0, hor, hor);
    }

    /**
     * Paging is off. canRefresh and canLoadMore below also return false, so load-more never fires.
     */
    @Override
    protected boolean useLoadPage() {
        return false;
    }

    private String traceId;

    /**
     * page and size are not used to build the request, because the whole manifest comes back in
     * one call. refresh is only passed through to onLoadSuccess or onLoadError.
     */
    @Override
    public void loadPage(final int page, int size, final boolean refresh) {

        EnvironmentApi.getTransferTicket(this,traceId,new ResultCallback<BaseResponse<YFTraceDetail>>() {
            @Override
            public void onSuccess(BaseResponse<YFTraceDetail> response) {
                YFTraceDetail detail =  response.getData();

                // Each label gets its full label-plus-value text and a color for the colon. Short
                // labels are padded with spaces so their values line up with those of the
                // four-character labels. Supercargo, plate and vehicle type show 待补录 when null.
                // The other fields are concatenated as they are, so a null value appears as the
                // text null.
                SpanUtils.setColonColor(tvLd, "联单编号：" + detail.transfeTicketId, getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRunCompany, "运输单位：" + detail.transportCompanyName, getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRunDriver, "驾驶员：    " + detail.transportCompanyDriver, getCompatColor(R.color.im2colon));

                SpanUtils.setColonColor(tvRunYDriver, "押运员：    " + ((detail.transportCompanySupercargo==null)?"待补录":detail.transportCompanySupercargo), getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRunCarNumber, "车牌：        " + ((detail.transportCompanyCarNumber==null)?"待补录":detail.transportCompanyCarNumber), getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRunCarType, "车型：        " + ((detail.transportCompanyCarType==null)?"待补录":detail.transportCompanyCarType), getCompatColor(R.color.im2colon));

                SpanUtils.setColonColor(tvRecCompany, "接受单位：" + detail.receiveCompanyName, getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRecPersion, "接收人：    " + detail.receiveCompanyPerson, getCompatColor(R.color.im2colon));
                SpanUtils.setColonColor(tvRecPhone, "联系电话：" + detail.receiveCompanyPhone, getCompatColor(R.color.im2colon));

                List<YFTraceDetail.HazardousWasteGenerates> list = detail.hazardousWasteGenerates;

                // The total is the number of items in this response; for example, three items give
                // 共计3条.
                total.setText("共计"+list.size()+"条");
                onLoadSuccess(list, refresh);
            }

            @Override
            public void onError(String code, String error) {
                ResponseDispatcher.dispatch(this, code, error);
            }

            @Override
            public void onFailure(String code, String msg) {
                YFdetailActivity.this.onLoadError(new Exception(msg), refresh);
            }
        });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Each item is shown in adapter_yfdetail. Weight here carries a KG suffix, unlike the T
        // shown on the list screen. Form and packing type fall back to 待补录 when null.
        CommonAdapter<YFTraceDetail.HazardousWasteGenerates> adapter = new CommonAdapter<YFTraceDetail.HazardousWasteGenerates>(this, R.layout.adapter_yfdetail, getDataList()) {

            @Override
            protected void convert(ViewHolder holder, final YFTraceDetail.HazardousWasteGenerates host, int position) {

                holder.setText(R.id.yFWasterName,"危废编号："+host.id);//危废 id
                holder.setText(R.id.tv_waste_name, "危废名称："+host.hazardousWasteName);//危废名称
                holder.setText(R.id.tv_waste_type, "危废类别："+host.hazardousWasteInfo.hazardousWasteCategoryId); //危废类别
                holder.setText(R.id.tv_waste_code, "危废代码："+host.hazardousWasteInfo.hazardousWasteCodeId);//危废代码
                holder.setText(R.id.tv_waste_amount, "危废重量："+host.weight+"KG"); //危废重量
                holder.setText(R.id.tv_waste_format, "形态："+ "        "+((host.hazardousWasteInfo.form==null)?"待补录":host.hazardousWasteInfo.form.getValue()));//形态
                // Only the first feature is shown, and a null or empty list shows 待补录.
                List<StatusEntity> features =  host.hazardousWasteInfo.hazardousWasteFeatures;
                String feature = "";  //特性
                if (features != null && features.size() > 0){
                    feature =  features.get(0).getValue();
                }else {
                    feature = "待补录";
                }
                holder.setText(R.id.tv_waste_feature, "特性："+"        "+feature);

                holder.setText(R.id.tv_waste_paking,"包装方式："+((host.packingType==null)?"待补录":host.packingType.getValue()));//包装方式
                holder.setText(R.id.tv_waste_company, "产生单位：" + host.createCompany.name);//产生单位

                // Builds the intake line from linkman and createTime joined by four spaces, each
                // replaced by 待补录 when null or empty. With an empty linkman and a createTime of X,
                // the row reads 入库人员：待补录    X.
                StringBuffer  stringBuffer = new StringBuffer();//入库人 时间

                if( TextUtils.isEmpty(host.linkman)) {
                    stringBuffer.append("待补录");
                }else {
                    stringBuffer.append(host.linkman);
                }

                stringBuffer.append("    ");
                if( TextUtils.isEmpty(host.createTime)) {
                    stringBuffer.append("待补录");
                }else {
                    stringBuffer.append(host.createTime);
                }

                holder.setText(R.id.tv_waste_person_info, "入库人员：" + stringBuffer.toString());
            }
        };
        return adapter;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yfdetail;
    }


    @Override
    public void initData() {
        // traceId is set before super.initData so that it is already in place for anything the
        // base class starts from there.
        traceId =  getIntent().getStringExtra("trece");
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText("联单详情");
    }
}
