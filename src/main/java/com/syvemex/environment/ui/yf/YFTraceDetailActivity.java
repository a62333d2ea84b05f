/*
 * Shows the full trace record of one hazardous-waste item, identified by the "sn" string carried
 * in the launching Intent. start puts that number into the Intent, and initView reads it back and
 * sets the title. initData sends it to EnvironmentApi.getHwTraceDetail, and the success callback
 * writes each returned field into its bound TextView. Any null text field shows the placeholder
 * "待补录" instead. The production-stage lines are filled only for records whose isSystem flag is
 * "Y".
 */
package com.syvemex.environment.ui.yf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.yf.YFTraceDetail;
import com.syvemex.environment.imagepicker.ToastUtils;

import java.util.List;

public class YFTraceDetailActivity extends BaseTitleActivity {

    /**
     * Each TextView below is assigned by YFTraceDetailActivity_ViewBinding from the layout id in
     * its annotation, so renaming a field or id means changing both places.
     */
    @BindView(R.id.tv_hw_number)
    TextView tvHwNumber;
    @BindView(R.id.tv_hw_name)
    TextView tvHwName;
    @BindView(R.id.tv_hw_type)
    TextView tvHwType;
    @BindView(R.id.tv_hw_code)
    TextView tvHwCode;
    @BindView(R.id.tv_hw_weight)
    TextView tvHwWeight;
    @BindView(R.id.tv_hw_xt)
    TextView tvHwXt;
    @BindView(R.id.tv_hw_tx)
    TextView tvHwTx;
    @BindView(R.id.tv_hw_csdw)
    TextView tvHwCsdw;
    @BindView(R.id.tv_hw_zydw)
    TextView tvHwZydw;
    @BindView(R.id.tv_hw_czdw)
    TextView tvHwCzdw;
    @BindView(R.id.tv_hw_bzgg)
    TextView tvHwBzgg;
    @BindView(R.id.tv_cs_hw_csdw)
    TextView tvCsHwCsdw;
    @BindView(R.id.tv_cs_time)
    TextView tvCsTime;
    @BindView(R.id.tv_cs_in_user)
    TextView tvCsInUser;
    @BindView(R.id.tv_cs_sava_time)
    TextView tvCsSavaTime;
    @BindView(R.id.tv_cs_out_user)
    TextView tvCsOutUser;
    @BindView(R.id.tv_cs_out_time)
    TextView tvCsOutTime;
    @BindView(R.id.tv_zy_hw_dw)
    TextView tvZyHwDw;
    @BindView(R.id.tv_zy_number)
    TextView tvZyNumber;
    @BindView(R.id.tv_zy_car_number)
    TextView tvZyCarNumber;
    @BindView(R.id.tv_zy_car_user)
    TextView tvZyCarUser;
    @BindView(R.id.tv_cz_name)
    TextView tvCzName;
    @BindView(R.id.tv_cz_time)
    TextView tvCzTime;
    @BindView(R.id.tv_csz_in_user)
    TextView tvCszInUser;
    @BindView(R.id.tv_cz_out_time)
    TextView tvCzOutTime;
    @BindView(R.id.tv_cz_sava_time)
    TextView tvCzSavaTime;

    /**
     * The record number to look up. It is read in initView and sent by initData, so it must be
     * assigned before initData runs, and it is null when the activity was started without the
     * extra.
     */
    private String sn;

    /**
     * The "sn" key written here must match the key initView reads, or the request goes out with a
     * null number.
     */
    public static void start(Context context, String sn) {
        Intent starter = new Intent(context, YFTraceDetailActivity.class);
        starter.putExtra("sn", sn);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yf_trace_detail;
    }

    @Override
    public void initView() {
        sn = getIntent().getStringExtra("sn");
        titleBar.setTitleText("危废追溯信息");
    }

    @Override
    public void initData() {
        // One request per initData call, with three outcomes: success fills the views, failure
        // toasts the server message, and error is handed to ResponseDispatcher.
        EnvironmentApi.getHwTraceDetail(this, sn, new ResultCallback<BaseResponse<YFTraceDetail>>() {
            @Override
            public void onSuccess(BaseResponse<YFTraceDetail> response) {
                // A response without data returns at once, so every view keeps the text it has in
                // the layout.
                YFTraceDetail traceDetail = response.getData();
                if (traceDetail == null) {
                    return;
                }

                // These first five fields have no null check, and Java string concatenation turns
                // a null value into the text "null".
                tvHwNumber.setText("危废编号：" + traceDetail.sn);
                tvHwName.setText("危废名称：" + traceDetail.hazardousWasteName);
                tvHwType.setText("危废类别：" + traceDetail.hazardousWasteCategory);
                tvHwCode.setText("危废代码：" + traceDetail.hazardousWasteCode);
                // The weight is placed between the label and the unit, so a weight of 12 displays
                // as "危废重量：12KG".
                tvHwWeight.setText("危废重量：" + traceDetail.weight + "KG");
                tvHwXt.setText("形态：        " + (traceDetail.form == null ? "待补录" : traceDetail.form.getValue()));
                // Each feature value is followed by four spaces, so features A and B give "A    B
                // ". A null or empty list gives the placeholder instead.
                List<StatusEntity> features = traceDetail.hazardousWasteFeatures;
                StringBuffer tx = new StringBuffer();
                if (features != null && features.size() > 0) {
                    for (StatusEntity feature:features){
                        tx.append(feature.getValue());
                        tx.append("    ");
                    }
                } else {
                    tx.append("待补录");
                }

                tvHwTx.setText("特性：        " + tx.toString());
                tvHwCsdw.setText("产生单位：" + (traceDetail.creatCompanyName == null ? "待补录" : traceDetail.creatCompanyName));
                tvHwZydw.setText("转移单位：" + (traceDetail.transportCompanyName == null ? "待补录" : traceDetail.transportCompanyName));
                tvHwCzdw.setText("处置单位：" + (traceDetail.handleCompanyName == null ? "待补录" : traceDetail.handleCompanyName));
                StringBuffer bzgg = new StringBuffer();
                StatusEntity packing = traceDetail.packingType;

                // A packingType not yet filled in shows the placeholder. Dimensions are shown only
                // when packing is not "NOFIXEDPACKAGING" and all three specs are nonzero. For
                // example, 40, 30 and 20 give value + "{40*30*20}". A single zero drops all three.
                // The list screen applies the same rule, so keep the two in step.
                if (packing == null) {
                    bzgg.append("待补录");
                } else if (packing.getName().equals("NOFIXEDPACKAGING") || traceDetail.specificationFirst == 0|| traceDetail.specificationSecond == 0|| traceDetail.specificationThird == 0){
                    bzgg.append(packing.getValue());
                }else {
                    bzgg.append(packing.getValue()).append("{").append(traceDetail.specificationFirst).append("*").append(traceDetail.specificationSecond).
                            append("*").append(traceDetail.specificationThird).append("}");
                }
                tvHwBzgg.setText("包装规格："+bzgg.toString());
                // The producing company is shown a second time here, as the heading of the
                // production section, and uses the same null rule as above.
                tvCsHwCsdw.setText("产生单位：" + (traceDetail.creatCompanyName == null ? "待补录" : traceDetail.creatCompanyName));
                // isSystem is dereferenced directly, so the record must carry it. When it is
                // anything but "Y", the five production views keep their layout text.
                if (traceDetail.isSystem.equals("Y")){
                    // Unlike the lines after it, applyCreateTime is shown as is, with no
                    // placeholder.
                    tvCsTime.setText("产生时间：" + traceDetail.applyCreateTime);
                    tvCsInUser.setText("入库人    " + (traceDetail.inUser == null ? "待补录" : traceDetail.inUser));
                    tvCsSavaTime.setText("贮存时间：" + (traceDetail.creatStorageDate == null ? "待补录" : traceDetail.creatStorageDate));
                    tvCsOutUser.setText("出库人    " + (traceDetail.outUser == null ? "待补录" : traceDetail.outUser));
                    tvCsOutTime.setText("出库时间：" + (traceDetail.outTime == null ? "待补录" : traceDetail.outTime));
                }

                // The transfer and disposal sections are filled for every record, each null value
                // replaced by the placeholder.
                tvZyHwDw.setText("转移单位：" + (traceDetail.transportCompanyName == null ? "待补录" : traceDetail.transportCompanyName));
                tvZyNumber.setText("联单编号：" + (traceDetail.transferId == null ? "待补录" : traceDetail.transferId));
                tvZyCarNumber.setText("车牌号    ：" + (traceDetail.transportCompanyCarNumber == null ? "待补录" : traceDetail.transportCompanyCarNumber));
                tvZyCarUser.setText("驾驶人    ：" + (traceDetail.transportCompanyDriver == null ? "待补录" : traceDetail.transportCompanyDriver));
                tvCzName.setText("处置单位：" + (traceDetail.handleCompanyName == null ? "待补录" : traceDetail.handleCompanyName));
                tvCzTime.setText("入库时间：" + (traceDetail.handleInTime == null ? "待补录" : traceDetail.handleInTime));
                tvCszInUser.setText("入库人    ：" + (traceDetail.handleUserId == null ? "待补录" : traceDetail.handleUserId));
                tvCzOutTime.setText("出库时间：" + (traceDetail.handleOutTime == null ? "待补录" : traceDetail.handleOutTime));
                tvCzSavaTime.setText("贮存时间：" + (traceDetail.handleStorageDate == null ? "待补录" : traceDetail.handleStorageDate));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure only shows errorMsg as a toast and leaves the views untouched.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Inside the anonymous class, this is the ResultCallback itself, not the activity,
                // and that is the object passed to ResponseDispatcher.
                ResponseDispatcher.dispatch(this, errorCode, errorMsg);
            }
        });
    }
}
