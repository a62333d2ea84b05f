/*
 * Title view that keeps its parent's color fade and also scales itself linearly between mMinScale
 * (0.75 by default) and full size as its page enters or leaves.
 */
package com.syvemex.environment.widget.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
  private float mMinScale = 0.75f;

  public ScaleTransitionPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    super.onEnter(index, totalCount, enterPercent, leftToRight);
    // enterPercent 0 gives mMinScale and 1 gives 1.0; with 0.75 and half entered, the scale is
    // 0.875.
    setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
    setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    super.onLeave(index, totalCount, leavePercent, leftToRight);
    // Mirror of onEnter: shrinks from 1.0 at leavePercent 0 to mMinScale at 1.
    setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
    setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
  }

  public float getMinScale() {
    return mMinScale;
  }

  public void setMinScale(float minScale) {
    mMinScale = minScale;
  }

}
