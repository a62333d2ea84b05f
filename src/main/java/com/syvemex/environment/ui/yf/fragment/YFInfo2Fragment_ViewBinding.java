/*
 * Binds YFInfo2Fragment's info TextView and its type1 and type2 views by id, keeping the two type
 * views as plain View. unbind nulls all three and throws if called twice. No listeners are
 * attached here, since the fragment sets its own in initView.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFInfo2Fragment_ViewBinding implements Unbinder {
  private YFInfo2Fragment target;

  public YFInfo2Fragment_ViewBinding(YFInfo2Fragment target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.type1 = Utils.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type2 = Utils.findRequiredView(source, R.id.type2, "field 'type2'");
  }

  @Override
  public void unbind() {
    YFInfo2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.type1 = null;
    target.type2 = null;
  }
}
