/*
 * Drives a PagedListController over a RecyclerView inside a SwipeRefreshLayout under Robolectric,
 * recording each page request the controller makes through its PageTracker. setUp builds the view
 * tree and attaches a load view, an adapter counting the controller's item list, and the listener.
 * Tests then feed pages with loadData or failures with showLoadError, idle the main looper, and
 * check three things: the adapter count, the recorded requests, and which part of the load view is
 * shown.
 */
package com.syvemex.environment.paging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvemex.environment.R;
import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.paging.PageTracker;
import com.syvemex.environment.widget.LoadPageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PagedListControllerTest {
    /**
     * Each PageTracker callback appends "refresh N" or "more N", so a test can assert both the
     * order of requests and the page numbers the controller passed.
     */
    private final List<String> calls = new ArrayList<>();
    private PagedListController<BaseListBean> controller;
    private RecyclerView recyclerView;
    private FrameLayout page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(activity);
        recyclerView = new RecyclerView(activity);
        refresh.addView(recyclerView);
        page.addView(refresh);
        activity.setContentView(page);
        controller = new PagedListController<>(recyclerView, refresh);
        controller.setLoadView(new LoadPageView.Build(page).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter counts this one captured list, so every getItemCount assertion below checks
        // what the controller holds in it, its loading row included.
        final List<BaseListBean> items = controller.getItems();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        controller.configure(true, true);
        controller.setPageListener(new PageTracker() {
            @Override
            public int getPageSize() {
                // With a page size of 15, the 15-row page counts as full and the 12-row page as
                // short in the first test.
                return 15;
            }

            @Override
            public void onRefresh(int page) {
                calls.add("refresh " + page);
            }

            @Override
            public void onLoadMore(int page) {
                calls.add("more " + page);
            }
        });
    }

    private static List<BaseListBean> rows(int n) {
        List<BaseListBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new BaseListBean());
        }
        return list;
    }

    private void idle() {
        // Runs main-looper tasks due within the next 100 ms, so posted adapter updates and scroll
        // callbacks have run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    private boolean shows(int id) {
        // isShown is true only when the view and every ancestor are visible, so this tells which
        // state of the load view is on screen.
        return page.findViewById(id).isShown();
    }

    @Test
    public void fullPageAsksForTheNextAndShortPageEnds() {
        controller.loadData(rows(15), true);
        idle();
        // A full page keeps a loading row; scrolling to it asks for page 2.
        assertEquals(16, recyclerView.getAdapter().getItemCount());
        assertTrue(calls.isEmpty());
        // Indices 0 to 14 hold the data, so position 15 is the loading row; bringing it into view
        // is what produces the single "more 2" request.
        recyclerView.scrollToPosition(15);
        idle();
        assertEquals(Collections.singletonList("more 2"), calls);
        assertEquals(2, controller.getCurrentPage());

        controller.loadData(rows(12), false);
        idle();
        // A short page ends paging: no loading row, no further request.
        assertEquals(27, recyclerView.getAdapter().getItemCount());
        recyclerView.scrollToPosition(26);
        idle();
        assertEquals(1, calls.size());

        // A clearing reload, as refreshList and refresh make it, starts again at page 1.
        controller.loadPage(controller.getCurrentPage(), 15, true);
        assertEquals(1, controller.getCurrentPage());
    }

    @Test
    public void emptyAndFailedFirstPagesShowTheirViews() {
        // An empty first page shows the empty view and makes no request.
        controller.loadData(Collections.<BaseListBean>emptyList(), true);
        idle();
        assertTrue(shows(R.id.empty_title));
        assertTrue(calls.isEmpty());

        // The true flag makes this a first-page failure: the error view shows and the list holds
        // no rows at all, not even a loading row.
        controller.showLoadError(new Exception("down"), true);
        idle();
        assertTrue(shows(R.id.error_text));
        assertEquals(0, recyclerView.getAdapter().getItemCount());

        // A failed next page keeps the rows already shown.
        controller.loadData(rows(3), true);
        controller.showLoadError(new Exception("down"), false);
        idle();
        assertTrue(!shows(R.id.error_text));
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
        assertEquals(3, recyclerView.getAdapter().getItemCount());
    }
}
