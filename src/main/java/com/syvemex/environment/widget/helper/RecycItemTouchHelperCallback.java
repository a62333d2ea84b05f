/*
 * Drives drag-to-reorder and swipe-to-delete for a RecyclerView backed by a MultiItemTypeAdapter,
 * editing the adapter's data list in place and notifying the adapter after each change. Grid
 * layouts can be dragged in four directions but never swiped; other layouts drag vertically and
 * swipe sideways when swiping is enabled. A dragged item turns light gray while selected and goes
 * back to white when released.
 */
package com.syvemex.environment.widget.helper;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Collections;

public class RecycItemTouchHelperCallback extends ItemTouchHelper.Callback {
    RecyclerView.Adapter mAdapter;
    boolean isSwipeEnable;
    /**
     * When true, long-press dragging is switched off and no item may be moved into position 0.
     */
    boolean isFirstDragUnable;//第一个拖动不可交互

    /**
     * Both constructors accept only a MultiItemTypeAdapter, which is what lets the later casts of
     * mAdapter succeed.
     */
    public RecycItemTouchHelperCallback(MultiItemTypeAdapter adapter) {
        this.mAdapter = adapter;
        isSwipeEnable = false;
        isFirstDragUnable = false;
    }

    public RecycItemTouchHelperCallback(MultiItemTypeAdapter adapter, boolean isSwipeEnable,
                                        boolean isFirstDragUnable) {
        this.mAdapter = adapter;
        this.isSwipeEnable = isSwipeEnable;
        this.isFirstDragUnable = isFirstDragUnable;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //当前选中的Item回归正常时，恢复背景色为白色
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //网格列表
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            //线性列表
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Swipe directions are reported here, but isItemViewSwipeEnabled decides whether a
            // swipe can start at all.
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isSwipeEnable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return !isFirstDragUnable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPos = source.getAdapterPosition();
        int toPos = target.getAdapterPosition();

        if (isFirstDragUnable && toPos == 0) {
            return false;
        }

        //两个Item交换位置
        if (fromPos < toPos) {
            // Moving down, adjacent swaps carry the item one step at a time. From 1 to 4 the loop
            // swaps (1,2), (2,3), (3,4), so the item lands at 4 and the items between shift up
            // one.
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(((MultiItemTypeAdapter) mAdapter).getData(), i,
                        i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(((MultiItemTypeAdapter) mAdapter).getData(), i, i -
                        1);
            }
        }


        // The adapter is notified only after the list has been rearranged, so the adapter and the
        // data agree on the new order.
        mAdapter.notifyItemMoved(fromPos, toPos);

        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //当前Item被选中时，改变背景色
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {
        //滑动删除
        int pos = source.getAdapterPosition();
        //移除数据
        mAdapter.notifyItemRemoved(pos);
        ((MultiItemTypeAdapter) mAdapter).getData().remove(pos);
    }
}
