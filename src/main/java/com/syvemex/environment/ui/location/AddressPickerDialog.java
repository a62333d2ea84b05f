/*
 * Shows a bottom dialog with three independent wheels of area names, one per level, and reports
 * the chosen entries through a listener when the user confirms. setItems fills each wheel through
 * setupWheel. setupWheel also installs a listener that records the scrolled entry into
 * selectedProvince, selectedCity or selectedCounty and then redraws the title. Picking a higher
 * level clears the lower selections, so a new province resets both city and county. The confirm
 * button dismisses the dialog and then passes the three selections, any of which may be null, to
 * the registered listener.
 */
package com.syvemex.environment.ui.location;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.syvemex.environment.R;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.entity.ArearEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends BaseDialog {
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;
    private TextView titleView;

    /**
     * These start empty and are replaced by reference in setItems; reassigning them alone does not
     * change what the wheels show, because only setupWheel pushes names into a wheel.
     */
    private List<ArearEntity> provinces = new ArrayList<>();
    private List<ArearEntity> cities = new ArrayList<>();
    private List<ArearEntity> counties = new ArrayList<>();
    private OnAddressSelectListener listener;

    /**
     * 回调接口
     */
    public interface OnAddressSelectListener {
        /**
         * Each argument is the last item picked on its wheel; a level never scrolled, or one
         * cleared by a higher pick, arrives as null.
         */
        void onAddressSelected(ArearEntity province, ArearEntity city, ArearEntity county);
    }

    /**
     * 设置监听
     */
    public void setOnSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * initView runs here, so the wheels already exist when setItems is called after construction.
     */
    public AddressPickerDialog(Activity context) {
        super(context);
        initView();
    }


    /**
     * Names are copied in the same order as items, so a wheel position is also an index into
     * items; type 0, 1 and 2 decide whether the listener writes the province, city or county
     * field.
     */
    private void setupWheel(final int type, final WheelView wheel, final List<ArearEntity> items) {
        List<String> strings = new ArrayList<>();
        for (ArearEntity item : items) {
            strings.add(item.name);
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(strings));
        // Shows the first entry; the selected fields are assigned only inside the listener below.
        wheel.setCurrentItem(0);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (type == 0) {
                    selectedProvince = items.get(position);
                    // A new province invalidates lower picks, so after choosing a city and then
                    // another province the title shows 已选择 followed by the province name alone.
                    selectedCity = null;
                    selectedCounty = null;
                } else if (type == 1) {
                    selectedCity = items.get(position);
                    selectedCounty = null;
                } else if (type == 2) {
                    selectedCounty = items.get(position);
                }
                updateTitle();
            }
        });
    }

    private void styleWheel(WheelView wheel) {
        wheel.setCyclic(false);
        // The colours are resolved through the dialog's context, which exists because this runs
        // after super(context).
        wheel.setTextColorOut(ContextCompat.getColor(getContext(), R.color.wheel_text_out));
        wheel.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.wheel_text_center));
        wheel.setTextSize(18f);
    }

    private void initView() {
        setContentView(R.layout.dialog_address_picker);
        getContentView().findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressPickerDialog.this.dismiss();
            }
        });
        titleView = getContentView().findViewById(R.id.picker_title);
        provinceWheel = getContentView().findViewById(R.id.wheel_province);
        cityWheel = getContentView().findViewById(R.id.wheel_city);
        countyWheel = getContentView().findViewById(R.id.wheel_county);

        styleWheel(provinceWheel);
        styleWheel(cityWheel);
        styleWheel(countyWheel);
        // At construction counties is still the empty initial list, so the wheels stay without
        // adapters here until setItems fills them.
        if (counties.size() > 0) {
            setupWheel(0, provinceWheel, provinces);
            setupWheel(1, cityWheel, cities);
            setupWheel(2, countyWheel, counties);

        }
        getContentView().findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the selections held at the moment of the tap and is
                // skipped when none was registered.
                AddressPickerDialog.this.dismiss();
                if (listener != null) {
                    listener.onAddressSelected(selectedProvince, selectedCity, selectedCounty);
                }
            }
        });

    }

    /**
     * These stay null until the matching wheel is scrolled and are reset by higher-level picks in
     * setupWheel.
     */
    private ArearEntity selectedProvince;
    private ArearEntity selectedCity;
    private ArearEntity selectedCounty;

    /**
     * Joins the prefix and each non-null name with no separator, so province A and city B give
     * 已选择AB.
     */
    private void updateTitle() {
        StringBuffer sb = new StringBuffer();
        sb.append("已选择");
        if (selectedProvince != null) sb.append(selectedProvince.name);
        if (selectedCity != null) sb.append(selectedCity.name);
        if (selectedCounty != null) sb.append(selectedCounty.name);
        titleView.setText(sb.toString());

    }

    /**
     * Keeps the caller's lists by reference and rebuilds all three wheels; the wheel listeners
     * index into these same lists.
     */
    public void setItems(List<ArearEntity> provinces, List<ArearEntity> cities, List<ArearEntity> counties) {
        this.provinces = provinces;
        this.cities = cities;
        this.counties = counties;

        if (provinceWheel != null) {
            setupWheel(0, provinceWheel, provinces);
            setupWheel(1, cityWheel, cities);
            setupWheel(2, countyWheel, counties);
        }
    }

    @Override
    public void showFromBottom() {
        super.showFromBottom();
    }
}
