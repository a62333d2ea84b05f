/*
 * Connects YFHandlerDetailActivity's three tab text views and its ViewPager to views looked up by
 * id under the source view, and nulls them on unbind. A second unbind throws IllegalStateException
 * because target was already cleared.
 */
package com.syvemex.environment.ui.yf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class YFHandlerDetailActivity_ViewBinding implements Unbinder {
    private YFHandlerDetailActivity target;

    public YFHandlerDetailActivity_ViewBinding(YFHandlerDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this required lookup fail with a message
        // naming the field.
        target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
        target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
        target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YFHandlerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.viewPager = null;
    }
}
