/*
 * Wraps each subclass layout in a shared title layout. setContentView inflates the title frame,
 * puts the subclass view into its content FrameLayout, and then sets up the TitleBar from
 * overridable hooks for the left icon, the title and the right image or text. Title text and right
 * image come from ListInfoHelper for this activity.
 */
package com.syvemex.environment.base.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.paging.ListInfo;
import com.syvemex.environment.paging.ListInfoHelper;
import com.syvemex.environment.widget.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity implements ListInfo {
  protected TitleBar titleBar;
  /**
   * Holds the subclass layout; null until setContentView has run.
   */
  private FrameLayout contentLayout;

  public boolean isTitleVisible() {
    return true;
  }

  public void onBackClick() {
    finish();
  }

  public int getLeftIconRes() {
    return R.mipmap.ic_back;
  }

  /**
   * Empty by default; called when the right side of the title bar is clicked.
   */
  public void onRightClick() {

  }

  /**
   * 标题栏右侧图标
   *
   * @return 图标资源，0 表示不显示
   */
  @Override
  public int getRightImageRes() {
    return ListInfoHelper.getRightImageRes(this);
  }

  @Override
  public String getTitleText() {
    return ListInfoHelper.getTitleText(this);
  }

  @Override
  public String getRightText() {
    return null;
  }

  @Override
  public void setContentView(int viewResourceId) {
    super.setContentView(R.layout.layout_title);
    // With a null parent the root's layout params are dropped, so MATCH_PARENT is set explicitly
    // before the view is added.
    View contentView = LayoutInflater.from(this).inflate(viewResourceId, null);
    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    contentLayout = findViewById(R.id.content_layout);
    contentLayout.addView(contentView);
    titleBar = findViewById(R.id.title_bar);
    if (titleBar != null) {
      // Title setup happens inside setContentView, so the hooks it calls must already work at that
      // point in onCreate.
      if (isTitleVisible()) {
        initTitleBar();
      } else {
        titleBar.setVisibility(View.GONE);
      }
    }
  }

  protected FrameLayout getContentLayout() {
    return contentLayout;
  }

  protected void initTitleBar() {

    // A left icon of 0 hides the back button entirely.
    if (getLeftIconRes() != 0) {
      titleBar.setLeftVisible(true);
      titleBar.setLeftDrawable(getLeftIconRes());
      titleBar.setLeftClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackClick();
        }
      });
    } else {
      titleBar.setLeftVisible(false);
    }

    // An empty title leaves the title bar's existing text in place.
    if (!TextUtils.isEmpty(getTitleText())) {
      titleBar.setTitleText(getTitleText());
    }

    // The right side is set up when either the icon is non-zero or the text is non-empty; by
    // default the text is null, so only the icon decides.
    if (getRightImageRes() != 0 || !TextUtils.isEmpty(getRightText())) {
      titleBar.setRightImageAndClick(getRightImageRes(), getRightText(), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onRightClick();
        }
      });
    }
  }
}
