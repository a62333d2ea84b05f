/*
 * Connects the four annotated fields of YFHandleActivity to views found by id under the given
 * source view, and nulls them again on unbind. unbind may run only once: a second call finds
 * target already null and throws IllegalStateException.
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

public class YFHandleActivity_ViewBinding implements Unbinder {
    private YFHandleActivity target;

    public YFHandleActivity_ViewBinding(YFHandleActivity target, View source) {
        this.target = target;

        // Each lookup is required. The quoted field description is used in the error ButterKnife
        // raises when the id is missing or the view has another type.
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.c_list_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.c_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.flListContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'flListContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        YFHandleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.flListContainer = null;
    }
}
