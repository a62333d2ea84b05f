/*
 * Builds a company detail screen that fills its header, pager cards, storage table and
 * hazardous-waste list from several independent EnvironmentApi requests keyed by the company id
 * passed in the Intent. initView creates every adapter and the title-bar buttons, and initData
 * reads the extras and fires the requests, whose callbacks refill the shared lists and notify
 * those adapters. The "产生" and "转移" requests use a start/end range, defaulting to the current
 * calendar month when the start extra is empty. The day-based totals use the date shown in
 * tvQueryStartDate, and choosing a new date in the picker reruns both initData and
 * loadProductTotals.
 */
package com.syvemex.environment.ui.yf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.api.UserUtils;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.base.http.response.ListEntity;
import com.syvemex.environment.util.ColorUtil;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.user.CompanyInfoEntity;
import com.syvemex.environment.entity.yf.YFCompanyStatus;
import com.syvemex.environment.entity.yf.YFHwInfoEntity;
import com.syvemex.environment.entity.yf.YFProductSumEntity;
import com.syvemex.environment.entity.yf.YFStorageEntity;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.imagepicker.DecimalUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.ui.map.LocationMapActivity;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 企业信息查询
 */
public class CompanyInfoActivity extends BaseTitleActivity {

    /**
     * Views filled by ButterKnife.bind in onCreate; they stay null until that call, so no method
     * here may touch them earlier.
     */
    @BindView(R.id.top)
    View top;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    @BindView(R.id.r_csl)
    TextView rCsl;
    @BindView(R.id.recycleview2)
    RecyclerView recycleview2;
    @BindView(R.id.r_zycz)
    TextView rZycz;
    @BindView(R.id.yfcz_js)
    TextView yfczJs;
    @BindView(R.id.yfcz_ss)
    TextView yfczSs;
    @BindView(R.id.yfcz_time)
    TextView yfczTime;
    @BindView(R.id.ckrecycleview)
    RecyclerView ckrecycleview;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.recycleview_hw)
    RecyclerView recycleviewHw;
    @BindView(R.id.ll_hw)
    LinearLayout llHw;
    @BindView(R.id.tv_query_start_date)
    TextView tvQueryStartDate;
    @BindView(R.id.recycleview1_1)
    RecyclerView recycleview11;
    @BindView(R.id.recycleview2_1)
    RecyclerView recycleview21;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;

    //企业id
    private String companyId;
    //查询时间 起始-结束
    private String dateRange;

    /**
     * Backing lists owned by the adapters below; callbacks clear and refill them in place and then
     * notify, so the adapters always see the same list objects.
     */
    private List<YFProductSumEntity> productList = new ArrayList<>();
    private List<YFProductSumEntity> transferList = new ArrayList<>();
    private List<YFStorageEntity> storageList = new ArrayList<>();
    private List<YFHwInfoEntity> hwList = new ArrayList<>();
    /**
     * Null until getCompanyInfo succeeds; the location, call and card-click handlers check for
     * null and do nothing before then.
     */
    private CompanyInfoEntity companyInfo;


    /**
     * Created in initView and only used by request callbacks, so initView must have run before any
     * of those responses arrive.
     */
    private CommonAdapter<YFProductSumEntity> productAdapter;
    private CommonAdapter<YFProductSumEntity> transferAdapter;
    private CommonAdapter<YFStorageEntity> storageAdapter;
    private CommonAdapter<YFHwInfoEntity> hwAdapter;
    /**
     * Query range sent to the product and transfer requests and used when opening YFTJActivity, in
     * "yyyy-MM-dd HH:mm:ss" form when initData builds the default.
     */
    private String startTime;
    private String endTime;


    /**
     * The extra keys here must match the ones initData reads; an empty startTime makes initData
     * replace both times with the current month.
     */
    public static void start(Context context, String companyId, String startTime, String endTime) {
        Intent starter = new Intent(context, CompanyInfoActivity.class);
        starter.putExtra("CompanyId", companyId);
        starter.putExtra("startTime", startTime);
        starter.putExtra("endTime", endTime);
        context.startActivity(starter);
    }


    /**
     * Writes a signed difference with a color chosen by its sign, capping the shown magnitude at
     * 500. For example 12.5 gives "+12.5", 600 gives "+ >500", -3 gives "-3.0", and 0 takes the
     * second branch and shows "-0.0" in the second color.
     */
    private void showDiffText(double v, TextView textView) {
        String text;
        // Only strictly positive values get the plus sign and the first color; zero and negatives
        // share the else branch.
        if (v > 0) {
            v = Math.abs(v);
            if (v > 500) {
                text = "+ " + ">500";
            } else {
                text = "+" + v;
            }


            textView.setTextColor(Color.parseColor("#FF650F"));
        } else {
            v = Math.abs(v);
            if (v > 500) {
                text = "- " + ">500";
            } else {
                text = "-" + v;
            }
            textView.setTextColor(Color.parseColor("#159C12"));
        }

        textView.setText(text);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {


        // Rereads the extras on every call, so a rerun from the date picker starts again from the
        // Intent's times and not from a previous default.
        companyId = getIntent().getStringExtra("CompanyId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");


        //企业信息
        EnvironmentApi.getCompanyInfo(this,
                companyId,
                new ResultCallback<BaseResponse<CompanyInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<CompanyInfoEntity> response) {
                        // The address and name views are filled from this response; tvName is also
                        // read later when building the full-info URL.
                        companyInfo = response.getData();
                        tvAddress.setText(companyInfo.companyAddress);
                        tvName.setText(companyInfo.name);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ResponseDispatcher.dispatch(this, code, message);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });

        //企业情况停报

        EnvironmentApi.getCompanyReportStatus(this,
                companyId,
                new ResultCallback<BaseResponse<YFCompanyStatus>>() {
                    @Override
                    public void onSuccess(BaseResponse<YFCompanyStatus> response) {

                        // Compares the name of isReporting with "Y": a match shows "数据已停报",
                        // anything else shows "正常上报中".
                        if (response.getData().isReporting.getName().equals("Y")) {
                            type.setText("数据已停报");
                        } else {
                            type.setText("正常上报中");
                        }

                    }

                    @Override
                    public void onError(String code, String message) {
                        ResponseDispatcher.dispatch(this, code, message);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });


        // When no start time was passed, the range becomes the whole current month. For month 2 of
        // a non-leap year this gives "...-02-01 00:00:00" to "...-02-28 23:59:59".
        if (startTime.isEmpty()) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;//得到当前日期是哪个月。
            // Last day of the current month from the calendar, which is always at least 28, so it
            // needs no zero padding, unlike the month.
            int maxDate = c.getActualMaximum(Calendar.DAY_OF_MONTH);

            String str_month = month + "";
            if (month < 10) {
                str_month = "0" + month;
            }
            startTime = year + "-" + str_month + "-" + "01" + " " + "00:00:00";
            endTime = year + "-" + str_month + "-" + maxDate + " " + "23:59:59";

        }


        // Must be set before the card adapters bind, because each card shows dateRange; it is
        // assigned here before the product and transfer requests are sent.
        dateRange = ColorUtil.buildDateRange(startTime, endTime);

        //在产处置 与在产处置时间
        EnvironmentApi.getStorageSum(this,
                companyId,
                new ResultCallback<BaseListResponse<YFStorageEntity>>() {
                    @Override
                    public void onSuccess(BaseListResponse<YFStorageEntity> response) {

                        // The storage request takes only the company id, so its table does not
                        // follow the selected date range.
                        List<YFStorageEntity> data = response.getData().getRows();

                        storageList.clear();
                        storageList.addAll(data);
                        storageAdapter.notifyDataSetChanged();

                        //在产处置
                        BigDecimal storageSum = new BigDecimal(0);// 在库量和
                        BigDecimal typeCountSum = new BigDecimal(0);// 数量和
                        //数量 在库量
                        for (YFStorageEntity entity : data) {
                            // Sums with BigDecimal to avoid accumulating double rounding across
                            // rows; each row adds its stored amount and its waste-type count.
                            storageSum = storageSum.add(new BigDecimal(entity.keepStorage));
                            typeCountSum = typeCountSum.add(new BigDecimal(entity.hazardousWasteTypeCount));
                        }
                        // Rounds the stored total to five decimals half-up before display, so a
                        // sum of 3.234567 is shown as 3.23457.
                        double yfczSsValue = storageSum.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // intValue drops any fractional part of the summed type counts.
                        int yfczJsValue = typeCountSum.intValue();
                        yfczJs.setText(yfczJsValue + "");
                        yfczSs.setText(yfczSsValue + "");

                        // Stamps the time the storage figures arrived, not the queried range.
                        yfczTime.setText(DateUtils.formatDateTime(new Date()));

                    }

                    @Override
                    public void onError(String code, String msg) {
                        ResponseDispatcher.dispatch(this, code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });


        //产品产生情况
        EnvironmentApi.getProductSum(this, "PRODUCT", companyId, startTime, endTime,
                new ResultCallback<BaseResponse<List<YFProductSumEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<YFProductSumEntity>> response) {
                        List<YFProductSumEntity> data = response.getData();
                        productList.clear();
                        // Only the first returned row is kept, so this pager has at most one page;
                        // an empty response leaves it empty.
                        if (data.size() > 0) {
                            productList.add(data.get(0));
                        }
                        productAdapter.notifyDataSetChanged();
                        // Resets the indicator to the first position for the new page count: zero
                        // pages draw no dots, one page draws a single selected dot.
                        setupDots(recycleview11, 0, productList.size());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ResponseDispatcher.dispatch(this, code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });


        //转移处置
        EnvironmentApi.getProductSum(this, "TRANSFER", companyId, startTime, endTime,
                new ResultCallback<BaseResponse<List<YFProductSumEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<YFProductSumEntity>> response) {
                        List<YFProductSumEntity> data = response.getData();
                        transferList.clear();
                        // Same single-row rule as the product list, applied to the transfer pager
                        // and its indicator.
                        if (data.size() > 0) {
                            transferList.add(data.get(0));
                        }
                        transferAdapter.notifyDataSetChanged();
                        setupDots(recycleview21, 0, transferList.size());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ResponseDispatcher.dispatch(this, code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });


        //转移处置量与产生量总和
        loadProductTotals();

    }

    private void loadProductTotals() {

        // The day comes from the text view, set to today in initView or to the picker's choice,
        // and is sent as the day of the totals request.
        String date = tvQueryStartDate.getText().toString();

        EnvironmentApi.getProductSumByDay(this,
                "PRODUCT",
                companyId,
                date,
                new ResultCallback<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {

                        // Hides the loading indicator on success and on failure; the error path
                        // only dispatches the code and message.
                        dismissLoading();
                        JSONObject data = response.getData();
                        Double transferDisposal = data.getDouble("transferDisposal");
                        // Both totals go through DecimalUtils.toBigDecimal on the string form of
                        // the Double before the tonne unit is appended.
                        rZycz.setText(DecimalUtils.toBigDecimal(transferDisposal + "") + "吨");
                        Double productHw = data.getDouble("productHw");
                        rCsl.setText(DecimalUtils.toBigDecimal(productHw + "") + "吨");
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ResponseDispatcher.dispatch(this, code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initView() {
        // Inflates the title-bar button row once; each button's listener is set on this view
        // before it is added to the title bar.
        View view = LayoutInflater.from(this).inflate(R.layout.navi, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        // Opens the full statistics page in a web view, passing the company id, the shown name and
        // the session cookie as query parameters.
        view.findViewById(R.id.all_info).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String session = UserUtils.getCookie();
                        //全部信息
                        StringBuilder url = new StringBuilder();
                        url.append("http://api.statistics.example:8080/");
                        url.append("produce-app-data-statistics.html?");
                        url.append("id=" + companyId);
                        // Uri.encode percent-encodes the name and session, so spaces, Chinese
                        // characters and '&' cannot break the query string.
                        url.append("&name=" + Uri.encode(tvName.getText().toString()));
                        url.append("&session=" + Uri.encode(session));
                        WebViewActivity.start(getContext(), url.toString(), tvName.getText().toString());
                    }
                }
        );

        view.findViewById(R.id.weizhi_info).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点位信息
                        if (companyInfo != null) {
                            // Clicks before the company info response have no effect, because
                            // companyInfo is still null then.
                            LocationMapActivity.start(getContext(), companyInfo);
                        }
                    }
                }
        );

        // Asks for CALL_PHONE first; only when it is granted and companyInfo is loaded does it
        // hand the contact number to dial.
        view.findViewById(R.id.call).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //电话
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new DataListener() {
                            @Override
                            public void onDenied(List<String> list) {
                                ToastUtils.show("请同意权限");
                            }

                            @Override
                            public void onGranted() {
                                if (companyInfo != null) {
                                    String contactNo = companyInfo.contactNo;
                                    dial(contactNo);
                                }
                            }
                        });
                    }
                });

        view.findViewById(R.id.transfer_info).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //转移信息
                        YFTraceListActivity.start(getContext(), companyId);
                    }
                });

        // Centers the button row in the title bar, wrapping its width and filling its height.
        titleBar.addView(view, layoutParams);

        recycleviewHw.setLayoutManager(new LinearLayoutManager(this));
        // Plain vertical list of waste entries, filled only by loadHwList when the section is
        // first expanded.
        hwAdapter = new CommonAdapter<YFHwInfoEntity>(this, R.layout.hazardous_waste_adapter, hwList) {
            @Override
            protected void convert(ViewHolder holder, YFHwInfoEntity item, int position) {
                TextView tvName = holder.getView(R.id.tv1);
                TextView tvDesc = holder.getView(R.id.tv2);
                TextView tvCode = holder.getView(R.id.tv3);
                // setTextSize with a plain float sets the size in sp, shrinking all three columns
                // to 10.
                tvName.setTextSize(10);
                tvDesc.setTextSize(10);
                tvCode.setTextSize(10);


                tvName.setText(item.name);
                tvDesc.setText("");
                tvCode.setText(item.hazardousWasteCodeId);

                holder.getView(R.id.striketh).setVisibility(View.GONE);
                holder.getView(R.id.iv).setVisibility(View.VISIBLE);

            }
        };
        recycleviewHw.setAdapter(hwAdapter);


        // Card for the single product row: year total, month total and three signed differences,
        // with the card's range text taken from dateRange.
        productAdapter = new CommonAdapter<YFProductSumEntity>(this, R.layout.linear_empty_adapter, productList) {
            @Override
            protected void convert(ViewHolder holder, YFProductSumEntity item, int position) {
                holder.setBackgroundRes(R.id.llBg, R.mipmap.company_bg1);
                holder.setText(R.id.title, "医废产生量");
                holder.setText(R.id.year, item.sumYear + "");


                showDiffText(item.yearTb, holder.getView(R.id.n1));

                holder.setText(R.id.tvTime, dateRange + "");
                holder.setText(R.id.y, item.sumMonth + "");

                showDiffText(item.monthTb, holder.getView(R.id.n2));
                showDiffText(item.monthHb, holder.getView(R.id.n3));

                // A null category shows as an empty label instead of the text "null".
                String categoryId = item.hazardousWasteCategoryId != null ? item.hazardousWasteCategoryId : "";

                holder.setText(R.id.ywlx, categoryId);

            }
        };

        //产品产生点击
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Opens the statistics screen with "1" from the product pager and "2" from the
            // transfer pager, both times with the current range.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (companyInfo != null) {
                    YFTJActivity.start(getContext(), companyId, "1", companyInfo.name, startTime, endTime);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        //第一个医废产生量
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);


        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Snapping to one card per swipe; the override refreshes this pager's dot row with the
        // target position before returning it unchanged.
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // A position outside 0..size-1, such as RecyclerView.NO_POSITION, leaves every dot
                // unselected in setupDots.
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                setupDots(recycleview11, position, productList.size());
                return position;
            }
        }.attachToRecyclerView(recycleview1);

        recycleview1.setLayoutManager(linearLayoutManager);
        recycleview1.setAdapter(productAdapter);


        //转移处置量
        transferAdapter = new CommonAdapter<YFProductSumEntity>(this, R.layout.linear_empty_adapter, transferList) {
            @Override
            protected void convert(ViewHolder holder, YFProductSumEntity item, int position) {
                holder.setBackgroundRes(R.id.llBg, R.mipmap.company_bg2);

                holder.setText(R.id.title, "转移处置量");
                holder.setText(R.id.year, item.sumYear + "");


                showDiffText(item.yearTb, holder.getView(R.id.n1));

                holder.setText(R.id.tvTime, dateRange + "");
                holder.setText(R.id.y, item.sumMonth + "");

                showDiffText(item.monthTb, holder.getView(R.id.n2));
                showDiffText(item.monthHb, holder.getView(R.id.n3));

                String categoryId = item.hazardousWasteCategoryId != null ? item.hazardousWasteCategoryId : "";

                holder.setText(R.id.ywlx, categoryId);
            }
        };
        //转移处置点击
        transferAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                if (companyInfo != null) {
                    YFTJActivity.start(getContext(), companyId, "2", companyInfo.name, startTime, endTime);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Same snap-and-dots pattern as the product pager, but tied to the transfer list and its
        // own dot row.
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                setupDots(recycleview21, position, transferList.size());
                return position;
            }
        }.attachToRecyclerView(recycleview2);

        recycleview2.setLayoutManager(llm);
        recycleview2.setAdapter(transferAdapter);

        // Each storage row shows name, type count and stored amount; these rows are the same ones
        // summed in the storage callback.
        storageAdapter = new CommonAdapter<YFStorageEntity>(this, R.layout.company_ck_adapter, storageList) {
            @Override
            protected void convert(ViewHolder holder, YFStorageEntity item, int position) {
                // A row with no name is labelled "合计".
                String name = item.name != null ? item.name : "合计";
                holder.setText(R.id.ckywmc, name);
                holder.setText(R.id.ckywzl, "" + item.hazardousWasteTypeCount);
                holder.setText(R.id.ckywsl, "" + item.keepStorage);

                holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            }
        };

        ckrecycleview.setLayoutManager(new LinearLayoutManager(this));
        ckrecycleview.setAdapter(storageAdapter);

        // Sets the day field to today as "yyyy-MM-dd" with month and day padded, so month 3 day 7
        // becomes "...-03-07"; loadProductTotals reads this text when initData runs.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;//得到当前日期是哪个月。
        int date = c.get(Calendar.DAY_OF_MONTH);

        String Str_m = month + "";
        if (month < 10) {
            Str_m = "0" + month;
        }
        tvQueryStartDate.setText(year + "-" + Str_m + "-" + (date < 10 ? "0" + date : "" + date));
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Handles the expand arrow and the date field, bound by ButterKnife.
     */
    @OnClick({R.id.more, R.id.tv_query_start_date})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.more:
                if (llHw.getVisibility() == View.VISIBLE) {
                    llHw.setVisibility(View.GONE);
                    more.setImageResource(R.mipmap.right);
                } else {
                    llHw.setVisibility(View.VISIBLE);
                    more.setImageResource(R.mipmap.down);
                    // Fetches only while the list is empty, so a later expand reuses loaded rows,
                    // while an empty response causes another request on the next expand.
                    if (hwList.size() == 0) {
                        loadHwList();
                    }
                }
                break;
            case R.id.tv_query_start_date:
                showDatePicker(tvQueryStartDate);
                break;
        }

    }

    /**
     * Seeds the picker with the date currently shown; if that text does not parse, the picker
     * opens at the current time.
     */
    protected void showDatePicker(final TextView tvQueryDate) {

        Calendar calendar = Calendar.getInstance();

        String time = tvQueryDate.getText().toString().trim();
        Date parseDate = DateUtils.parseDate(time);

        if (parseDate != null) {
            calendar.setTime(parseDate);
        }

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The tag receives the same formatted day as the text; loadProductTotals reads
                // only the text.
                tvQueryDate.setText(DateUtils.formatDate(date));
                tvQueryDate.setTag(DateUtils.formatDate(date));
                // initData rereads the Intent times, so the picked day changes only the day-based
                // totals; the range cards and storage are reloaded unchanged.
                initData();
                loadProductTotals();
            }
        };
        ViewGroup viewGroup = findViewById(android.R.id.content);
        DateDialogHelper.showDatePicker(this, listener, calendar, viewGroup);
    }


    /**
     * Loads the company's waste entries into hwList for the expandable section, passing "1" and
     * "1000" with the company id.
     */
    private void loadHwList() {

        EnvironmentApi.listHazardousWaste(this,
                companyId, "1", "1000",
                new ResultCallback<BaseListResponse<YFHwInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseListResponse<YFHwInfoEntity> response) {

                        // Replaces the whole list with this response's rows, so repeated loads do
                        // not duplicate entries.
                        ListEntity<YFHwInfoEntity> data = response.getData();
                        hwList.clear();
                        hwList.addAll(data.getRows());
                        hwAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String code, String msg) {
                        ResponseDispatcher.dispatch(this, code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Rebuilds a horizontal row of dots with one selected, installing a new adapter and layout
     * manager on each call. With totalPage 3 and position 1 the states are false, true, false.
     */
    private void setupDots(RecyclerView dotsView, int position, int totalPage) {

        List<Boolean> dotData = new ArrayList<>();
        // A single page is always marked selected, whatever position was passed.
        if (totalPage == 1) {
            dotData.add(true);
        } else {
            for (int i = 0; i < totalPage; i++) {
                if (position == i) {
                    dotData.add(true);
                } else {
                    dotData.add(false);
                }
            }
        }


        // Selected dots get the first color and the others the second; the list is built fresh
        // each time, so no earlier state carries over.
        dotsView.setAdapter(new CommonAdapter<Boolean>(getContext(),
                R.layout.airport_dot_adapter,
                dotData) {
            @Override
            protected void convert(ViewHolder holder, Boolean item, int position) {
                holder.getView(R.id.bg);
                holder.setBackgroundColor(R.id.bg, Color.parseColor(item ? "#52C41A" : "#D9F7BE"));
            }
        });

        // Horizontal layout so the dots sit in one row under their pager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dotsView.setLayoutManager(layoutManager);
    }


}
