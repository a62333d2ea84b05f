/*
 * Binds YFAllActivity's count text, list, refresh layout and list container to views found by id
 * in a source view, and clears them again in unbind. No click listener is registered here, so
 * unbind only nulls fields.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFAllActivity_ViewBinding implements Unbinder {
  private YFAllActivity target;

  public YFAllActivity_ViewBinding(YFAllActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view has
    // another type.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flListContainer = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'flListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YFAllActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flListContainer = null;
  }
}
