/*
 * Connects HandlerType3Fragment to its layout. starttime, endtime and type are found by id, cast
 * to TextView, stored on the fragment and given debounced click listeners that forward the clicked
 * view to onViewClicked. The list, swipe container and page container are only looked up. The
 * three clickable views are kept in fields so unbind can remove their listeners after nulling the
 * fragment's fields. A second unbind throws because target is already null.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class HandlerType3Fragment_ViewBinding implements Unbinder {
  private HandlerType3Fragment target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View starttimeView;

  private View endtimeView;

  private View typeView;

  public HandlerType3Fragment_ViewBinding(final HandlerType3Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.starttime, "field 'starttime' and method 'onViewClicked'");
    target.starttime = Utils.castView(view, R.id.starttime, "field 'starttime'", TextView.class);
    starttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime, "field 'endtime' and method 'onViewClicked'");
    target.endtime = Utils.castView(view, R.id.endtime, "field 'endtime'", TextView.class);
    endtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These layout ids differ from the field names: rv_list, swipe_container and
    // load_page_container fill recyclerView, swipeRefreshLayout and flListContainer.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flListContainer = Utils.findRequiredViewAsType(source, R.id.load_page_container, "field 'flListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HandlerType3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starttime = null;
    target.endtime = null;
    target.type = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flListContainer = null;

    // Detaching the listeners drops their captured reference to the fragment.
    starttimeView.setOnClickListener(null);
    starttimeView = null;
    endtimeView.setOnClickListener(null);
    endtimeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
