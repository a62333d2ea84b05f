/*
 * Connects BigBGFragment's four bound view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong type. unbind nulls the fields and may be called only once.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class BigBGFragment_ViewBinding implements Unbinder {
  private BigBGFragment target;

  public BigBGFragment_ViewBinding(BigBGFragment target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flListContainer = Utils.findRequiredViewAsType(source, R.id.load_page_container, "field 'flListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BigBGFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flListContainer = null;
  }
}
