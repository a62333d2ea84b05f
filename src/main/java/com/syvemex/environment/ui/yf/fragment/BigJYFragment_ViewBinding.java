/*
 * Binds BigJYFragment's view fields from an inflated layout and wires the comment button to
 * onViewClicked, undoing both in unbind. Each lookup fails at once if an id is missing or has the
 * wrong type.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvemex.environment.R;

public class BigJYFragment_ViewBinding implements Unbinder {
  private BigJYFragment target;

  /**
   * Kept so that unbind can still remove the click listener from the button after the fragment's
   * field is cleared.
   */
  private View btnCommentView;

  public BigJYFragment_ViewBinding(final BigJYFragment target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
    btnCommentView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BigJYFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.btnComment = null;

    // Removing the listener drops the reference to target held by the anonymous listener.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
  }
}
