/*
 * Pairs a name with a value and can be serialized. It also serves as a ListDialog item by exposing
 * the value as its display text.
 */
package com.syvemex.environment.entity.type;

import com.syvemex.environment.ui.dialog.impl.ListDialog;

import java.io.Serializable;

public class StatusEntity implements Serializable, ListDialog.ListItem {

    private String name;
    private String value;

    public StatusEntity() {
    }

    public StatusEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        // A missing name is returned as an empty string, while getValue below returns a null value
        // unchanged.
        return name == null ? "" : name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getViewText() {
        // The dialog text comes from value rather than name, so it is null when value is unset.
        return value;
    }
}
