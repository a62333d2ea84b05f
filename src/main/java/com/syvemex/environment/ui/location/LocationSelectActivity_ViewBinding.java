/*
 * Connects LocationSelectActivity to its layout. The constructor looks up each view in source by
 * id, casts it into the activity's fields, and attaches click listeners that call onShowDialog and
 * the three delete toggles. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.syvemex.environment.ui.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

/**
 * The four clicked views are also held here, so unbind can still detach their listeners after the
 * activity fields are nulled.
 */
public class LocationSelectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the binding as already released.
   */
  private LocationSelectActivity target;

  private View viewSearch;

  private View viewDeleteS;

  private View viewDeleteSi;

  private View viewDeleteX;

  /**
   * Every lookup is required: it throws when the id is missing from source or the view has another
   * type, and the quoted text names the field and method in the error.
   */
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onShowDialog'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    viewSearch = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onShowDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDialog();
      }
    });
    // The same view serves as both the deleteS field and the trigger for ondeletes1.
    view = Utils.findRequiredView(source, R.id.delete_s, "field 'deleteS' and method 'ondeletes1'");
    target.deleteS = Utils.castView(view, R.id.delete_s, "field 'deleteS'", ImageView.class);
    viewDeleteS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondeletes1();
      }
    });
    target.sRecycleview = Utils.findRequiredViewAsType(source, R.id.s_recycleview, "field 'sRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_si, "field 'deleteSi' and method 'ondeletes2'");
    target.deleteSi = Utils.castView(view, R.id.delete_si, "field 'deleteSi'", ImageView.class);
    viewDeleteSi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondeletes2();
      }
    });
    target.siRecycleview = Utils.findRequiredViewAsType(source, R.id.si_recycleview, "field 'siRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_x, "field 'deleteX' and method 'ondeletes3'");
    target.deleteX = Utils.castView(view, R.id.delete_x, "field 'deleteX'", ImageView.class);
    viewDeleteX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondeletes3();
      }
    });
    target.xRecycleview = Utils.findRequiredViewAsType(source, R.id.x_recycleview, "field 'xRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    // A second unbind fails with an exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views; any later use of these fields in the
    // activity finds null.
    target.tvSelectAddress = null;
    target.search = null;
    target.deleteS = null;
    target.sRecycleview = null;
    target.deleteSi = null;
    target.siRecycleview = null;
    target.deleteX = null;
    target.xRecycleview = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDeleteS.setOnClickListener(null);
    viewDeleteS = null;
    viewDeleteSi.setOnClickListener(null);
    viewDeleteSi = null;
    viewDeleteX.setOnClickListener(null);
    viewDeleteX = null;
  }
}
