/*
 * Shows a searchable, paged list of notification entries and downloads the file behind an entry
 * when it is tapped. The base list class calls loadPage with a page number, a page size and a
 * refresh flag. loadPage sends searchKeyword to the server and hands the rows or the error back
 * through showData or showError. Typing in the search box replaces searchKeyword after a short
 * delay and calls refresh, so the next load uses the new filter. A tap asks for storage read and
 * write permission, and only then builds the download address, saves the file under external
 * storage and opens it.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.Manifest;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseListResponse;
import com.syvemex.environment.download.callback.DownloadTask;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.download.progress.DownloadClient;
import com.syvemex.environment.fragment.BaseListFragment;
import com.syvemex.environment.common.imagepicker.FileOpener;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.common.imagepicker.file.ImageFileSaver;
import com.syvemex.environment.paging.DataListener;
import com.syvemex.environment.entity.yf.YFBigDataEntity;

import java.io.File;
import java.util.List;

/**
 * The type parameter fixes the element type of getData(), which both the adapter and the click
 * handler index by adapter position.
 */
public class BigBGFragment extends BaseListFragment<YFBigDataEntity> {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_page_container)
    FrameLayout flListContainer;
    /**
     * True while a delayed search is queued. afterTextChanged posts a new search only when this is
     * false, and the queued task clears it after running.
     */
    private boolean searchPending = false;
    /**
     * Filter sent with every page request. It starts empty and is replaced only by the delayed
     * search task.
     */
    private String searchKeyword = "";

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is built over the list returned by getData(), so it shows whatever rows that
        // list holds.
        MultiItemTypeAdapter<YFBigDataEntity> adapter = new CommonAdapter<YFBigDataEntity>(getActivity(),
                R.layout.item_bg_list_layout,
                getData()) {
            @Override
            protected void convert(ViewHolder viewHolder, YFBigDataEntity entity, int position) {
                // Row numbers are one-based: position 0 shows "1". Concatenating with "" turns the
                // int and the title into text, so a null title shows as "null".
                viewHolder.setText(R.id.tv_idx, position + 1 + "");
                viewHolder.setText(R.id.tv_title, entity.message.title + "");
                // The shared row layout has a date column that this list hides. The index column
                // is then narrowed by layout weight and the title is left-aligned.
                viewHolder.getView(R.id.tv_date).setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)viewHolder.getView(R.id.tv_idx).getLayoutParams()).weight = 0.2f;
                ((TextView)viewHolder.getView(R.id.tv_title)).setGravity(Gravity.LEFT);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Captured as a final local so the permission callbacks, which may run after the
                // request returns, can still use it.
                final String content =getData().get(position).message.content;
                // The download starts only from onGranted. A non-empty list shows the toast asking
                // the user to enable storage read/write permission.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new DataListener() {
                    @Override
                    public void onDenied(List<String> data) {
                        ToastUtils.show("请打开读写存储的权限！");
                    }

                    @Override
                    public void onGranted() {
                        // The stored content is a path appended to a fixed server prefix. For
                        // example, a content of /files/a.pdf becomes that prefix followed by
                        // /files/a.pdf.
                        downloadFile("http://api.example:8080" + content);
                    }
                });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.big_bg_fragment_layout;
    }


    @Override
    public void initView() {
        // Runs before titleBar, which comes from the base class, is hidden.
        super.initView();
        titleBar.setVisibility(View.GONE);

       // Debounce the search input: reload the list 500 ms after typing starts
       editSearch.addTextChangedListener(new TextWatcher() {
                   @Override
                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                   }

                   @Override
                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                   }

                   @Override
                   public void afterTextChanged(Editable s) {

                       // Only the first edit of a burst posts the task. For example, typing "abc"
                       // quickly queues one search, which runs 500 ms after the "a" and reads
                       // whatever text is in the box by then.
                       if (!searchPending){

                           editSearch.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   // The text is read when the task runs, not when it was queued,
                                   // so edits made during the delay are included.
                                   searchKeyword = editSearch.getText().toString();
                                   refresh();
                                   // Cleared after refresh so that later typing can queue another
                                   // search.
                                   searchPending = false;
                               }
                           },500);
                       }

                       // Set after the check, so it stays true for the rest of the delay whether
                       // or not this call queued the task.
                       searchPending = true;
                   }
       });
    }

    /**
     * 加载数据
     */
    @Override
    public void loadPage(int page, int pageSize, final boolean isRefresh) {
        // Page size and page number go as strings, size first. searchKeyword is the empty string
        // until the first delayed search has run.
        EnvironmentApi.listNotificationsByCompanyId(this, pageSize + "", page + "", searchKeyword, new ResultCallback<BaseListResponse<YFBigDataEntity>>() {

            @Override
            public void onFailure(String code, String msg) {
                // isRefresh goes back unchanged with both the error and the rows, so the base
                // class knows which kind of load the answer belongs to.
                showError(new Exception(msg), isRefresh);
            }

            @Override
            public void onSuccess(BaseListResponse<YFBigDataEntity> response) {
                showData(response.getData().getRows(), isRefresh);
            }

            @Override
            public void onError(String status, String msg) {
                // Status errors go to the shared dispatcher instead of the list's error view.
                ResponseDispatcher.dispatch(this, status, msg);
            }
        });
    }


    /**
     * Files go into a download/shark folder under external storage, with the name that
     * ImageFileSaver.getFileName derives from the URL.
     */
    private void downloadFile(String url) {

        String saveDir = android.os.Environment.getExternalStorageDirectory() + "/download/shark";
        String fileName = ImageFileSaver.getFileName(url);
        File file = new File(saveDir);
        // The folder and any missing parents are created before the download starts.
        if (!file.exists()){
            file.mkdirs();
        }
        Logger.debug(file.getPath());
        Logger.debug(url);
        // DownloadTask carries the folder and the file name. Its callbacks report start and
        // failure as toasts and ignore progress.
        DownloadClient.getInstance().download(url, new DownloadTask(saveDir, fileName) {
            @Override
            public void onException(String msg) {
                ToastUtils.show("下载失败:" + msg);
            }

            @Override
            public void onStart(long currentOffset) {
                ToastUtils.show("正在下载,请稍后");
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("下载失败:" + msg);
            }

            @Override
            public void onComplete(String path) {
                // On completion the saved path is passed to FileOpener together with the hosting
                // activity.
                FileOpener.openFile(getActivity(), path);
            }
        });
    }

}
