/*
 * Describes one home navigation menu entry as an icon resource id, a title and an optional class,
 * each readable and replaceable through getters and setters.
 */
package com.syvemex.environment.entity.ui;

public class NavHomeMenuEntity {

    private int iconResId;
    private String title;
    /**
     * Raw Class type, so no compile-time check limits which class may be stored.
     */
    private Class clazz;

    /**
     * Leaves clazz null, so callers of getClazz must handle that case or set it later with
     * setClazz.
     */
    public NavHomeMenuEntity(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public NavHomeMenuEntity(int iconResId, String title, Class clazz) {
        this.iconResId = iconResId;
        this.title = title;
        this.clazz = clazz;
    }

    public Class getClazz() {
        return clazz;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
