/*
 * Keeps the current area and a list of saved areas in PreferenceHelper under three keys. saveArea
 * writes the current name and code, then rewrites the list. removeArea drops entries by id. Both
 * read the list through getSavedAreas, change it and write it back whole.
 */
package com.syvemex.environment.helper;

import com.syvemex.environment.entity.ArearEntity;
import com.syvemex.environment.imagepicker.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 当前选择的地区和保存过的地区，存在 PreferenceHelper 里。
 */
public class LocationUtils {
    private static final String AREA_NAME = "area_name";
    private static final String AREA_CODE = "area_code";
    private static final String SAVED_AREAS = "saved_areas";

    /**
     * 当前选择的地区名称，没有选择时为空串。
     */
    public static String getCurrentCity() {
        return PreferenceHelper.getInstance().getStringOrDefault(AREA_NAME, "");
    }

    /**
     * 当前选择的地区编码，没有选择时为 null。
     */
    public static String getSelectedAreaCode() {
        return PreferenceHelper.getInstance().getString(AREA_CODE);
    }

    public static List<ArearEntity> getSavedAreas() {
        ArearEntity[] saved = PreferenceHelper.getInstance().getObject(SAVED_AREAS, ArearEntity[].class);
        // Copied into an ArrayList because Arrays.asList alone is fixed-size and the callers
        // remove from it.
        return saved == null ? new ArrayList<ArearEntity>() : new ArrayList<>(Arrays.asList(saved));
    }

    /**
     * 设为当前地区并保存：同一地区只存一次，其他保存的地区不再选中。
     */
    public static void saveArea(ArearEntity area) {
        PreferenceHelper.getInstance().putString(AREA_NAME, area.name);
        PreferenceHelper.getInstance().putString(AREA_CODE, area.id);
        List<ArearEntity> saved = getSavedAreas();
        // Walks backwards so removing index i does not shift entries still to be visited. Example:
        // saved [A, B], saving B leaves [A] with A unselected, then appends B to give [A, B].
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (saved.get(i).id.equals(area.id)) {
                saved.remove(i);
            } else {
                saved.get(i).isSelect = false;
            }
        }
        // The passed object is stored as is, so whatever isSelect it carries is saved with it.
        saved.add(area);
        PreferenceHelper.getInstance().putList(SAVED_AREAS, saved);
    }

    public static void removeArea(ArearEntity area) {
        List<ArearEntity> saved = getSavedAreas();
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (saved.get(i).id.equals(area.id)) {
                saved.remove(i);
            }
        }
        PreferenceHelper.getInstance().putList(SAVED_AREAS, saved);
    }
}
