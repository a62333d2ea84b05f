/*
 * Home fragment that shows a server-loaded image banner above a three-column grid of six feature
 * menus. initView sizes the banner and sets up the grid and its adapter. It must run before
 * initData fills menuItems and notifies that adapter. Both the adapter and its click handler read
 * menuItems. The title bar shows the current city on its left, refreshed on each resume. Its left
 * and right buttons open the city picker and the user screen.
 */
package com.syvemex.environment.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.activity.WebViewActivity;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.fragment.BaseTitleFragment;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.entity.banner.BannerEntity;
import com.syvemex.environment.entity.banner.BannerListEntity;
import com.syvemex.environment.entity.ui.NavHomeMenuEntity;
import com.syvemex.environment.helper.LocationUtils;
import com.syvemex.environment.ui.location.LocationSelectActivity;
import com.syvemex.environment.ui.mine.activity.UserActivity;
import com.syvemex.environment.ui.yf.BigDataActivity;
import com.syvemex.environment.ui.yf.JYActivity;
import com.syvemex.environment.ui.yf.YFJYActivity;
import com.syvemex.environment.ui.yf.YFZYInfoActivity;
import com.syvemex.environment.ui.yf.YfInfoActivity;
import com.syvemex.environment.widget.decoration.GridInsetDecoration;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NavHomeFragment extends BaseTitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.banner)
    Banner mBanner;


    /**
     * Shared by the grid adapter for display and by the click handler for position lookup, so
     * items must be added in grid order.
     */
    private List<NavHomeMenuEntity> menuItems = new ArrayList<>();
    private NavHomeMenuEntity infoMenu = new NavHomeMenuEntity(R.mipmap.ic_info, "医废信息", YfInfoActivity.class);
    private NavHomeMenuEntity hospitalMenu = new NavHomeMenuEntity(R.mipmap.ic_hospital, "医疗机构", JYActivity.class);
    private NavHomeMenuEntity businessMenu = new NavHomeMenuEntity(R.mipmap.ic_business, "经营单位", YFJYActivity.class);
    private NavHomeMenuEntity transferMenu = new NavHomeMenuEntity(R.mipmap.ic_yz, "医废转移", YFZYInfoActivity.class);
    private NavHomeMenuEntity bigDataMenu = new NavHomeMenuEntity(R.mipmap.ic_bigdata, "大数据应用", BigDataActivity.class);
    /**
     * Icon id 0 means no image; convert leaves the icon view untouched for this entry.
     */
    private NavHomeMenuEntity moreMenu = new NavHomeMenuEntity(0, "...");

    private RecyclerView.Adapter createMenuAdapter() {
        CommonAdapter<NavHomeMenuEntity> adapter = new CommonAdapter<NavHomeMenuEntity>(activity, R.layout.list_item_nav_home, menuItems) {
            @Override
            protected void convert(ViewHolder holder, NavHomeMenuEntity item, int position) {
                // getDrawable is only called for a nonzero id, so resource 0 is never looked up.
                Drawable drawable = item.getIconResId() == 0 ? null : getResources().getDrawable(item.getIconResId());
                if (drawable != null) {
                    ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(drawable);
                }

                holder.setText(R.id.tv_name, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                NavHomeMenuEntity homeMenuItem = menuItems.get(position);
                // An entry without a target activity does nothing on click.
                if (homeMenuItem.getClazz() != null) {
                    startActivity(homeMenuItem.getClazz());
                }

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        return adapter;
    }

    private void loadBanner() {
        // The banner passes each element given to setImages as path, so the casts below hold only
        // while setImages receives BannerListEntity items.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                        // The relative pictureUrl is appended to a fixed server prefix before
                        // Glide loads it center-cropped.
                        Glide.with(NavHomeFragment.this).load("http://api.example:8080"+((BannerListEntity) path).pictureUrl).centerCrop().into(imageView);
                        imageView.setOnClickListener(v -> {
                            String url = ((BannerListEntity) path).url;
                            // Empty links and the "#" placeholder leave the tap without effect;
                            // any other url opens in WebViewActivity with an empty title.
                            if (TextUtils.isEmpty(url) || url.equals("#")) return;
                            WebViewActivity.start(getActivity(), url, "");
                        });
            }
        });
        EnvironmentApi.getIndexBanner(this, new ResultCallback<BaseResponse<BannerEntity>>() {
            @Override
            public void onSuccess(BaseResponse<BannerEntity> data) {
                // The banner starts only when the response carries at least one picture; otherwise
                // it is left unset.
                if (data.getData() != null && data.getData().pictures != null && data.getData().pictures.size() > 0) {
                    mBanner.setImages(data.getData().pictures);
                    mBanner.start();
                }
            }

            @Override
            public void onError(String code, String msg) {
                ResponseDispatcher.dispatch(this,code, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public int getRightImageRes() {
        return R.mipmap.ic_user;
    }

    @Override
    public void initData() {
        loadBanner();
        menuItems.add(infoMenu);
        menuItems.add(hospitalMenu);
        menuItems.add(businessMenu);
        menuItems.add(transferMenu);
        menuItems.add(bigDataMenu);
        menuItems.add(moreMenu);

        // Relies on initView having set the adapter; otherwise getAdapter returns null here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav_home;
    }

    @Override
    public void initView() {
        titleBar.setLeftVisible(true);
        titleBar.setLeftText(LocationUtils.getCurrentCity());
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        int screenWidth = DisplayUtils.getScreenWidth(activity);
        // Keeps a 360:188 width-to-height ratio; the integer math multiplies first, so a 1080 px
        // width gives 1080 * 188 / 360 = 564 px.
        int height = screenWidth * 188 / 360;
        mBanner.getLayoutParams().height = height;
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The decoration's column count must match the layout manager's 3 columns; the spacing is
        // 4 dp converted to pixels.
        mRecyclerView.addItemDecoration(new GridInsetDecoration(3, DisplayUtils.dp2px(activity, 4), false));
        mRecyclerView.setAdapter(createMenuAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the city on each resume so a choice made in LocationSelectActivity shows when
        // the user comes back.
        titleBar.setLeftText(LocationUtils.getCurrentCity());
    }

    @Override
    public void onBackClick() {
        // The title bar's left button, which shows the city, routes here, so this "back" opens the
        // city picker instead of leaving.
        startActivity(LocationSelectActivity.class);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivity(UserActivity.class);
    }
}
