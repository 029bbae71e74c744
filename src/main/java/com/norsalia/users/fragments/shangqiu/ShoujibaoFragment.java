/*
 * Shows one news category as a banner carousel above a paged news list that supports
 * pull-to-refresh and load-more. The typeId argument, stored by instance and read in initParms,
 * drives getTypes. getTypes fetches the category list, keeps its first entry in typeBean, builds
 * the banner from it and then reloads page one of the news. getNewsList posts the category id and
 * currentPage, then either replaces or appends rows in datas, and either advances the page or
 * marks the list as having no more data. Refresh reruns the whole chain from getTypes, while
 * load-more calls only getNewsList, so load-more depends on an earlier successful type request.
 */
package com.norsalia.users.fragments.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.norsalia.users.ui.ItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoujibaoFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlvNews)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initList; it has to exist before any getNewsList answer arrives, because success
     * writes to it.
     */
    private OneAdapter oneAdapter;
    /**
     * Holds the next page to request. A refresh resets it to 1, and it is incremented only after a
     * page that still leaves rows to load.
     */
    private int currentPage = 1;
    /**
     * Holds every row loaded so far across pages. The adapter is given this same list, and the row
     * binder reads picture URLs from it by position.
     */
    private List<NewsListBean> datas = new ArrayList<>();
    /**
     * Holds the category key from the fragment arguments; getTypes sends it as the "type"
     * parameter.
     */
    private String typeId;
    /**
     * Holds the first category returned by getTypes. It stays null until that call succeeds with a
     * non-empty list, and load-more checks it before requesting.
     */
    private NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Nested scrolling is turned off so the list does not drive nested scroll events of an
        // enclosing scrolling parent.
        rlvNews.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps currentPage as the last successful page left it, and shows no
                // loading dialog. Without a type there is no news to load.
                if (typeBean == null) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                getNewsList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh refetches the category first, so the banner and page one are both
                // rebuilt. The spinner is stopped in the end callback of getTypes, and again in
                // that of getNewsList.
                getTypes();
            }
        });
    }

    @Override
    protected void initData() {
        // initList must run before getTypes so that oneAdapter is set before the first page
        // arrives.
        initList();
        getTypes();
    }

    @Override
    public void initParms(Bundle parms) {
        // The Bundle comes from instance under the same "typeId" key. getString returns null if
        // the key is absent.
        typeId = parms.getString("typeId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoujibao;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Stores typeId in the arguments under "typeId", the key that initParms later reads.
     */
    public static ShoujibaoFragment instance(String typeId) {
        ShoujibaoFragment fragment = new ShoujibaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initList() {
        rlvNews.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 1dp divider between rows in color_f1f1f1, converted to pixels for the device
        // density.
        rlvNews.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(_mActivity, R.color.color_f1f1f1), Tools.dip2px(_mActivity, 1)));
        oneAdapter = new OneAdapter();
        // This is the only registered template, and its isMatch returns true for every position,
        // so every row uses the one-picture layout.
        oneAdapter.register(onePicTemplate());
        rlvNews.setAdapter(oneAdapter);
    }


    private OneTemplate onePicTemplate() {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, @NonNull Object o) {
                return true;
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(@NonNull ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_one_pic) {

                    @Override
                    protected void bindViewCasted(int position, NewsListBean newsListBean) {
                        TextView tvNewsTitle = itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = itemView.findViewById(R.id.tvNewsTime);
                        final ImageView ivNews = itemView.findViewById(R.id.ivNews);

                        tvNewsTitle.setText(newsListBean.getTitle());
                        tvNewsTime.setText(newsListBean.getAddTime());
                        // The comment count is shown as the number followed by a fixed text
                        // suffix.
                        tvCommentCount.setText(newsListBean.getCommentNum() + "人评论");

                        // pictureUrl may hold several comma-separated URLs, and only the first one
                        // is shown. For example, "a.jpg,b.jpg" loads a.jpg. An empty value hides
                        // the image view instead.
                        String picUrl = datas.get(position).getPictureUrl();
                        if (EmptyUtils.isEmpty(picUrl)) {
                            ivNews.setVisibility(View.GONE);
                        } else {
                            ivNews.setVisibility(View.VISIBLE);
                            if (picUrl.contains(",")) {
                                String[] strs = picUrl.split(",");
                                Tools.loadImg(mContext, strs[0], ivNews);
                            } else {
                                Tools.loadImg(mContext, picUrl, ivNews);
                            }
                        }

                        // Tapping a row opens NewsDetailAct with the row's journalism id under
                        // "id".
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", newsListBean.getJournalismId());
                                startActivity(NewsDetailAct.class, bundle);
                            }
                        });
                    }
                };
            }
        };
    }

    private void loadBanner() {
        // The list is final so the click listener reads the same list. URLs are added in order, so
        // banner position n maps to bannerBeen entry n.
        final List<NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean> bannerBeen = typeBean.getBannerList();
        List<String> imgBeen = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null or empty banner list leaves imgBeen empty.
        if (bannerBeen != null && bannerBeen.size() > 0) {
            for (NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bean : bannerBeen) {
                imgBeen.add(bean.getBanner());
            }
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bean = bannerBeen.get(position);
                // relId is checked before relUrl. If both are empty, the tap does nothing.
                if (EmptyUtils.isNotEmpty(bean.getRelId())) {
                    //id不为空，跳转到资讯详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getRelId());
                    startActivity(NewsDetailAct.class, bundle);
                } else if (EmptyUtils.isNotEmpty(bean.getRelUrl())) {
                    //url不为空，跳转到网页详情
                    Bundle bundle = new Bundle();
                    // WebViewAct receives a fixed title, an empty share picture and the banner's
                    // URL.
                    bundle.putString("title", "网页");
                    bundle.putString("sharePic", "");
                    bundle.putString("url", bean.getRelUrl());
                    startActivity(WebViewAct.class, bundle);
                }
            }
        });
        //设置样式
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgBeen);
        // titles is never filled, so the banner receives an empty title list.
        banner.setBannerTitles(titles);
        //设置是否自动滚动
        banner.isAutoPlay(true);
        //设置滚动时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * isRefresh restarts at page 1 and clears the no-more-data flag so that load-more works again.
     * isShowLoading only controls whether start shows the loading dialog.
     */
    private void getNewsList(final boolean isRefresh, final boolean isShowLoading) {
        if (isRefresh) {
            currentPage = 1;
            refreshLayout.resetNoMoreData();
        }
        final HashMap<String, String> params = new HashMap<>();
        // typeBean has to be set at this point: getTypes assigns it right before calling here, and
        // onLoadmore returns early when it is null.
        params.put("typeId", typeBean.getTypeId());
        params.put("page", String.valueOf(currentPage));

        OkHttpUtils.getInstance().doPost("http://news.example/read_interface/cmd/", "readJournalism", "queryJournalismList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void end() {
                // The end callback stops both the refresh and load-more indicators, whichever one
                // started the request.
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void success(String resultStr) {
                if (!TextUtils.isEmpty(resultStr)) {
                    NewsListResult newsListResult = JSON.parseObject(resultStr, NewsListResult.class);
                    // Any answer that arrives while currentPage is still 1 replaces the list
                    // rather than appending to it.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    // If the result or its list is missing, datas keeps its rows (already cleared
                    // on page 1) and the page does not advance.
                    if (newsListResult != null && newsListResult.getResult() != null && newsListResult.getResult().getList() != null) {
                        datas.addAll(newsListResult.getResult().getList());
                        // Once the loaded rows equal the server's count, or a page comes back
                        // empty, load-more is finished with no more data. Otherwise the page
                        // advances. For example, with count 25, reaching 25 rows stops further
                        // loads.
                        if (datas.size() == newsListResult.getResult().getCount() || newsListResult.getResult().getList().isEmpty()) {
                            refreshLayout.finishLoadmore(0, true, true);
                        } else {
                            currentPage++;
                        }
                    }
                    // The adapter is refreshed even when the answer carried no list.
                    oneAdapter.setData(datas);
                    oneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String message) {
                // Failures only show a toast. currentPage is unchanged, so the next load-more
                // requests the same page again.
                toast(message);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 获取类型列表
     */
    private void getTypes() {
        HashMap<String, String> typeparams = new HashMap<>();
        // grade is always "1", and type is this fragment's typeId.
        typeparams.put("grade", "1");
        typeparams.put("type", typeId);
        OkHttpUtils.getInstance().doPost("http://news.example/read_interface/cmd/", "readJournalism", "queryJournalismType", typeparams, new OkHttpListener() {
            @Override
            public void start() {
                // Unlike getNewsList, this request always shows the loading dialog.
                showLoading();
            }

            @Override
            public void end() {
                hideLoading();
                // Only the refresh indicator is stopped here. When success goes on to call
                // getNewsList, that call's end stops it again.
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(String resultStr) {
                if (!TextUtils.isEmpty(resultStr)) {
                    NewsTypeResult typeResult = JSON.parseObject(resultStr, NewsTypeResult.class);
                    if (typeResult != null && typeResult.getResult() != null && typeResult.getResult().getList() != null
                            && !typeResult.getResult().getList().isEmpty()) {
                        // Only the first category is used. A missing or empty list leaves typeBean
                        // and the banner unchanged, and no news is loaded.
                        typeBean = typeResult.getResult().getList().get(0);
                        loadBanner();
                        // The banner is built before the news request, which starts again from
                        // page 1 and shows loading.
                        getNewsList(true, true);
                    }
                }

            }

            @Override
            public void fail(String code, String message) {
                toast(message);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void logout() {

            }
        });

    }

    /**
     * Each path is cast to String, which matches the URL strings that loadBanner passes in. The
     * image is stretched to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }
}
