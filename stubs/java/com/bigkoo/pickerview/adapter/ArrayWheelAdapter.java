/*
 * Stand-in for Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview, not served by any
 * reachable registry): the items a WheelView shows, in order.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
