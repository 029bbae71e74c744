/*
 * Shows one news category's home page: a rotating banner built from the category's banner list, a
 * four-column grid of its sub-categories fetched from the server, and a paged news list below
 * them. The category arrives as a serialized argument read in initParms, and every loader reads
 * its type id, so the fragment must be built through instance. initData sets up both adapters
 * before starting the three loads. Pull-to-refresh repeats the same three loads with the news list
 * reset to page one, and load-more fetches the next page. Taps open a news detail, a web page or a
 * sub-category news list.
 */
package com.norsalia.users.fragments.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.NewsDetailAct;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.activitys.WebViewAct;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.NewsListBean;
import com.norsalia.users.beans.NewsListResult;
import com.norsalia.users.beans.NewsTypeResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.ItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OtherHomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlvSecondMenu)
    RecyclerView rlvSecondMenu;
    @BindView(R.id.rlvNews)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Category passed to instance; its type id drives both requests and its banner list feeds the
     * banner.
     */
    private NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean;
    private OneAdapter oneAdapter;
    /**
     * Next news page to request, counted from 1; set back to 1 on refresh and advanced in
     * getNewsList only after a non-final page arrives.
     */
    private int currentPage = 1;
    /**
     * Backing list of the news adapter. Both news templates read it by position to choose a
     * layout, so it must stay the same list that is passed to oneAdapter.setData.
     */
    private List<NewsListBean> datas = new ArrayList<>();

    private OneAdapter secondOneAdapter;
    /**
     * Sub-category items; the same list is reused across replies, cleared and refilled on each
     * non-empty reply.
     */
    private final List<NewsTypeResult.NewsTypeBean.NewsTypeListBean> secondTypeBeen = new ArrayList<>();
    /**
     * A single decoration object shared by the inner image grid of every multi-picture row, so it
     * must be removed before it is added again.
     */
    private GridSpacingItemDecoration gridSpacingItemDecoration;


    public OtherHomeFragment() {
    }

    /**
     * Stores the category under the key "typeBean", the same key initParms reads back.
     */
    public static OtherHomeFragment instance(NewsTypeResult.NewsTypeBean.NewsTypeListBean bean) {
        OtherHomeFragment fragment = new OtherHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rlvNews.setNestedScrollingEnabled(false);
        rlvSecondMenu.setNestedScrollingEnabled(false);
        // Spacing for the three-column image grids, 6 dp converted to pixels; it is built once
        // here and reused by every row instead of being created per bind.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Tools.dp2px(_mActivity, 6), false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps currentPage as set by the last reply and shows no loading
                // dialog.
                getNewsList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh rebuilds the banner from the same typeBean without a request, fetches
                // the sub-categories again and reloads page one, all without the loading dialog.
                loadBanner();
                getSecondType();
                getNewsList(true, false);
            }
        });
    }

    @Override
    protected void initData() {
        // Both adapters are created before the requests go out, because the request callbacks call
        // setData on them.
        initList();
        initSecondType();
        loadBanner();
        getSecondType();
        // This first page load is the only call that passes true for the loading dialog.
        getNewsList(true, true);
    }

    @Override
    public void initParms(Bundle parms) {
        // Assumes the arguments were set by instance; loadBanner, getSecondType and getNewsList
        // all dereference typeBean.
        typeBean = (NewsTypeResult.NewsTypeBean.NewsTypeListBean) parms.getSerializable("typeBean");
    }

    private void initList() {
        rlvNews.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A 1 dp divider coloured by color_f1f1f1 between news rows.
        rlvNews.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(_mActivity, R.color.color_f1f1f1), Tools.dip2px(_mActivity, 1)));
        // Two row layouts, a multi-picture grid row and a single-picture row; each template's
        // isMatch decides which one a row gets.
        oneAdapter = new OneAdapter()
                .register(multiPicTemplate())
                .register(onePicTemplate());
        rlvNews.setAdapter(oneAdapter);
    }

    private OneTemplate<NewsListBean> onePicTemplate() {
        return new OneTemplate<NewsListBean>() {
            @Override
            public boolean isMatch(int pos, Object data) {
                // Reads the row from datas by position rather than from the data argument. A URL
                // with no comma, such as a single image address, selects this layout.
                String pictureUrl = datas.get(pos).getPictureUrl();
                return !pictureUrl.contains(",");
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_one_pic) {
                    @Override
                    protected void bindViewCasted(int position, final NewsListBean bean) {
                        TextView tvNewsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = (TextView) itemView.findViewById(R.id.tvNewsTime);
                        ImageView ivNews = (ImageView) itemView.findViewById(R.id.ivNews);
                        tvNewsTitle.setText(bean.getTitle());
                        tvNewsTime.setText(bean.getAddTime());
                        // Shows the count followed by 人评论, so a count of 12 displays as 12人评论.
                        tvCommentCount.setText(bean.getCommentNum() + "人评论");
                        Tools.loadImg(mContext, Tools.getOrignalUrl(bean.getPictureUrl()), ivNews);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // A tap opens the detail screen with the article id under the key
                                // "id".
                                bundle.putString("id", bean.getJournalismId());
                                startActivity(NewsDetailAct.class, bundle);
                            }
                        });
                    }
                };
            }
        };
    }

    private OneTemplate<NewsListBean> multiPicTemplate() {
        return new OneTemplate<NewsListBean>() {
            @Override
            public boolean isMatch(int pos, Object data) {
                String pictureUrl = datas.get(pos).getPictureUrl();
                // An empty or missing URL also picks this layout, and its image grid is then
                // hidden in bindViewCasted.
                if (EmptyUtils.isEmpty(pictureUrl)) {
                    return true;
                }
                // For "a.jpg,b.jpg" the comma selects this layout.
                return pictureUrl.contains(",");
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_muti_pic) {
                    @Override
                    protected void bindViewCasted(int position, final NewsListBean bean) {
                        TextView tvNewsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = (TextView) itemView.findViewById(R.id.tvNewsTime);
                        RecyclerView rlvIv = (RecyclerView) itemView.findViewById(R.id.rlvIv);
                        tvNewsTitle.setText(bean.getTitle());
                        tvNewsTime.setText(bean.getAddTime());
                        tvCommentCount.setText(bean.getCommentNum() + "人评论");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getJournalismId());
                                startActivity(NewsDetailAct.class, bundle);
                            }
                        });
                        if (!TextUtils.isEmpty(bean.getPictureUrl())) {
                            rlvIv.setVisibility(View.VISIBLE);
                            // Splits on commas; "a.jpg,b.jpg,c.jpg" gives three cells, which fill
                            // one row of the three-column grid.
                            List<String> pics = Arrays.asList(bean.getPictureUrl().split(","));
                            rlvIv.setNestedScrollingEnabled(false);
                            // Rows are recycled, so the shared decoration is removed before it is
                            // added; without the removal each rebind would add one more copy to
                            // the same inner list.
                            rlvIv.removeItemDecoration(gridSpacingItemDecoration);
                            // A new layout manager and adapter are set on every bind, so a
                            // recycled row always shows the current item's pictures.
                            rlvIv.setLayoutManager(new GridLayoutManager(_mActivity, 3));
                            rlvIv.addItemDecoration(gridSpacingItemDecoration);
                            // The image template matches every entry, so each URL becomes one
                            // cell.
                            final OneAdapter commentAdapter = new OneAdapter().register(imgTemplate(pics));
                            commentAdapter.setData(pics);
                            commentAdapter.notifyDataSetChanged();
                            rlvIv.setAdapter(commentAdapter);
                        } else {
                            // With no pictures the inner grid is hidden, leaving only the title,
                            // time and comment count.
                            rlvIv.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
    }

    private OneTemplate<String> imgTemplate(final List<String> pics) {
        return new OneTemplate<String>() {

            @Override
            public OneViewHolder<String> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<String>(parent, R.layout.item_comment_pic) {
                    @Override
                    protected void bindViewCasted(int position, String bean) {
                        ImageView ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
                        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                        // Fixes each cell at 80 dp high whatever the image size; the width is left
                        // as the item layout sets it.
                        layoutParams.height = Tools.dip2px(_mActivity, 80);
                        ivImg.setLayoutParams(layoutParams);
                        Tools.loadImg(mContext, bean, ivImg);
                    }
                };
            }

            @Override
            public boolean isMatch(int pos, Object data) {
                // This adapter has only this template, so it accepts every item.
                return true;
            }

        };
    }

    private void loadBanner() {
        List<String> images = new ArrayList<>();
        // Left empty, so no banner titles are supplied.
        ArrayList<String> titles = new ArrayList<>();
        // Banner data comes from the category object, not from a request, so a refresh shows the
        // same banners.
        List<NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean> bannerBeen = typeBean.getBannerList();
        // With a null or empty banner list the banner is started with an empty image list.
        if (bannerBeen != null && bannerBeen.size() > 0) {
            for (NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean : bannerBeen) {
                images.add(bannerBean.getBanner());
            }
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes bannerBeen, which lines up with images because one
                // image was added per entry, in order.
                NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean = bannerBeen.get(position);
                // A related article id wins over a related URL; with neither, a tap does nothing.
                if (EmptyUtils.isNotEmpty(bannerBean.getRelId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bannerBean.getRelId());
                    startActivity(NewsDetailAct.class, bundle);
                } else if (EmptyUtils.isNotEmpty(bannerBean.getRelUrl())) {
                    Bundle bundle = new Bundle();
                    // The web screen gets the fixed title 网页 and an empty share picture.
                    bundle.putString("title", "网页");
                    bundle.putString("sharePic", "");
                    bundle.putString("url", bannerBean.getRelUrl());
                    startActivity(WebViewAct.class, bundle);
                }
            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置标题
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Banner image loader: it stretches each image to fill its view with FIT_XY and loads the
     * path, which is cast to String because images holds the banner URLs.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    private void initSecondType() {
        // Four-column grid with 5 dp spacing; the decoration is added once here because this list
        // is set up only once, in initData.
        rlvSecondMenu.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rlvSecondMenu.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(_mActivity, 5), false));
        secondOneAdapter = new OneAdapter().register(new OneTemplate<NewsTypeResult.NewsTypeBean.NewsTypeListBean>() {

            @Override
            public OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean>(parent, R.layout.item_second_type) {
                    @Override
                    protected void bindViewCasted(int position, final NewsTypeResult.NewsTypeBean.NewsTypeListBean bean) {
                        TextView tvTypeName = (TextView) itemView.findViewById(R.id.tvTypeName);
                        tvTypeName.setText(bean.getTypeName());
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // Opens the news list for the tapped sub-category with an empty
                                // search key.
                                bundle.putString("typeId", bean.getTypeId());
                                bundle.putString("searchKey", "");
                                bundle.putString("typeName", bean.getTypeName());
                                startActivity(NewsListAct.class, bundle);
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int pos, Object data) {
                // Single template, so every sub-category uses it.
                return true;
            }
        });
        rlvSecondMenu.setAdapter(secondOneAdapter);
    }

    private void getSecondType() {
        HashMap<String, String> params = new HashMap<>();
        // Sends grade 2 together with this category's typeId and its type as text.
        params.put("grade", "2");
        params.put("typeId", typeBean.getTypeId());
        params.put("type", String.valueOf(typeBean.getType()));
        OkHttpUtils.getInstance().doPost("http://read.example/xtwl_read_interface/cmd/", "readJournalism", "queryJournalismType", params, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void success(String result) {
                // An empty reply leaves the current sub-categories in place.
                if (!TextUtils.isEmpty(result)) {
                    NewsTypeResult newsTypeResult = JSON.parseObject(result, NewsTypeResult.class);
                    // Cleared before the result is checked, so a parsed reply without a list
                    // empties the grid instead of keeping old entries.
                    secondTypeBeen.clear();
                    if (newsTypeResult != null && newsTypeResult.getResult() != null && newsTypeResult.getResult().getList() != null) {
                        secondTypeBeen.addAll(newsTypeResult.getResult().getList());
                    }
                    secondOneAdapter.setData(secondTypeBeen);
                    secondOneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Server and connection failures are only shown as a toast; the grid keeps its
                // entries.
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(e);
            }

            @Override
            public void start() {
                // Unlike getNewsList, this request shows the loading dialog on every call,
                // refreshes included.
                showLoading();
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void getNewsList(final boolean isRefresh, final boolean isShowLoading) {
        if (isRefresh) {
            // Refresh restarts at page 1 and clears the no-more-data state left by an earlier
            // final page; datas itself is kept until the reply arrives.
            currentPage = 1;
            refreshLayout.resetNoMoreData();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", typeBean.getTypeId());
        params.put("page", String.valueOf(currentPage));
        OkHttpUtils.getInstance().doPost("http://read.example/xtwl_read_interface/cmd/", "readJournalism", "queryJournalismList", params, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    NewsListResult newsListResult = JSON.parseObject(result, NewsListResult.class);
                    // A page-1 reply replaces the list and later pages append to it.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    if (newsListResult != null && newsListResult.getResult() != null && newsListResult.getResult().getList() != null) {
                        datas.addAll(newsListResult.getResult().getList());
                        // Stops once the loaded total equals the server count. With 10 items per
                        // page and a count of 25, pages 1 and 2 move currentPage to 3, and page 3
                        // brings the total to 25. An empty page also ends paging. The third argument
                        // tells the layout that no more data remains.
                        if (datas.size() == newsListResult.getResult().getCount() || newsListResult.getResult().getList().isEmpty()) {
                            refreshLayout.finishLoadmore(0, true, true);
                        } else {
                            // The page only advances after a page has actually been added, so a
                            // failed reply asks for the same page again.
                            currentPage += 1;
                        }
                    }
                    // The adapter is refreshed even when the reply had no list, so a page-1 reply
                    // without a list shows an empty news list.
                    oneAdapter.setData(datas);
                    oneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Failures only toast; currentPage is left unchanged, so the next load-more asks
                // for the same page.
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(e);
            }

            @Override
            public void start() {
                // Only initData passes true; refresh and load-more pass false.
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void end() {
                // Ends both the refresh and load-more animations whichever gesture started the
                // request.
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
