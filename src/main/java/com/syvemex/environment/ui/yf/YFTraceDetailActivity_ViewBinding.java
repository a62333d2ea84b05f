/*
 * Connects YFTraceDetailActivity's TextView fields to the views under a root view, and later
 * releases them. The constructor looks up each layout id under the given root and stores the view
 * in the matching field of the activity. unbind forgets the activity and sets every one of those
 * fields back to null. An instance therefore binds once at construction and can be unbound only
 * once.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFTraceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private YFTraceDetailActivity target;

  /**
   * source is the root that is searched. findRequiredViewAsType throws when an id is absent or the
   * view is not a TextView, and its quoted string names the field in that exception's message.
   */
  public YFTraceDetailActivity_ViewBinding(YFTraceDetailActivity target, View source) {
    this.target = target;

    // There is one line per @BindView field of the activity. A field added there needs a matching
    // line here and another in unbind.
    target.tvHwNumber = Utils.findRequiredViewAsType(source, R.id.tv_hw_number, "field 'tvHwNumber'", TextView.class);
    target.tvHwName = Utils.findRequiredViewAsType(source, R.id.tv_hw_name, "field 'tvHwName'", TextView.class);
    target.tvHwType = Utils.findRequiredViewAsType(source, R.id.tv_hw_type, "field 'tvHwType'", TextView.class);
    target.tvHwCode = Utils.findRequiredViewAsType(source, R.id.tv_hw_code, "field 'tvHwCode'", TextView.class);
    target.tvHwWeight = Utils.findRequiredViewAsType(source, R.id.tv_hw_weight, "field 'tvHwWeight'", TextView.class);
    target.tvHwXt = Utils.findRequiredViewAsType(source, R.id.tv_hw_xt, "field 'tvHwXt'", TextView.class);
    target.tvHwTx = Utils.findRequiredViewAsType(source, R.id.tv_hw_tx, "field 'tvHwTx'", TextView.class);
    target.tvHwCsdw = Utils.findRequiredViewAsType(source, R.id.tv_hw_csdw, "field 'tvHwCsdw'", TextView.class);
    target.tvHwZydw = Utils.findRequiredViewAsType(source, R.id.tv_hw_zydw, "field 'tvHwZydw'", TextView.class);
    target.tvHwCzdw = Utils.findRequiredViewAsType(source, R.id.tv_hw_czdw, "field 'tvHwCzdw'", TextView.class);
    target.tvHwBzgg = Utils.findRequiredViewAsType(source, R.id.tv_hw_bzgg, "field 'tvHwBzgg'", TextView.class);
    target.tvCsHwCsdw = Utils.findRequiredViewAsType(source, R.id.tv_cs_hw_csdw, "field 'tvCsHwCsdw'", TextView.class);
    target.tvCsTime = Utils.findRequiredViewAsType(source, R.id.tv_cs_time, "field 'tvCsTime'", TextView.class);
    target.tvCsInUser = Utils.findRequiredViewAsType(source, R.id.tv_cs_in_user, "field 'tvCsInUser'", TextView.class);
    target.tvCsSavaTime = Utils.findRequiredViewAsType(source, R.id.tv_cs_sava_time, "field 'tvCsSavaTime'", TextView.class);
    target.tvCsOutUser = Utils.findRequiredViewAsType(source, R.id.tv_cs_out_user, "field 'tvCsOutUser'", TextView.class);
    target.tvCsOutTime = Utils.findRequiredViewAsType(source, R.id.tv_cs_out_time, "field 'tvCsOutTime'", TextView.class);
    target.tvZyHwDw = Utils.findRequiredViewAsType(source, R.id.tv_zy_hw_dw, "field 'tvZyHwDw'", TextView.class);
    target.tvZyNumber = Utils.findRequiredViewAsType(source, R.id.tv_zy_number, "field 'tvZyNumber'", TextView.class);
    target.tvZyCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_zy_car_number, "field 'tvZyCarNumber'", TextView.class);
    target.tvZyCarUser = Utils.findRequiredViewAsType(source, R.id.tv_zy_car_user, "field 'tvZyCarUser'", TextView.class);
    target.tvCzName = Utils.findRequiredViewAsType(source, R.id.tv_cz_name, "field 'tvCzName'", TextView.class);
    target.tvCzTime = Utils.findRequiredViewAsType(source, R.id.tv_cz_time, "field 'tvCzTime'", TextView.class);
    target.tvCszInUser = Utils.findRequiredViewAsType(source, R.id.tv_csz_in_user, "field 'tvCszInUser'", TextView.class);
    target.tvCzOutTime = Utils.findRequiredViewAsType(source, R.id.tv_cz_out_time, "field 'tvCzOutTime'", TextView.class);
    target.tvCzSavaTime = Utils.findRequiredViewAsType(source, R.id.tv_cz_sava_time, "field 'tvCzSavaTime'", TextView.class);
  }

  @Override
  public void unbind() {
    YFTraceDetailActivity target = this.target;
    // A second call to unbind fails here instead of nulling an activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local variable first, so the field can be cleared before the views
    // are released, and any later call then sees null.
    this.target = null;

    // After these assignments the views can no longer be reached through the activity's fields, so
    // a setText on any of them would hit null.
    target.tvHwNumber = null;
    target.tvHwName = null;
    target.tvHwType = null;
    target.tvHwCode = null;
    target.tvHwWeight = null;
    target.tvHwXt = null;
    target.tvHwTx = null;
    target.tvHwCsdw = null;
    target.tvHwZydw = null;
    target.tvHwCzdw = null;
    target.tvHwBzgg = null;
    target.tvCsHwCsdw = null;
    target.tvCsTime = null;
    target.tvCsInUser = null;
    target.tvCsSavaTime = null;
    target.tvCsOutUser = null;
    target.tvCsOutTime = null;
    target.tvZyHwDw = null;
    target.tvZyNumber = null;
    target.tvZyCarNumber = null;
    target.tvZyCarUser = null;
    target.tvCzName = null;
    target.tvCzTime = null;
    target.tvCszInUser = null;
    target.tvCzOutTime = null;
    target.tvCzSavaTime = null;
  }
}
