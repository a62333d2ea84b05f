/*
 * Binds BaseMapActivity's MapView and FrameLayout fields to their layout ids on construction and
 * nulls both on unbind. A second unbind throws IllegalStateException because target is cleared the
 * first time.
 */
package com.syvemex.environment.ui.map;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvemex.environment.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
  private BaseMapActivity target;

  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContainer, "field 'flFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.flFragmentContainer = null;
  }
}
