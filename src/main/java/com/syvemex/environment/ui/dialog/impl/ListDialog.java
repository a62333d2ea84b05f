/*
 * Dialog listing items from the view_list layout, with an optional title and cancel view, closed
 * by touching outside. setItems stores a list and installs the built-in adapter, which shows
 * getViewText for ListItem elements and String.valueOf otherwise; setAdapter accepts any
 * BaseAdapter. Row clicks and cancel clicks go to the item callback, and the dialog then closes
 * when cancelable.
 */
package com.syvemex.environment.ui.dialog.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvemex.environment.R;
import com.syvemex.environment.ui.dialog.DialogItemListener;

import java.util.Arrays;
import java.util.List;

public class ListDialog extends BaseDialog implements DialogItemListener {

    public TextView titleView;
    public TextView cancelView;
    public ListView listView;
    private List<?> items;
    private ItemClickCallback itemClickCallback;

    public ListDialog(Activity activity) {
        super(activity);
        initView();
    }

    private Object getItemAt(int position) {
        // Null, empty or out-of-range lookups give null instead of throwing.
        if (items == null || items.isEmpty() || (position < 0) || (position >= items.size())) {
            return null;
        }
        return items.get(position);
    }

    private void initView() {
        setContentView(R.layout.view_list);
        titleView = findViewById(R.id.view_title);
        cancelView = findViewById(R.id.view_negative);
        listView = findViewById(R.id.view_list);
        cancelView.setOnClickListener(this);
        // The title starts hidden until setTitle is given text.
        setTitle(null);
        setCanceledOnTouchOutside(true);
    }

    public ListDialog setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
        // The callback receives the row id cast to int, not the position argument. The built-in
        // adapter returns the position as its id, while a custom adapter's own ids are passed on
        // as they are.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(v, (int) id, ListDialog.this);
                }
                dismissIfCancelable();
            }
        });
        return this;
    }

    public ListDialog setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
        return this;
    }

    public ListDialog setCancelText(String text) {
        if (TextUtils.isEmpty(text)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(text);
        }
        return this;
    }

    public ListDialog setItems(List<?> items) {
        // The same built-in adapter is set again, so the ListView re-reads the new list.
        this.items = items;
        setAdapter(getListAdapter());
        return this;
    }

    public ListDialog setItems(Object... items) {
        // A null array becomes a null list, which the adapter shows as zero rows.
        return setItems(items != null ? Arrays.asList(items) : null);
    }

    public ListDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public int getHorizontalMargin() {
        // No horizontal margin, so setContent pads the window by zero for list dialogs.
        return 0;
    }

    protected BaseAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Reads the items field on every call, so it always reflects the last list passed to setItems.
     */
    private BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Row views are recycled: a new one is inflated only when none is passed in.
                convertView = LayoutInflater.from(
                        getContext()).inflate(R.layout.item_view_list_item, parent, false);
            }

            TextView buttonView = convertView.findViewById(R.id.view_message);
            Object item = getItem(position);
            // A null element leaves the row's text as the recycled view had it.
            if (item != null) {
                buttonView.setText(item instanceof ListItem ? ((ListItem) item).getViewText() : String.valueOf(item));
            }
            return convertView;
        }
    };

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled here; row clicks come through the ListView listener.
        if (v == cancelView) {
            if (itemClickCallback != null) {
                itemClickCallback.onCancelClick(v, this);
            }
            dismissIfCancelable();
        }
    }

    /**
     * Lets list elements choose their own row text instead of toString.
     */
    public interface ListItem {
        public String getViewText();
    }

}
