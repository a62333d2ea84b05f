/*
 * Shows waste statistics for one company over a date range: a pie chart of proportions, a tappable
 * legend list, and a list of per-period detail rows. start puts the intent extras, and initView
 * reads them and fills the color palette. initData then requests the proportions for the dates
 * shown in the two date views, rebuilds legendItems and the pie, and calls fetchPieData to load
 * rows for the selected legend labels into itemList. queryType "1" or "2" picks which pair of
 * EnvironmentApi calls is used. Tapping a legend item or picking a new date reruns part or all of
 * this path.
 */
package com.syvemex.environment.ui.yf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DateDialogHelper;
import com.syvemex.environment.imagepicker.DateUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.YFTJEntity;
import com.syvemex.environment.entity.YFTJItemEntity;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YFTJActivity extends BaseTitleActivity {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tvQueryStartDate)
    TextView tvQueryStartDate;
    @BindView(R.id.tvQueryEndDate)
    TextView tvQueryEndDate;
    @BindView(R.id.ckrecycleview)
    RecyclerView ckrecycleview;
    @BindView(R.id.typeTv)
    TextView typeTv;
    /**
     * Palette indexed by legend position. It is filled once in initView and read by initData and
     * the legend adapter, so it must be populated before any proportion response is handled.
     */
    private List<Integer> chartColors = new ArrayList<>();


    /**
     * Returns a new list with one custom color first, followed by the library's COLORFUL_COLORS
     * palette, so legend item 0 always gets the custom color.
     */
    private ArrayList<Integer> buildColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        int[] COLORFUL_COLORS_FIRST = {
                Color.rgb(200, 172, 255),
        };

        for (int c : COLORFUL_COLORS_FIRST)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        return colors;
    }

    /**
     * Must be non-null, since initView, initData and fetchPieData call equals on it. "1" and "2"
     * are the only values acted on; any other value sets no header text and sends no request.
     */
    private String queryType;
    /**
     * Date strings in the form the date views show. initData overwrites both from those views
     * before each request, and fetchPieData splits them on "-".
     */
    private String startTime;
    private String endTime;
    private String companyId;

    /**
     * The extra keys must match those read in initView. startTime and endTime must be non-null,
     * because initView calls contains on them.
     */
    public static void start(Context context, String companyId, String type, String name,
                             String startTime, String endTime) {
        Intent intent = new Intent(context, YFTJActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("name", name);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yftj;
    }


    @Override
    public void initView() {

        String title = getIntent().getStringExtra("name");
        queryType = getIntent().getStringExtra("type");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        companyId = getIntent().getStringExtra("companyId");

        // Drops any time part after the first space, so a value like "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd" before it is shown in the date views.
        if (startTime.contains(" ")) {
            startTime = startTime.split(" ")[0];
        }

        if (endTime.contains(" ")) {
            endTime = endTime.split(" ")[0];
        }

        titleBar.setTitleText(title);
        recycleview.setAdapter(createLegendAdapter());
        recycleview.setLayoutManager(new LinearLayoutManager(this));

        tvQueryStartDate.setText(startTime);
        tvQueryEndDate.setText(endTime);

        if (queryType.equals("1")) {
            typeTv.setText("医废统计信息");
        } else if (queryType.equals("2")) {
            typeTv.setText("转移处置统计信息");
        }

        // Order matters: legend item i takes color i, both in initData and in the legend adapter.
        // A response with more legend entries than this list holds throws
        // IndexOutOfBoundsException.
        chartColors.addAll(buildColors());
        chartColors.add(Color.BLUE);
        chartColors.add(Color.GREEN);
        chartColors.add(Color.YELLOW);

        chartColors.add(getCompatColor(R.color.material_red_500));
        chartColors.add(getCompatColor(R.color.material_pink_500));
        chartColors.add(getCompatColor(R.color.material_purple_500));
        chartColors.add(getCompatColor(R.color.material_deep_purple_500));
        chartColors.add(Color.parseColor("#FF673AB7"));
        chartColors.add(Color.parseColor("#FF396F99"));
        chartColors.add(Color.parseColor("#FF2A3741"));
        chartColors.add(Color.parseColor("#FF832892"));
        chartColors.add(Color.parseColor("#FFCDDC39"));
        chartColors.add(Color.parseColor("#FF009688"));


        // Detail-row list, backed by itemList and filled by fetchPieData.
        ckrecycleview.setAdapter(createCheckAdapter());
        ckrecycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Loads the detail rows for the current range and the selected legend labels, replaces
     * itemList with them and refreshes ckrecycleview. For each end of the range only the month is
     * sent: startTime "yyyy-MM-dd" split on "-" gives [yyyy, MM, dd], so year and smonth come from
     * the start date and emonth from the end date. Both dates need at least two "-"-separated
     * parts, or the [1] index throws ArrayIndexOutOfBoundsException.
     */
    private void fetchPieData() {

        String[] startTimeSplit = this.startTime.split("-");
        String[] endTimeSplit = this.endTime.split("-");

        String year = startTimeSplit[0];
        String smonth = startTimeSplit[1];
        String emonth = endTimeSplit[1];

        // Labels of the selected legend items, in legend order. If no proportion response has been
        // handled yet, legendItems is empty and an empty list is sent.
        List<String> adds = new ArrayList<>();
        for (LegendItem legendItem : legendItems) {
            if (legendItem.selected) {

                adds.add(legendItem.label);
            }
        }

        // The loading indicator shown here is dismissed in onSuccess and onFailure.
        showDefaultLoading();
        if (queryType.equals("1")) {
            EnvironmentApi.listProductHw(this, year, smonth, emonth, this.companyId, adds, new ResultCallback<BaseResponse<List<YFTJItemEntity>>>() {
                @Override
                public void onSuccess(BaseResponse<List<YFTJItemEntity>> response) {
                    dismissLoading();
                    List<YFTJItemEntity> data = response.getData();

                    // Replaces the rows rather than appending, so repeated fetches never
                    // accumulate rows. notifyDataSetChanged is needed because the adapter holds
                    // this same list.
                    itemList.clear();
                    itemList.addAll(data);
                    ckrecycleview.getAdapter().notifyDataSetChanged();

                }

                @Override
                public void onError(String code, String message) {
                    // Here `this` is the callback object, not the activity.
                    ResponseDispatcher.dispatch(this, code, message);
                }

                @Override
                public void onFailure(String code, String message) {
                    dismissLoading();
                    ToastUtils.show(message);
                }
            });
        } else if (queryType.equals("2")) {
            EnvironmentApi.listTransferDisposalHw(this, year, smonth, emonth, this.companyId, adds, new ResultCallback<BaseResponse<List<YFTJItemEntity>>>() {
                @Override
                public void onSuccess(BaseResponse<List<YFTJItemEntity>> response) {
                    dismissLoading();
                    List<YFTJItemEntity> data = response.getData();
                    itemList.clear();
                    itemList.addAll(data);
                    ckrecycleview.getAdapter().notifyDataSetChanged();

                }

                @Override
                public void onError(String code, String message) {
                    ResponseDispatcher.dispatch(this, code, message);
                }

                @Override
                public void onFailure(String code, String message) {
                    dismissLoading();
                    ToastUtils.show(message);
                }
            });
        }


    }

    /**
     * Builds a PieDataSet from entries whose values are already percentages, colors slice i with
     * entry i of myColors, and draws the values outside the slices on leader lines, formatted by
     * PercentFormatter. The chart's own legend is turned off; recycleview shows the labels and
     * colors instead. setData followed by postInvalidate redraws the chart, and animateY replays a
     * 1400 ms animation on every call.
     */
    private void setupPieChart(PieChart pieChart, List<Integer> myColors, List<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "Label");
        dataSet.setColors(myColors);

        PieData data = new PieData(dataSet);

        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);

        pieChart.setTransparentCircleRadius(0f);

        pieChart.setRotationAngle(-15);

        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.LTGRAY);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0.0f);
        dataSet.setUsingSliceColorAsValueLineColor(true);

        pieChart.getLegend().setEnabled(false);
        pieChart.setExtraOffsets(20f, 5f, 20f, 5f);

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.setDrawEntryLabels(true);
        pieChart.setDrawCenterText(false);

        data.setDrawValues(true);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        pieChart.setData(data);
        pieChart.postInvalidate();
    }

    /**
     * Turns raw values into percentage slices. The sum is built with BigDecimal. Each value is
     * divided by the sum at scale 2 with half-up rounding, then multiplied by 100. For values [1,
     * 2] the sum is 3, giving 0.33 → 33 and 0.67 → 67, labeled "1.0" and "2.0". Rounded shares
     * need not add up to 100.
     */
    private void updatePieData(List<Double> values, List<Integer> myColors) {

        BigDecimal sum = new BigDecimal(0);

        for (int i = 0; i < values.size(); i++) {

            Double aDouble = values.get(i);
            sum = sum.add(new BigDecimal(aDouble));
        }

        List<PieEntry> pieEntries = new ArrayList<>();
        boolean containZero = false;
        for (Double aDouble : values) {

            BigDecimal pieBigDecimal = new BigDecimal(aDouble);

            // When the sum is not positive, for example when all values are zero, each value
            // becomes a full 100 slice labeled "0", and containZero hides labels and values below.
            // An empty list yields no entries.
            if (sum.doubleValue() > 0) {

                BigDecimal num = pieBigDecimal.divide(sum, 2, BigDecimal.ROUND_HALF_UP);
                float pieValue = num.multiply(new BigDecimal(100)).floatValue();
                pieEntries.add(new PieEntry(pieValue, aDouble + ""));
            } else {
                pieEntries.add(new PieEntry(100, "0"));
                containZero = true;
            }
        }

        setupPieChart(pieChart, myColors, pieEntries);

        // Must follow setupPieChart, which turns entry labels and values back on each time it
        // runs.
        if (containZero) {
            pieChart.setDrawEntryLabels(false);
            pieChart.getData().setDrawValues(false);
        }


    }

    /**
     * Shared by the legend adapter (as its backing list), the click handler and fetchPieData. It
     * is rebuilt on every proportion response, which resets every item to selected.
     */
    private List<LegendItem> legendItems = new ArrayList<>();


    /**
     * One legend row. value is the raw series value, color is the palette color at the item's
     * index, and selected decides whether the item counts in the pie and is sent as a label
     * filter.
     */
    public class LegendItem {
        public double value;
        public String label;
        public int color;
        public boolean selected = true;
    }

    public RecyclerView.Adapter createLegendAdapter() {

        CommonAdapter<LegendItem> baseRecyclerAdapter = new CommonAdapter<LegendItem>(
                this, R.layout.layout_adapter_yftj_legend_item, legendItems) {
            @Override
            protected void convert(ViewHolder holder, LegendItem o, int position) {

                if (o.selected) {
                    // chartColors.get(position) equals o.color, since initData assigns palette
                    // color i to item i. Unselected items show a white swatch.
                    holder.getView(R.id.leftView).setBackgroundColor(chartColors.get(position));
                } else {
                    holder.getView(R.id.leftView).setBackgroundColor(Color.WHITE);
                }

                holder.setText(R.id.label, o.label);
            }
        };

        baseRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int p) {
                // Toggles the tapped item, then rebuilds the pie from the selected items only, so
                // percentages are recomputed over them. With values [1, 2, 1] and the middle item
                // deselected, the pie shows two slices of 50 each, in colors 0 and 2. The rows are
                // then refetched with the new label set.
                LegendItem legendItem = legendItems.get(p);
                legendItem.selected = !legendItem.selected;

                int count = 0;
                for (LegendItem legendItem1 : legendItems) {
                    if (legendItem1.selected) {
                        count++;
                    }
                }

                // At least one legend item must stay selected
                if (count == 0) {
                    // Restores the tap, leaving the list, the pie and the rows unchanged.
                    legendItem.selected = !legendItem.selected;
                    return;
                }

                recycleview.getAdapter().notifyDataSetChanged();

                List<Double> values = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();
                for (LegendItem legendItem1 : legendItems) {
                    if (legendItem1.selected) {
                        values.add(legendItem1.value);
                        colors.add(legendItem1.color);
                    }
                }
                updatePieData(values, colors);
                fetchPieData();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int p) {
                // Long presses are not consumed.
                return false;
            }
        });
        return baseRecyclerAdapter;
    }

    /**
     * Backing list of the detail-row adapter. fetchPieData replaces its contents.
     */
    private List<YFTJItemEntity> itemList = new ArrayList<>();

    public RecyclerView.Adapter createCheckAdapter() {

        return new CommonAdapter<YFTJItemEntity>(this,
                R.layout.layout_adapter_yftj_item, itemList) {
            @Override
            protected void convert(ViewHolder holder, YFTJItemEntity o, int position) {
                holder.setText(R.id.tv_date, o.date);
                holder.setText(R.id.tv_hwTypeCount, o.hwTypeCount + "");
                holder.setText(R.id.tv_hwCount, o.hwCount + "");
                // BigDecimal.valueOf uses the double's shortest decimal string, so 1.5 shows as
                // "1.5吨" rather than an exact binary expansion.
                holder.setText(R.id.tv_inStorage, BigDecimal.valueOf(o.inStorage) + "吨");
            }
        };
    }

    @OnClick({R.id.tvQueryStartDate, R.id.tvQueryEndDate})
    public void onViewClicked(View view) {

        // Stays null for any other id, and the guard below then ignores the click.
        TextView textView = null;
        switch (view.getId()) {
            case R.id.tvQueryStartDate:
                textView = tvQueryStartDate;
                break;
            case R.id.tvQueryEndDate:
                textView = tvQueryEndDate;
                break;
        }

        if (textView == null) {
            return;
        }

        showDatePicker(textView);
    }

    /**
     * Opens the picker at the date currently shown in textView. If DateUtils.parseDate returns
     * null, the calendar keeps the current time from Calendar.getInstance. The picked date is
     * written back through DateUtils.formatDate.
     */
    protected void showDatePicker(final TextView textView) {

        Calendar calendar = Calendar.getInstance();

        java.util.Date date = DateUtils.parseDate(textView.getText().toString().trim());

        if (date != null) {
            calendar.setTime(date);
        }

        DateDialogHelper.showDatePicker(this, new OnTimeSelectListener() {

            @Override

            public void onTimeSelect(Date date, View v) {

                textView.setText(DateUtils.formatDate(date));

                // initData reads both date views, so the new date takes effect immediately.
                initData();

            }

        }, calendar, findViewById(android.R.id.content));

    }

    /**
     * Reloads the proportions for the range shown in the date views. Each success rebuilds
     * legendItems by index from data.legend and data.series, so series needs at least as many
     * entries as legend. Every new item starts selected, so the color list built next has one
     * color per legend item and pairs with data.series for the pie when both lists are the same
     * length. fetchPieData then loads the detail rows.
     */
    @Override
    public void initData() {
        startTime = tvQueryStartDate.getText().toString();
        endTime = tvQueryEndDate.getText().toString();
        // Type "1" sends timestamps covering both whole days, the start at 00:00:00 and the end at
        // 23:59:59. Type "2" below sends the bare dates.
        if (queryType.equals("1")) {
            // 查询医废统计信息
            EnvironmentApi.getProductHwProportion(this, companyId, startTime + " 00:00:00",
                    endTime + " 23:59:59", new ResultCallback<BaseResponse<YFTJEntity>>() {
                        @Override
                        public void onSuccess(BaseResponse<YFTJEntity> response) {

                            YFTJEntity data = response.getData();
                            // Clearing first keeps the legend from growing across reloads.
                            legendItems.clear();
                            for (int i = 0; i < data.legend.size(); i++) {
                                LegendItem legendItem = new LegendItem();
                                legendItem.value = data.series.get(i);
                                legendItem.label = data.legend.get(i);
                                legendItem.color = chartColors.get(i);
                                legendItems.add(legendItem);
                            }
                            recycleview.getAdapter().notifyDataSetChanged();
                            List<Double> values = data.series;
                            List<Integer> colors = new ArrayList<>();
                            for (LegendItem legendItem1 : legendItems) {
                                if (legendItem1.selected) {
                                    colors.add(legendItem1.color);
                                }
                            }
                            updatePieData(values, colors);
                            fetchPieData();

                        }

                        @Override
                        public void onError(String code, String message) {
                            ResponseDispatcher.dispatch(this, code, message);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            // No loading indicator is shown for this request, so there is nothing
                            // to dismiss here.
                            ToastUtils.show(message);
                        }
                    });
        } else if (queryType.equals("2")) {

            EnvironmentApi.getTransferDisposalProportion(this, companyId, startTime,
                    endTime, new ResultCallback<BaseResponse<YFTJEntity>>() {
                        @Override
                        public void onSuccess(BaseResponse<YFTJEntity> response) {

                            YFTJEntity data = response.getData();
                            legendItems.clear();
                            for (int i = 0; i < data.legend.size(); i++) {
                                LegendItem legendItem = new LegendItem();
                                legendItem.value = data.series.get(i);
                                legendItem.label = data.legend.get(i);
                                legendItem.color = chartColors.get(i);
                                legendItems.add(legendItem);
                            }
                            recycleview.getAdapter().notifyDataSetChanged();
                            List<Double> values = data.series;
                            List<Integer> colors = new ArrayList<>();
                            for (LegendItem legendItem1 : legendItems) {
                                if (legendItem1.selected) {
                                    colors.add(legendItem1.color);
                                }
                            }
                            updatePieData(values, colors);
                            fetchPieData();

                        }

                        @Override
                        public void onError(String code, String message) {
                            ResponseDispatcher.dispatch(this, code, message);
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtils.show(message);
                        }
                    });

            // 查询转移处置统计信息
        }

    }
}
