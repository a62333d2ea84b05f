/*
 * Shows medical institutions of the "PRODUCE" type on a map around the user's location and lets
 * the user search them by name. When the base map activity reports a location, two requests run:
 * one fills the header with the nearby count, and the other replaces the map markers with the
 * nearby companies and keeps them as the list to return to. A search shows a dialog of matching
 * names; picking one shows only that company, opens its info window and zooms to it. The companies
 * list mirrors the markers on the map, so a tapped info window can be matched back to its company
 * and opened in CompanyInfoActivity.
 */
package com.syvemex.environment.ui.yf;

import android.graphics.BitmapFactory;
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
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.entity.user.CompanyEntity;
import com.syvemex.environment.util.KeyboardUtil;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.ui.map.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

public class JYActivity extends BaseMapActivity {
    private EditText searchEdit;
    private TextView nearbyInfoText;
    private TextView countText;

    /**
     * Sent as the type argument with every company request in this activity.
     */
    private String produceType = "PRODUCE";

    /**
     * The companies currently drawn as markers; showCompanies replaces the whole list and
     * findCompanyAt searches it.
     */
    private List<CompanyEntity> companies = new ArrayList<>();
    /**
     * The last nearby result, null until the first nearby request succeeds; an empty search
     * restores it.
     */
    private List<CompanyEntity> lastCompanies;
    /**
     * Markers in the same order as companies, kept so clearMarkers can remove them from the map.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    /**
     * 搜索医疗机构
     */
    private void searchCompanies() {
        final String keyword = searchEdit.getText().toString();
        // An empty keyword ends the search: the nearby companies come back and the camera returns
        // to myLocation. Before the first nearby result there is nothing to restore, so nothing
        // changes.
        if (keyword.isEmpty()) {
            if (lastCompanies != null) {
                showCompanies(lastCompanies, false);
                moveCameraToLocation(myLocation);
            }
            return;
        }
        EnvironmentApi.getCompanyOnlyBusiness(this, produceType, keyword, new ResultCallback<BaseListResponse<CompanyEntity>>() {
            @Override
            public void onSuccess(BaseListResponse<CompanyEntity> data) {
                // This local list shadows the companies field; the field changes only when the
                // user picks an item and showCompanies runs.
                final List<CompanyEntity> companies = data.getData().getRows();
                List<Object> names = new ArrayList<>();
                for (CompanyEntity entity : companies) {
                    names.add(entity.name);
                }
                ListDialog dialog = new ListDialog(getContext());
                dialog.setCancelText("取消");
                // Names are added in result order, so the dialog position indexes straight into
                // the local companies list.
                dialog.setItems(names);
                dialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position, BaseDialog baseDialog) {
                        CompanyEntity entity = companies.get(position);

                        List<CompanyEntity> picked = new ArrayList<>();
                        picked.add(entity);
                        // The one-element list replaces every marker, so only the picked company
                        // stays on the map, with its info window open.
                        showCompanies(picked, true);
                        moveCameraToLocationMaxZoom(new LatLng(entity.latitude, entity.longitude));
                    }

                    @Override
                    public void onCancelClick(View view, BaseDialog baseDialog) {

                    }
                });
                dialog.show();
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
     * Title and snippet feed the info window; the icon bitmap is decoded from resources again for
     * every marker built.
     */
    private MarkerOptions buildMarkerOptions(CompanyEntity entity) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(entity.latitude, entity.longitude));
        options.title(entity.name);
        options.snippet(entity.companyAddress);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.company)));
        return options;
    }

    private void showCompanies(List<CompanyEntity> companies, boolean showWindow) {
        // The field is refilled before the markers are cleared, so the argument must not be
        // this.companies itself, or clear would empty it before the loop. The loop then adds one
        // marker per company; for example, three companies give three markers in list order.
        this.companies.clear();
        this.companies.addAll(companies);
        clearMarkers();
        for (CompanyEntity entity : this.companies) {
            MarkerOptions options = buildMarkerOptions(entity);
            Marker marker = aMap.addMarker(options);
            if (showWindow){
                marker.showInfoWindow();
            }
            markers.add(marker);
        }
    }

    /**
     * Removes all company markers from the map.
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
        // The count and list requests are sent side by side and may finish in either order; each
        // writes only its own views.
        EnvironmentApi.getNearbyCompanyCount(this, produceType, latLng.latitude, latLng.longitude, new ResultCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> data) {
                // For a count of 8, the header names the current city and the number 8, and
                // countText shows "8家".
                nearbyInfoText.setText("您所在的" + LocationUtils.getCurrentCity() + "共有" + String.valueOf(data.getData()) + "家医疗机构");
                countText.setText(String.valueOf(data.getData()) + "家");
            }

            @Override
            public void onError(String code, String message) {
                ResponseDispatcher.dispatch(this, code, message);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });

        EnvironmentApi.getNearbyCompanies(this, produceType, latLng.latitude, latLng.longitude, new ResultCallback<BaseResponse<List<CompanyEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CompanyEntity>> data) {
                // Saved before drawing so that clearing the search box later can show this list
                // again.
                lastCompanies = data.getData();
                showCompanies(lastCompanies, false);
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
     * Returns the first shown company whose coordinates equal the given point exactly, or null
     * when none does; because this uses == on doubles, a match relies on the marker position
     * keeping the values the marker was built from.
     */
    public CompanyEntity findCompanyAt(LatLng latLng) {
        for (CompanyEntity entity : companies) {
            if (entity.latitude == latLng.latitude && entity.longitude == latLng.longitude) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText("医疗机构");
        View topView = LayoutInflater.from(this).inflate(R.layout.view_map_header, null);
        nearbyInfoText = topView.findViewById(R.id.tv_nearby);
        searchEdit = topView.findViewById(R.id.key_edit);
        countText = topView.findViewById(R.id.count);
        // The header's map button opens the full list around myLocation, or around 0, 0 when no
        // location has arrived yet.
        topView.findViewById(R.id.map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug((myLocation == null) + "------");
                if (myLocation != null) {
                    YFAllActivity.start(getContext(), myLocation.latitude, myLocation.longitude);
                } else {
                    YFAllActivity.start(getContext(), 0, 0);
                }
            }
        });
        // The header was inflated with a null root, so the layout attributes on its XML root are
        // not applied when it is added to the inherited container.
        flFragmentContainer.addView(topView);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getContext());
                    searchCompanies();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);
        // The marker is matched by position against the companies list, so only markers drawn by
        // showCompanies lead anywhere; the detail screen opens with empty start and end times.
        CompanyEntity entity = findCompanyAt(marker.getPosition());
        if (entity != null) {
            CompanyInfoActivity.start(getContext(), entity.id,"","");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return super.onMarkerClick(marker);
    }
}
