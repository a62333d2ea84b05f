/*
 * Binds NavHomeFragment's banner and menu grid from the inflated layout and nulls both on unbind,
 * which can run only once per binding.
 */
package com.syvemex.environment.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;
import com.youth.banner.Banner;

public class NavHomeFragment_ViewBinding implements Unbinder {
  private NavHomeFragment target;

  public NavHomeFragment_ViewBinding(NavHomeFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong type fails at bind time, with the quoted
    // field name in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NavHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind throw.
    this.target = null;

    target.mBanner = null;
    target.mRecyclerView = null;
  }
}
