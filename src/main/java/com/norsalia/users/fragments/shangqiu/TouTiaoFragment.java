/*
 * Shows one news category as a single screen: a banner carousel built from the category bean's
 * banner list, a paged grid of menu entries fetched from the server, and a paged news list that
 * uses one of two row layouts depending on whether a row's picture URL holds a comma. The category
 * bean arrives through the fragment arguments set by instance() and read back in initParms; it
 * supplies the typeId for the news request and the "see all" link. initData builds the list
 * adapter before any request starts, because the news callback writes into that adapter.
 * Pull-to-refresh reloads banner, menu and the first news page, while load-more requests the next
 * page, with currentPage tracking progress between calls.
 */
package com.norsalia.users.fragments.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norsalia.users.R;
import com.norsalia.users.activitys.AreaModularMainAct;
import com.norsalia.users.activitys.BargainGroupMainAct;
import com.norsalia.users.activitys.BmhyAct;
import com.norsalia.users.activitys.HouseAct;
import com.norsalia.users.activitys.JobAct;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.NewsDetailAct;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.activitys.RunHomePageAct;
import com.norsalia.users.activitys.ShunFengCheAct;
import com.norsalia.users.activitys.TCKJMainTabAct;
import com.norsalia.users.activitys.TaoBaoAct;
import com.norsalia.users.activitys.WaimaiMainTabAct;
import com.norsalia.users.activitys.WebViewAct;
import com.norsalia.users.activitys.YouXuanAct;
import com.norsalia.users.activitys.pintuan.PinTuanMainAct;
import com.norsalia.users.activitys.shangqiu.ShoujibaoAct;
import com.norsalia.users.activitys.shangqiu.SpecialAct;
import com.norsalia.users.activitys.tuangou.TMainAct;
import com.norsalia.users.activitys.wxapi.ErShouMainAct;
import com.norsalia.users.adapters.CagegoryViewPagerAdapter;
import com.norsalia.users.adapters.MenuEntranceAdapter;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.MenuResult;
import com.norsalia.users.beans.NewsListBean;
import com.norsalia.users.beans.NewsListResult;
import com.norsalia.users.beans.NewsTypeResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.IndicatorView;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.RectIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class TouTiaoFragment extends BaseFragment {
    /**
     * Menu entries per ViewPager page; with the 5-column grid set in loadMenu this gives two rows
     * per page, and 23 entries become ceil(2.3) = 3 pages.
     */
    private static final int MENU_ENTRANCE_PAGE_SIZE = 10;
    /**
     * Next news page to request; reset to 1 on refresh and advanced only after a successful page
     * that did not finish the list.
     */
    private int currentPage = 1;
    /**
     * Category bean read in initParms; loadBanner, getNewsList and the see-all click all
     * dereference it.
     */
    private NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean;
    private OneAdapter oneAdapter;
    /**
     * Backing list for the news adapter; both templates' isMatch look up rows by position in this
     * list, so it must be the same list handed to oneAdapter.setData.
     */
    private List<NewsListBean> datas = new ArrayList<>();
    /**
     * One decoration instance shared by the image grid of every multi-picture row; the bind code
     * removes it before adding it so a recycled row never carries it twice.
     */
    private GridSpacingItemDecoration gridSpacingItemDecoration;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vpMenu)
    ViewPager vpMenu;
    @BindView(R.id.entranceIndicator1)
    RectIndicatorView entranceIndicator1;
    @BindView(R.id.entranceIndicator)
    IndicatorView entranceIndicator;

    @BindView(R.id.rlvNews)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSeeAll)
    TextView tvSeeAll;




    /**
     * Stores the bean under the "typeBean" key that initParms reads back; the bean goes in with
     * putSerializable, so its class must be Serializable.
     */
    public static TouTiaoFragment instance(NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean) {
        TouTiaoFragment fragment = new TouTiaoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeBean", typeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toutiao;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Nested scrolling is turned off so the news list does not scroll on its own inside its
        // scrolling parent.
        rlvNews.setNestedScrollingEnabled(false);
        // Span count 3 matches the GridLayoutManager(…, 3) set on each row's image grid, with 6dp
        // spacing.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Tools.dp2px(_mActivity, 6), false);
        // Load-more keeps the current page and lets getNewsList append; refresh reloads banner and
        // menu and restarts the news list from page 1 without the loading dialog.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getNewsList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadBanner();
                getMenuGrid();
                getNewsList(true, false);
            }
        });

        tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Opens the full list for this category with an empty search key and a fixed
                // heading text.
                bundle.putString("typeId",typeBean.getTypeId());
                bundle.putString("searchKey","");
                bundle.putString("typeName","今日商丘");
                startActivity(NewsListAct.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // initList must run before getNewsList, since the news success callback calls oneAdapter,
        // which initList creates.
        initList();
        loadBanner();
        getMenuGrid();
        // First load resets to page 1 and shows the loading dialog, unlike a pull-to-refresh.
        getNewsList(true, true);
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the bean back under the same key instance() stored it with.
        typeBean= (NewsTypeResult.NewsTypeBean.NewsTypeListBean) parms.getSerializable("typeBean");
    }


    private void initList() {
        rlvNews.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Draws a 1dp divider in the given colour between news rows.
        rlvNews.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(_mActivity, R.color.color_f1f1f1), Tools.dip2px(_mActivity, 1)));
        // Registers the multi-picture template before the single-picture one; a null or empty
        // picture URL, or one containing a comma, matches the multi-picture template.
        oneAdapter = new OneAdapter().register(multiPicTemplate()).register(onePicTemplate());
        rlvNews.setAdapter(oneAdapter);
    }

    private OneTemplate onePicTemplate() {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, Object o) {
                // Ignores the passed object and reads datas at the position, so a URL such as
                // "a.jpg" with no comma selects this single-image layout.
                return !datas.get(position).getPictureUrl().contains(",");
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_one_pic) {
                    @Override
                    protected void bindViewCasted(int position, NewsListBean newsListBean) {
                        TextView tvNewsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = (TextView) itemView.findViewById(R.id.tvNewsTime);
                        ImageView ivNews = (ImageView) itemView.findViewById(R.id.ivNews);

                        tvNewsTitle.setText(newsListBean.getTitle());
                        tvNewsTime.setText(newsListBean.getAddTime());
                        // Shows the comment count followed by a fixed text suffix.
                        tvCommentCount.setText(newsListBean.getCommentNum()+"人评论");
                        // Passes the stored URL through Tools.getOrignalUrl before loading it into
                        // the single image.
                        Tools.loadImg(mContext, Tools.getOrignalUrl(newsListBean.getPictureUrl()), ivNews);

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle=new Bundle();
                                // The news id goes under "id", the same key the banner click uses
                                // for NewsDetailAct.
                                bundle.putString("id",newsListBean.getJournalismId());
                                startActivity(NewsDetailAct.class,bundle);

                            }
                        });
                    }
                };
            }
        };
    }

    private OneTemplate multiPicTemplate() {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, Object o) {
                // An empty URL also matches here so the row can still be drawn, and the bind code
                // then hides the image grid; "a.jpg,b.jpg" matches, "a.jpg" does not.
                String pictureUrl = datas.get(position).getPictureUrl();
                if (EmptyUtils.isEmpty(pictureUrl)) {
                    return true;
                }
                return pictureUrl.contains(",");
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_muti_pic) {
                    @Override
                    protected void bindViewCasted(int position, NewsListBean newsListBean) {
                        TextView tvNewsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = (TextView) itemView.findViewById(R.id.tvNewsTime);
                        RecyclerView rlvIv = (RecyclerView) itemView.findViewById(R.id.rlvIv);

                        tvNewsTitle.setText(newsListBean.getTitle());
                        tvNewsTime.setText(newsListBean.getAddTime());
                        tvCommentCount.setText(newsListBean.getCommentNum()+"人评论");

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle=new Bundle();
                                bundle.putString("id",newsListBean.getJournalismId());
                                startActivity(NewsDetailAct.class,bundle);
                            }
                        });
                        // Each comma-separated URL becomes one grid cell, so "a,b,c" fills one row
                        // of three thumbnails and four URLs wrap onto a second row.
                        if (!TextUtils.isEmpty(newsListBean.getPictureUrl())) {
                            rlvIv.setVisibility(View.VISIBLE);
                            List<String> imgs = Arrays.asList(newsListBean.getPictureUrl().split(","));
                            rlvIv.setNestedScrollingEnabled(false);

                            // addItemDecoration appends to the RecyclerView's decoration list, so
                            // removing first keeps a rebound recycled row from doubling the
                            // spacing.
                            rlvIv.removeItemDecoration(gridSpacingItemDecoration);
                            rlvIv.setLayoutManager(new GridLayoutManager(_mActivity, 3));
                            rlvIv.addItemDecoration(gridSpacingItemDecoration);

                            // A fresh inner adapter is built on every bind; this local name
                            // shadows the outer news adapter field.
                            OneAdapter oneAdapter = new OneAdapter().register(imgTemplate(imgs));

                            oneAdapter.setData(imgs);
                            // The notify happens before setAdapter, which draws from the data
                            // already set either way.
                            oneAdapter.notifyDataSetChanged();

                            rlvIv.setAdapter(oneAdapter);
                        } else {
                            rlvIv.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
    }

    /**
     * Every position matches, so all image URLs use the same thumbnail layout.
     */
    private OneTemplate imgTemplate(List<String> list) {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, Object data) {
                return true;
            }

            @Override
            public OneViewHolder<String> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<String>(parent, R.layout.item_comment_pic) {
                    @Override
                    protected void bindViewCasted(int position, String url) {
                        ImageView ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
                        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                        // Fixes each thumbnail at 80dp high so grid rows line up whatever the
                        // source image size.
                        layoutParams.height = Tools.dip2px(_mActivity, 80);
                        ivImg.setLayoutParams(layoutParams);
                        Tools.loadImg(mContext, url, ivImg);
                    }
                };
            }
        };
    }


    /**
     * Builds the carousel from the bean's banner list, one image URL per banner in list order, so
     * a click position indexes straight back into bannerBeen; the titles list stays empty.
     */
    private void loadBanner() {
        List<String> list = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        List<NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean> bannerBeen = typeBean.getBannerList();
        // A null or empty banner list leaves the image list empty.
        if (bannerBeen != null && bannerBeen.size() > 0)
            for (NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean : bannerBeen)
                list.add(bannerBean.getBanner());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A related news id takes priority and opens the detail screen; otherwise a
                // related URL opens the web view; with neither set the click does nothing.
                NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean = bannerBeen.get(position);
                if (EmptyUtils.isNotEmpty(bannerBean.getRelId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bannerBean.getRelId());
                    startActivity(NewsDetailAct.class, bundle);
                } else if (EmptyUtils.isNotEmpty(bannerBean.getRelUrl())) {
                    Bundle mBundle=new Bundle();
                    mBundle.putString("title","网页");
                    mBundle.putString("sharePic","");
                    mBundle.putString("url",bannerBean.getRelUrl());
                    startActivity(WebViewAct.class, mBundle);
                }

            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner标题集合（与图片对应）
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
     * Loads each banner image by casting the path to String, which holds because loadBanner passes
     * only String URLs; FIT_XY stretches the image to fill the view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    /**
     * Posts type "1" with the two command names, parses a non-empty reply into MenuResult and
     * rebuilds the menu pages from its list; empty replies are ignored and failures only show a
     * toast.
     */
    private void getMenuGrid() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost("http://api.news-portal.example/xtwl_read_interface/cmd/", "readJournalism", "queryJournalismConfigure", params, new OkHttpListener() {
            @Override
            public void start() {
                // Shows the loading dialog on every menu request, including those started by
                // pull-to-refresh.
                showLoading();
            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    MenuResult menuResult = JSON.parseObject(result, MenuResult.class);
                    List<MenuResult.MenuResultBean.MenuBean> menuList = menuResult.getResult().getList();
                    loadMenu(menuList);
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    //动态加载Viewpager 菜单
    private void loadMenu(final List<MenuResult.MenuResultBean.MenuBean> menuBeen) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Rounds up so a partial last page still gets a page: 10 entries give 1 page, 11 give 2,
        // and 0 give none, leaving the ViewPager empty.
        int countPage = (int) (Math.ceil(menuBeen.size() * 1. / MENU_ENTRANCE_PAGE_SIZE));
        int width = Tools.getScreenWidth(mContext) / 2;
        // The page indicator is shown only when there is more than one page to swipe through.
        if (countPage > 1) {
            entranceIndicator1.setVisibility(View.VISIBLE);
        } else {
            entranceIndicator1.setVisibility(View.GONE);
        }
        List<View> pageViews = new ArrayList<>();
        RecyclerView entranceList;
        for (int i = 0; i < countPage; i++) {
            // Inflates against vpMenu for layout params without attaching, because the ViewPager
            // adapter adds the page itself.
            entranceList = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, vpMenu, false);
            // Every page gets a fixed height of 200dp at full width.
            entranceList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 200)));
            entranceList.setNestedScrollingEnabled(false);
            entranceList.setLayoutManager(new GridLayoutManager(mContext, 5));
            // Each page's adapter is given the full entry list together with its page index and
            // the page size rather than a sublist.
            MenuEntranceAdapter adapter = new MenuEntranceAdapter(mContext, menuBeen, i, MENU_ENTRANCE_PAGE_SIZE);
            adapter.setOnItemClickListener(new MenuEntranceAdapter.OnItemClickListener() {
                @Override
                public void onClick(MenuResult.MenuResultBean.MenuBean menuBean, int pos) {
                    // Menu taps go through click, which picks the target screen from the entry's
                    // link type.
                    click(menuBean.getLinkType(), menuBean.getUrl(), menuBean.getName(), menuBean.getPicture());
                }
            });
            entranceList.setAdapter(adapter);
            pageViews.add(entranceList);
        }
        CagegoryViewPagerAdapter viewPagerAdapter = new CagegoryViewPagerAdapter(pageViews);
        vpMenu.setAdapter(viewPagerAdapter);
        // The indicator count equals the number of pages built above.
        entranceIndicator1.setIndicatorCount(vpMenu.getAdapter().getCount());
        entranceIndicator1.setCurrentIndicator(vpMenu.getCurrentItem());
        // loadMenu runs again on every refresh, so old listeners are cleared first; otherwise each
        // refresh would add another listener to the same pager.
        vpMenu.clearOnPageChangeListeners();
        vpMenu.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicator1.setCurrentIndicator(position);
            }
        });
    }


    /**
     * isRefresh restarts from page 1 and clears the no-more-data state; isShowLoading only decides
     * whether start() shows the dialog, while end() hides it and finishes both refresh and
     * load-more animations.
     */
    private void getNewsList(boolean isRefresh, final boolean isShowLoading) {
        if (isRefresh) {
            currentPage = 1;
            refreshLayout.resetNoMoreData();
        }
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeBean.getTypeId());
        params.put("page", String.valueOf(currentPage));
        OkHttpUtils.getInstance().doPost("http://api.news-portal.example/xtwl_read_interface/cmd/", "readJournalism", "queryJournalismList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) showLoading();
            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    NewsListResult newsListResult = JSON.parseObject(result, NewsListResult.class);
                    // The old rows are cleared only when the first page's reply arrives, so they
                    // stay on screen during a refresh and remain if it fails.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    if (newsListResult != null && newsListResult.getResult() != null && newsListResult.getResult().getList() != null) {
                        datas.addAll(newsListResult.getResult().getList());
                        // Loading stops once the list reaches the server's total or a page comes
                        // back empty: with a total of 25 and pages of 10, page 3 brings the size
                        // to 25 and marks no more data; otherwise the page number advances, so a
                        // failed load-more retries the same page.
                        if (datas.size() == newsListResult.getResult().getCount() || newsListResult.getResult().getList().isEmpty()) {
                            // finishLoadmore with delay 0, success true and noMoreData true, so
                            // the footer stops offering further loads until resetNoMoreData is
                            // called on refresh.
                            refreshLayout.finishLoadmore(0, true, true);
                        } else {
                            currentPage++;
                        }
                    }
                    // The same datas list is handed to the adapter on every page, keeping it
                    // aligned with the templates' isMatch lookups.
                    oneAdapter.setData(datas);
                    oneAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void end() {
                // Ends whichever animation started the request, pull-to-refresh or load-more, and
                // hides any dialog.
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Picks a target screen from the link type code; linkType must not be null, because a switch
     * on a null String throws NullPointerException.
     */
    private void click(String linkType, String url, String name, String picture) {
        Bundle bundle = new Bundle();

        switch (linkType) {
            // Type "1" opens the URL in the web view even when it is empty, while type "2" does
            // nothing for an empty URL.
            case "1":
                bundle.putString("title", name);
                bundle.putString("sharePic", picture);
                bundle.putString("url", url);
                startActivity(WebViewAct.class, bundle);

                break;
            case "2":
                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("title", name);
                    bundle.putString("sharePic", picture);
                    bundle.putString("url", url);
                    startActivity(WebViewAct.class, bundle);

                }
                break;
            // Type "3" has no body and falls through to "4", so both open WaimaiMainTabAct.
            case "3":

            case "4":
                startActivity(WaimaiMainTabAct.class);
                break;
            case "7":// 跑腿
                // An empty user key or "0" is treated as not logged in and sends the user to code
                // login instead of RunHomePageAct.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || TextUtils.equals("0", ContactUtils.USERKEY)) {
                    startActivity(LoginByCodeAct.class);
                } else {
                    startActivity(RunHomePageAct.class);
                }

                break;
            // These eight codes share one screen, which receives the link type itself as its
            // typeId along with the entry name.
            case "105":
            case "106":
            case "107":
            case "110":
            case "103":
            case "104":
            case "108":
            case "109":

                bundle.putString("typeName", name);
                bundle.putString("typeId", linkType);
                startActivity(ShoujibaoAct.class, bundle);
                break;
            case "102":
                bundle.putString("typeName", name);
                startActivity(SpecialAct.class, bundle);
                break;
            case "6":// 团购
                startActivity(TMainAct.class);
                break;
            case "18":// 优选
                startActivity(YouXuanAct.class);
                break;
            case "19":// 淘宝
                startActivity(TaoBaoAct.class);
                break;
            case "99":// 小程序
                // For type "99" the entry's url field carries the mini program user name and the
                // release type is requested.
                IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = url; // 小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                api.sendReq(req);
                break;
            case "10":// 拼团
                startActivity(PinTuanMainAct.class);
                break;
            case "13":// 砍价
                startActivity(BargainGroupMainAct.class);
                break;
            case "15":// 专区
                startActivity(AreaModularMainAct.class);
                break;
            case "17":// 科技
                startActivity(TCKJMainTabAct.class);
                break;
            case "20":// 招聘
                startActivity(JobAct.class);
                break;
            case "21":// 二手
                startActivity(ErShouMainAct.class);
                break;
            case "22":// 房产
                startActivity(HouseAct.class);
                break;
            case "23":// 顺风车
                startActivity(ShunFengCheAct.class);
                break;
            case "24": // 便民
                startActivity(BmhyAct.class);
                break;

            // Any unlisted code opens the URL in the web view with sharing turned off and an empty
            // share picture.
            default:
                bundle =new Bundle();
                bundle.putBoolean("isShowShare", false);
                bundle.putString("title", name);
                bundle.putString("sharePic", "");
                bundle.putString("url", url);
                startActivity(WebViewAct.class, bundle);
                break;
        }
    }
}
