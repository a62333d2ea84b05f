/*
 * Shows companies of type "HANDLE" as markers on a map and lets the user search them by name. Each
 * location update passed to onLocationUpdated starts two requests: one for a nearby count shown in
 * a text view, and one for a nearby company list. That list is kept in companies and drawn through
 * showMarkers. A search either restores the nearby list or offers server matches in a dialog and
 * draws only the chosen one. visibleCompanies holds the companies whose markers were last drawn,
 * and findCompanyAt resolves an info window tap against it to open YFHandlerDetailActivity.
 */
package com.syvemex.environment.ui.yf;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.user.CompanyEntity;
import com.syvemex.environment.entity.yf.YFTotalEntity;
import com.syvemex.environment.ui.map.BaseMapActivity;
import com.syvemex.environment.util.KeyboardUtil;
import com.syvemex.environment.helper.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class YFJYActivity extends BaseMapActivity {
    private TextView tvNearbyCount;
    private TextView tvTotalCount;
    private EditText etSearch;

    /**
     * Null until the first nearby-companies response arrives; an empty search redraws it only once
     * it is set.
     */
    private List<CompanyEntity> companies;
    /**
     * Companies behind the markers last drawn. findCompanyAt searches only this list, so an info
     * window tap resolves only against what showMarkers last drew.
     */
    private List<CompanyEntity> visibleCompanies = new ArrayList<>();
    /**
     * Markers added to aMap, kept so that clearMarkers can remove them before a redraw.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    private void searchCompany() {
        String text = etSearch.getText().toString();
        // Empty text acts as a reset: all nearby companies are shown again without info windows,
        // and the camera recentres on myLocation. Nothing happens if no nearby list has been
        // received yet.
        if (text.isEmpty()) {
            if (companies != null) {
                showMarkers(companies, false);
                moveCameraToLocation(myLocation);
            }
        } else {
            // Non-empty text is sent with "HANDLE", and the matching names are offered in a
            // picker.
            EnvironmentApi.getCompanyOnlyBusiness(this, "HANDLE", text,
                    new ResultCallback<BaseListResponse<CompanyEntity>>() {
                        @Override
                        public void onSuccess(BaseListResponse<CompanyEntity> response) {
                            // rows is captured by the item click handler below. items is built in
                            // the same order, so dialog position n maps to rows.get(n).
                            List<CompanyEntity> rows = response.getData().getRows();

                            List<Object> items = new ArrayList<>();
                            for (CompanyEntity row : rows) {
                                // Only names are shown, so two companies with the same name appear
                                // as separate, identical entries.
                                items.add(row.name);
                            }
                            ListDialog dialog = new ListDialog(getContext());
                            dialog.setCancelText("取消");
                            dialog.setItems(items);
                            dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
                                @Override
                                public void onCancelClick(View button, BaseDialog dialog) {

                                }

                                @Override
                                public void onItemClick(View button, int position, BaseDialog dialog) {
                                    // The picked company alone is drawn, with its info window
                                    // opened, and the camera zooms in on its coordinates.
                                    CompanyEntity entity = rows.get(position);

                                    List<CompanyEntity> entities = new ArrayList<>();
                                    entities.add(entity);
                                    showMarkers(entities, true);

                                    LatLng latLng = new LatLng(entity.latitude, entity.longitude);
                                    moveCameraToLocationMaxZoom(latLng);
                                }
                            });
                            dialog.show();
                        }

                        @Override
                        public void onError(String errorCode, String msg) {
                            ResponseDispatcher.dispatch(this, errorCode, msg);
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            // A failure only shows the message; the markers on the map stay as
                            // they were.
                            ToastUtils.show(msg);
                        }
                    });
        }
    }

    /**
     * Builds a marker at the company's coordinates, with its name as the title and its address as
     * the snippet. The icon bitmap is decoded from resources again for each marker.
     */
    private MarkerOptions createMarkerOptions(CompanyEntity companyEntity) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(companyEntity.latitude, companyEntity.longitude));
        markerOptions.title(companyEntity.name);
        markerOptions.snippet(companyEntity.companyAddress);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_yf_blue)));
        return markerOptions;
    }

    /**
     * The argument is copied into visibleCompanies after that list is cleared, so passing
     * visibleCompanies itself would leave it empty; the callers here pass companies or a fresh
     * list. Old markers are removed before new ones are added, so markers and visibleCompanies end
     * up with one entry per company, in the same order.
     */
    private void showMarkers(List<CompanyEntity> companies, boolean showInfoWindow) {
        this.visibleCompanies.clear();
        this.visibleCompanies.addAll(companies);
        clearMarkers();

        for (CompanyEntity item : this.visibleCompanies) {
            MarkerOptions markerOptions = createMarkerOptions(item);

            Marker marker = aMap.addMarker(markerOptions);

            // Only the single-result search path passes true, which opens the info window of each
            // new marker.
            if (showInfoWindow) {
                marker.showInfoWindow();
            }

            markers.add(marker);
        }
    }

    /**
     * Removes every marker this activity added and empties the list.
     */
    protected void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    protected void onLocationUpdated(LatLng latLng) {
        super.onLocationUpdated(latLng);

        // This request and the one below run independently on each update. Their responses may
        // arrive in either order and update different things.
        EnvironmentApi.getNearbyCompanyCount(this, "HANDLE", latLng.latitude, latLng.longitude, new ResultCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> model) {
                // The count comes from the response, while the city name is read from
                // LocationUtils when the response arrives.
                tvNearbyCount.setText("您所在的" + LocationUtils.getCurrentCity() + "共有" + String.valueOf(model.getData()) + "家经营单位");
            }

            @Override
            public void onError(String errorCode, String msg) {
                ResponseDispatcher.dispatch(this, errorCode, msg);
            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });

        EnvironmentApi.getNearbyCompanies(this, "HANDLE", latLng.latitude, latLng.longitude, new ResultCallback<BaseResponse<List<CompanyEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CompanyEntity>> model) {
                // The new list replaces the stored nearby list and is drawn at once, which also
                // replaces any search result shown on the map.
                companies = model.getData();

                showMarkers(companies, false);
            }

            @Override
            public void onError(String errorCode, String msg) {
                ResponseDispatcher.dispatch(this, errorCode, msg);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Returns the first visible company whose latitude and longitude both equal the position's
     * exactly, or null if none match.
     */
    public CompanyEntity findCompanyAt(LatLng position) {
        for (CompanyEntity companyEntity : visibleCompanies) {
            if (companyEntity.latitude == position.latitude && companyEntity.longitude == position.longitude) {
                return companyEntity;
            }
        }
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the overall totals once; only the HANDLE field is displayed.
        EnvironmentApi.getCompanyTotal(this, new ResultCallback<BaseResponse<YFTotalEntity>>() {
            @Override
            public void onSuccess(BaseResponse<YFTotalEntity> model) {
                YFTotalEntity data = model.getData();
                tvTotalCount.setText("" + data.HANDLE + "家");
            }

            @Override
            public void onError(String errorCode, String msg) {
                ResponseDispatcher.dispatch(this, errorCode, msg);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText("经营单位");

        // The overlay layout is inflated without a parent and added to the inherited container.
        // Its three views are looked up here, before any callback uses them.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_yf, null);
        tvNearbyCount = view.findViewById(R.id.num_no);
        tvTotalCount = view.findViewById(R.id.tv_total_enterprise);
        etSearch = view.findViewById(R.id.tv_find_enterprise);
        flFragmentContainer.addView(view);

        // Tapping this area opens the paged company list.
        View listView = view.findViewById(R.id.ll_yf_type);
        listView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openActivity(YFHandleActivity.class);
                                        }
                                    }
        );

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is consumed, and the keyboard is hidden before the search
                // runs. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtil.hideKeyboard(getContext());
                    searchCompany();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);
        LatLng position = marker.getPosition();
        // A null result, for a marker whose position matches no company in visibleCompanies, opens
        // nothing.
        CompanyEntity model = findCompanyAt(position);
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putString("CompanyId", model.id);

            openActivity(YFHandlerDetailActivity.class, bundle);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Delegates entirely to BaseMapActivity and returns its result.
        return super.onMarkerClick(marker);
    }


}
