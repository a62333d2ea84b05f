/*
 * Lets the user pick an area at province, city or county level and stores the choice through
 * LocationUtils and a server call. initView attaches one horizontal list per level, backed by
 * provinceList, cityList and countyList. initData chains three getSubAreas requests: provinces,
 * their cities, then the first city's counties. It keeps only entries found among the saved areas
 * and fills allProvinces, allCities and allCounties with the full results. A city or county tap,
 * or a confirmed AddressPickerDialog, selects one entry, deselects the other level, saves it and
 * calls saveCurrentLocation.
 */
package com.syvemex.environment.ui.location;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.BaseTitleActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */
public class LocationSelectActivity extends BaseTitleActivity {
    /**
     * Returns the screen's layout; keep it in step with the views bound by ButterKnife in
     * onCreate.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_location_select;
    }


    /**
     * These three lists are handed to the adapters by reference in initView, so they must be
     * changed in place and never reassigned.
     */
    List<ArearEntity> provinceList = new ArrayList<>();
    List<ArearEntity> cityList = new ArrayList<>();
    List<ArearEntity> countyList = new ArrayList<>();

    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;//当前城市选择

    @BindView(R.id.search)
    LinearLayout search;//搜索地址

    @BindView(R.id.delete_s)
    ImageView deleteS;//删除省
    @BindView(R.id.s_recycleview)
    RecyclerView sRecycleview;//省

    @BindView(R.id.delete_si)
    ImageView deleteSi;//删除市
    @BindView(R.id.si_recycleview)
    RecyclerView siRecycleview;//市

    @BindView(R.id.delete_x)
    ImageView deleteX;//删除县
    @BindView(R.id.x_recycleview)
    RecyclerView xRecycleview;//县


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * refreshViews calls getAdapter() on every recycler view, so initView must have attached the
     * adapters before this runs.
     */
    @Override
    public void initData() {
        // The first refresh shows the current city text and renders the still-empty lists before
        // any network result arrives.
        refreshViews();
        loadProvinces();
    }

    /**
     * 初始
     */
    private void loadProvinces() {
        // Requests PROVINCE-level areas under the fixed parent code; only the first entry of the
        // result is used below.
        EnvironmentApi.getSubAreas(this, "37000000", "PROVINCE", new ResultCallback<BaseResponse<List<ArearEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ArearEntity>> response) {
                // allProvinces keeps the full, unfiltered response for the picker dialog, while
                // provinceList holds only saved entries.
                allProvinces.addAll(response.getData());

                // Assumes the data list is not empty; get(0) on an empty list throws
                // IndexOutOfBoundsException inside this callback.
                ArearEntity shandong = response.getData().get(0);

                String province_id = shandong.id;
                // The list receives the saved object returned for the same id, not the response
                // object; when nothing matches, provinceList stays empty but the city request
                // still runs.
                ArearEntity shandong1 = findMatchingEntity(shandong);
                if (shandong1 != null) {
                    provinceList.add(shandong1);
                    refreshViews();
                }
                //获取城市
                EnvironmentApi.getSubAreas(this, province_id, "CITY", new ResultCallback<BaseResponse<List<ArearEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ArearEntity>> response) {
                        // A response entity is marked selected only when its name equals the
                        // current city exactly.
                        String currentCity = LocationUtils.getCurrentCity();

                        List<ArearEntity> saveCityList = new ArrayList<>();
                        for (ArearEntity entity : response.getData()) {
                            if (entity.name.equals(currentCity)) {
                                entity.isSelect = true;
                            }
                            // As with the province, only cities already among the saved areas are
                            // shown, and the saved instance is the one that goes into cityList.
                            ArearEntity city1 = findMatchingEntity(entity);
                            if (city1 != null) {
                                saveCityList.add(city1);
                            }
                        }

                        // addAll appends, so every successful load adds to whatever the list
                        // already holds.
                        cityList.addAll(saveCityList);
                        refreshViews();

                        // allCities receives every returned city, saved or not.
                        allCities.addAll(response.getData());


                        //获取区域
                        EnvironmentApi.getSubAreas(this, response.getData().get(0).id, "COUNTY", new ResultCallback<BaseResponse<List<ArearEntity>>>() {
                            @Override
                            public void onSuccess(BaseResponse<List<ArearEntity>> response) {
                                // Counties are requested for the first city in the city response,
                                // whichever city is current. A county whose name equals the
                                // current city value is marked selected.
                                String currentCity = LocationUtils.getCurrentCity();

                                List<ArearEntity> saveCityList = new ArrayList<>();
                                for (ArearEntity entity : response.getData()) {
                                    if (entity.name.equals(currentCity)) {
                                        entity.isSelect = true;
                                    }
                                    ArearEntity city1 = findMatchingEntity(entity);
                                    if (city1 != null) {
                                        // The check reads the saved instance's own flag, and
                                        // selected entries go to the front; saved matches A, B
                                        // (selected), C in response order produce B, A, C.
                                        if (city1.isSelect) {//当前选中
                                            saveCityList.add(0, city1);
                                        } else {
                                            saveCityList.add(city1);
                                        }
                                    }
                                }

                                countyList.addAll(saveCityList);
                                refreshViews();

                                // allCounties is filled last, so onShowDialog refuses to open
                                // until this third request has succeeded.
                                allCounties.addAll(response.getData());

                            }

                            @Override
                            public void onError(String code, String message) {
                                // Error codes go to ResponseDispatcher, while failures only show
                                // the message as a toast; every callback in this chain uses the
                                // same split.
                                ResponseDispatcher.dispatch(this, code, message);
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtils.show(message);
                            }
                        });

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
    }

    /**
     * Rebinds every row of the three lists, which is how changes to selection colours and
     * delete-icon visibility appear; each RecyclerView must already hold an adapter, or
     * getAdapter() returns null here.
     */
    private void refreshViews() {
        tvSelectAddress.setText("当前定位城市 " + LocationUtils.getCurrentCity());
        sRecycleview.getAdapter().notifyDataSetChanged();
        siRecycleview.getAdapter().notifyDataSetChanged();
        xRecycleview.getAdapter().notifyDataSetChanged();
    }

    private void saveCurrentLocation() {
        // Sends whatever area code LocationUtils reports at this moment; each caller invokes this
        // right after LocationUtils.saveArea. Success and failure are ignored, and only errors
        // reach ResponseDispatcher.
        EnvironmentApi.setSelectArea(this, LocationUtils.getSelectedAreaCode(), new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onError(String code, String message) {
                ResponseDispatcher.dispatch(this, code, message);

            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * 搜索
     */
    @OnClick(R.id.search)
    public void onShowDialog() {
        //手动选择城市
        if (allCounties.size() == 0) {
            // allCounties serves as the signal that the whole request chain has finished.
            ToastUtils.show("请稍等");
            return;
        }
        AddressPickerDialog dialog = new AddressPickerDialog(this);
        // The wheels get the full, unfiltered lists, so the user can choose areas that are not yet
        // among the saved ones.
        dialog.setItems(allProvinces, allCities, allCounties);
        dialog.setOnSelectListener(new AddressPickerDialog.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(ArearEntity province, ArearEntity city, ArearEntity county) {
                // A chosen province replaces provinceList entirely and is not passed to saveArea.
                if (province != null) {
                    provinceList.clear();
                    provinceList.add(province);

                }
                // When both city and county are chosen, both blocks run in order. The city is
                // pinned and saved, then the county block deselects every city, including that
                // one, and saves the county last. saveCurrentLocation therefore runs twice.
                if (city != null) {
                    pinEntity(cityList, city);
                    if (countyList.size() > 0) {
                        for (int i = 0; i < countyList.size(); i++) {
                            ArearEntity entity = countyList.get(i);
                            entity.isSelect = false;
                        }
                    }

                    LocationUtils.saveArea(city);
                    saveCurrentLocation();
                }

                if (county != null) {
                    pinEntity(countyList, county);
                    if (cityList.size() > 0) {
                        for (int i = 0; i < cityList.size(); i++) {
                            ArearEntity entity = cityList.get(i);
                            entity.isSelect = false;
                        }
                    }
                    LocationUtils.saveArea(county);
                    saveCurrentLocation();
                }
                // One refresh covers every list change made above.
                refreshViews();
            }
        });
        dialog.showFromBottom();

    }

    /**
     * These hold the full API results and are used only to feed AddressPickerDialog; they are
     * appended to and never cleared.
     */
    private List<ArearEntity> allProvinces = new ArrayList<>();
    private List<ArearEntity> allCities = new ArrayList<>();
    private List<ArearEntity> allCounties = new ArrayList<>();

    /**
     * Runs a linear search by id over the saved areas and returns the saved instance, or null when
     * none match or nothing is saved.
     */
    private ArearEntity findMatchingEntity(ArearEntity entity) {
        List<ArearEntity> savedAreas = LocationUtils.getSavedAreas();
        if (savedAreas != null) {
            for (ArearEntity saved : savedAreas) {
                if (saved.id.equals(entity.id)) {
                    return saved;
                }
            }
        }
        return null;
    }

    /**
     * Deselects every entry, removes those with the same id as newEntity, then inserts newEntity,
     * selected, at index 0. For example, [A, B, C] with a new B gives [B, A, C], with A and C
     * deselected.
     */
    private void pinEntity(List<ArearEntity> list, ArearEntity newEntity) {
        for (int i = 0; i < list.size(); i++) {
            ArearEntity old = list.get(i);
            old.isSelect = false;
            if (old.id.equals(newEntity.id)) {
                list.remove(i);
                // stay on this index so the element that moved up is also reset
                i--;
            }
        }
        newEntity.isSelect = true;
        list.add(0, newEntity);
    }

    /**
     * 删除 GONE VISIBLE
     */
    private boolean cityDeleteVisible = false;
    private boolean provinceDeleteVisible = false;
    private boolean countyDeleteVisible = false;

    @OnClick(R.id.delete_s)
    public void ondeletes1() {
        // Each toggle flips a flag that convert in createAdapter reads, and the refresh that
        // follows shows or hides the delete icon on every row of that level.
        provinceDeleteVisible = !provinceDeleteVisible;
        refreshViews();
    }


    @OnClick(R.id.delete_si)
    public void ondeletes2() {
        cityDeleteVisible = !cityDeleteVisible;
        refreshViews();
    }


    @OnClick(R.id.delete_x)
    public void ondeletes3() {
        countyDeleteVisible = !countyDeleteVisible;
        refreshViews();
    }

    /**
     * Builds the row adapter shared by all three levels. type chooses the delete flag: 0 province,
     * 1 city, 2 county. list is the same instance the adapter displays, so a removal below edits
     * the shown data directly.
     */
    private CommonAdapter<ArearEntity> createAdapter(final int type, final List<ArearEntity> list) {
        return new CommonAdapter<ArearEntity>(this, R.layout.item_location_area, list) {
            @Override
            protected void convert(ViewHolder holder, ArearEntity model, final int position) {
                TextView tvNick = holder.getView(R.id.tv_name);
                tvNick.setText(model.name);
                int textColor;
                // Selected rows get green with white text, and the others get the grey background
                // with normal text.
                if (model.isSelect) {
                    tvNick.setBackgroundColor(getCompatColor(R.color.green));
                    textColor = getCompatColor(R.color.white);
                } else {
                    tvNick.setBackgroundColor(getCompatColor(R.color.gray_bg));
                    textColor = getCompatColor(R.color.text_normal);
                }
                tvNick.setTextColor(textColor);
                holder.setText(R.id.tv_name, model.name);
                View deleteV = holder.getView(R.id.delete);

                if (type == 0) {
                    deleteV.setVisibility(provinceDeleteVisible == true ? View.VISIBLE : View.GONE);
                } else if (type == 1) {
                    deleteV.setVisibility(cityDeleteVisible == true ? View.VISIBLE : View.GONE);
                } else if (type == 2) {
                    deleteV.setVisibility(countyDeleteVisible == true ? View.VISIBLE : View.GONE);
                }
                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when the row was bound; the refresh after
                        // the removal rebinds all rows, so each captured position matches the list
                        // again. The area is also dropped from the saved areas.
                        ArearEntity area = list.get(position);
                        list.remove(position);
                        LocationUtils.removeArea(area);
                        refreshViews();

                    }
                });
            }
        };
    }

    @Override
    public void initView() {
        // The adapters are attached here, and initData relies on that when it calls refreshViews.
        titleBar.setTitleText("省市区选择");
        /*
         * 省
         * */
        CommonAdapter<ArearEntity> adapterS = createAdapter(0, provinceList);

        // The province list has no item click handler; its contents change only through the picker
        // dialog and the row delete button.
        sRecycleview.setAdapter(adapterS);
        LinearLayoutManager layoutManagerS = new LinearLayoutManager(this);
        layoutManagerS.setOrientation(LinearLayoutManager.HORIZONTAL);
        sRecycleview.setLayoutManager(layoutManagerS);

        /*
         * 市
         * */
        MultiItemTypeAdapter<ArearEntity> adapterSi = createAdapter(1, cityList);

        adapterSi.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Single-select: only the tapped row stays selected, so the check below always
                // passes and the tapped city is saved.
                for (int i = 0; i < cityList.size(); i++) {
                    ArearEntity arearEntity = cityList.get(i);
                    if (i == position) {
                        arearEntity.isSelect = true;
                    } else {
                        arearEntity.isSelect = false;
                    }
                }

                ArearEntity cityEntity = cityList.get(position);

                if (cityEntity.isSelect) {
                    LocationUtils.saveArea(cityEntity);
                    saveCurrentLocation();
                }


                //把区域设为false

                if (countyList.size() > 0) {
                    // Deselecting every county keeps at most one entry selected across cities and
                    // counties.
                    for (int i = 0; i < countyList.size(); i++) {
                        ArearEntity countyEntity = countyList.get(i);
                        countyEntity.isSelect = false;
                    }
                }

                refreshViews();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        siRecycleview.setAdapter(adapterSi);
        LinearLayoutManager layoutManagerSi = new LinearLayoutManager(this);
        layoutManagerSi.setOrientation(LinearLayoutManager.HORIZONTAL);
        siRecycleview.setLayoutManager(layoutManagerSi);

        /*
         * 区
         * */
        MultiItemTypeAdapter<ArearEntity> adapterX = createAdapter(2, countyList);

        adapterX.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {

                // Mirrors the city handler: it selects the tapped county, saves it, then deselects
                // all cities.
                for (int i = 0; i < countyList.size(); i++) {
                    ArearEntity arearEntity = countyList.get(i);
                    if (i == position) {
                        arearEntity.isSelect = true;
                    } else {
                        arearEntity.isSelect = false;
                    }
                }
                ArearEntity countyEntity = countyList.get(position);
                if (countyEntity.isSelect) {
                    LocationUtils.saveArea(countyEntity);
                    saveCurrentLocation();
                }

                if (cityList.size() > 0) {
                    for (int i = 0; i < cityList.size(); i++) {
                        ArearEntity arearEntity = cityList.get(i);
                        arearEntity.isSelect = false;
                    }
                }


                refreshViews();

            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xRecycleview.setAdapter(adapterX);
        LinearLayoutManager layoutManagerX = new LinearLayoutManager(this);
        layoutManagerX.setOrientation(LinearLayoutManager.HORIZONTAL);
        xRecycleview.setLayoutManager(layoutManagerX);

    }
}
