/*
 * Stand-in for Android-PickerView's wheel listener (com.contrarywind, not served by any reachable
 * registry): told the index of the item a WheelView settles on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
