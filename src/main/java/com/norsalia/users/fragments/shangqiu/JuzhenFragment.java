/*
 * Shows one news category page: a banner built from the category passed in the arguments, a
 * vertical list of its second-level subcategories, and a four-column grid of menu entries. The
 * subcategories and the grid entries are each fetched by a POST request. initParms stores the
 * category in typeBean, which loadBanner and getSecondType both read, so it must be set before
 * either runs. initData builds both adapters before sending any request, so the success callbacks
 * always find an adapter to fill. Pull-to-refresh reruns only the banner and the subcategory load.
 * Taps lead to a news list, a news detail or web page, or a screen chosen by the entry's link type
 * in click.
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
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.MenuResult;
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
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

public class JuzhenFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlvSecondType)
    RecyclerView rlvSecondType;
    @BindView(R.id.rlvGridType)
    RecyclerView rlvGridType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category this page shows, read back from the "typeBean" argument; it supplies the banner
     * list and the typeId and type sent when fetching subcategories.
     */
    private NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean;
    /**
     * Backing list for the subcategory adapter; it is cleared and refilled on each non-empty
     * reply, then handed to the adapter again.
     */
    private final List<NewsTypeResult.NewsTypeBean.NewsTypeListBean> secondTypeBeen = new ArrayList<>();
    /**
     * Backing list for the grid adapter, handled the same way as the subcategory list.
     */
    private final List<MenuResult.MenuResultBean.MenuBean> gridBeen = new ArrayList<>();
    private OneAdapter oneAdapter, gridAdapter;

    /**
     * Stores the category under the "typeBean" key, the same key initParms reads back.
     */
    public static JuzhenFragment instance(NewsTypeResult.NewsTypeBean.NewsTypeListBean typeBean) {
        JuzhenFragment fragment = new JuzhenFragment();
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
        return R.layout.fragment_juzhen;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Nested scrolling is turned off on both lists so they do not handle scroll gestures
        // themselves.
        rlvGridType.setNestedScrollingEnabled(false);
        rlvSecondType.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is used; the load-more callback below is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            // Reloads the banner from the same typeBean and refetches subcategories; the end
            // callback of getSecondType stops the refresh. The menu grid is not refetched here.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadBanner();
                getSecondType();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapters are built first because the request callbacks call setData and
        // notifyDataSetChanged on them.
        initList();
        initGrid();
        loadBanner();
        getSecondType();
        getMenuGrid();
    }

    @Override
    public void initParms(Bundle parms) {
        // Uses the same key that instance() writes.
        typeBean = (NewsTypeResult.NewsTypeBean.NewsTypeListBean) parms.getSerializable("typeBean");
    }

    private void initList() {
        // Vertical list with a 1dp divider line between rows.
        rlvSecondType.setLayoutManager(new LinearLayoutManager(_mActivity));
        rlvSecondType.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(_mActivity, R.color.color_f1f1f1), Tools.dip2px(_mActivity, 1)));
        // Every position matches this single template (isMatch returns true), so all rows use the
        // same holder and layout.
        oneAdapter = new OneAdapter().register(new OneTemplate() {
            @Override
            public OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean>(parent, R.layout.item_second_type_list) {
                    @Override
                    protected void bindViewCasted(int position, final NewsTypeResult.NewsTypeBean.NewsTypeListBean newsTypeListBean) {
                        ImageView iv = itemView.findViewById(R.id.iv);
                        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                        TextView tvDesc = itemView.findViewById(R.id.tvDesc);
                        Tools.loadImgWithRoundCorners(_mActivity, newsTypeListBean.getPicture(), iv, Tools.dip2px(_mActivity, 2));
                        tvTitle.setText(newsTypeListBean.getTypeName());
                        tvDesc.setText(newsTypeListBean.getIntroduce());
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the news list filtered to this subcategory's typeId, with
                                // an empty search key.
                                Bundle bundle = new Bundle();
                                bundle.putString("typeId", newsTypeListBean.getTypeId());
                                bundle.putString("searchKey", "");
                                bundle.putString("typeName", newsTypeListBean.getTypeName());
                                startActivity(NewsListAct.class, bundle);

                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object bean) {
                return true;
            }
        });
        rlvSecondType.setAdapter(oneAdapter);
    }


    private void initGrid() {
        // Four columns; the spacing decoration is given the same column count and 5dp spacing.
        rlvGridType.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rlvGridType.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(_mActivity, 5), false));
        gridAdapter = new OneAdapter().register(new OneTemplate() {
            @Override
            public OneViewHolder<MenuResult.MenuResultBean.MenuBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<MenuResult.MenuResultBean.MenuBean>(parent, R.layout.item_home_entrance) {
                    @Override
                    protected void bindViewCasted(int position, final MenuResult.MenuResultBean.MenuBean menuBean) {
                        ImageView entrance_image = itemView.findViewById(R.id.entrance_image);
                        TextView entrance_name = itemView.findViewById(R.id.entrance_name);
                        entrance_name.setText(menuBean.getName());
                        Tools.loadImg(mContext, menuBean.getPicture(), entrance_image);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routing depends on the entry's link type; the url, name and
                                // picture are passed along for the screens that need them.
                                click(menuBean.getLinkType(), menuBean.getUrl(), menuBean.getName(), menuBean.getPicture());
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object bean) {
                return true;
            }
        });
        rlvGridType.setAdapter(gridAdapter);
    }


    /**
     * Posts type=3 to the configure query and fills the grid from result.list. A non-empty reply
     * that lacks result or list clears the grid, while an empty reply leaves it unchanged.
     */
    private void getMenuGrid() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "3");
        OkHttpUtils.getInstance().doPost("http://read.example/read_interface/cmd/", "readJournalism", "queryJournalismConfigure", hashMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    MenuResult menuResult = JSON.parseObject(result, MenuResult.class);
                    // Cleared before the null checks, so a reply that parses but has no list
                    // empties the grid instead of keeping stale entries.
                    gridBeen.clear();
                    if (menuResult != null && menuResult.getResult() != null && menuResult.getResult().getList() != null) {
                        gridBeen.addAll(menuResult.getResult().getList());
                    }
                    gridAdapter.setData(gridBeen);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String backCode, String errorMsg) {
                toast(errorMsg);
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

    /**
     * Collects one image URL per banner bean of typeBean; titles stays empty. The click listener
     * looks beans up by position in the same list, so image i belongs to bannerBeen.get(i).
     */
    private void loadBanner() {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        final List<NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean> bannerBeen = typeBean.getBannerList();
        if (bannerBeen != null && bannerBeen.size() > 0) {
            for (NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean : bannerBeen) {
                images.add(bannerBean.getBanner());
            }
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                NewsTypeResult.NewsTypeBean.NewsTypeListBean.BannerBean bannerBean = bannerBeen.get(position);
                // relId takes precedence over relUrl: a banner with both opens the news detail,
                // and one with neither does nothing.
                if (EmptyUtils.isNotEmpty(bannerBean.getRelId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bannerBean.getRelId());
                    startActivity(NewsDetailAct.class, bundle);
                } else if (EmptyUtils.isNotEmpty(bannerBean.getRelUrl())) {
                    //跳转到网页显示内容
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "网页");
                    bundle.putString("sharePic", "");
                    bundle.putString("url", bannerBean.getRelUrl());
                    startActivity(WebViewAct.class, bundle);
                }
            }
        });
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Asks for grade 2 types under typeBean's typeId and type, for example typeId "5" with type 1
     * sent as "5" and "1". Like the grid load, an empty reply leaves the list unchanged.
     */
    private void getSecondType() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("grade", "2");
        hashMap.put("typeId", typeBean.getTypeId());
        hashMap.put("type", String.valueOf(typeBean.getType()));
        OkHttpUtils.getInstance().doPost("http://read.example/read_interface/cmd/", "readJournalism", "queryJournalismType", hashMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    NewsTypeResult newsTypeResult = JSON.parseObject(result, NewsTypeResult.class);
                    // Cleared before the null checks, so a reply without a list empties the
                    // subcategory list.
                    secondTypeBeen.clear();
                    if (newsTypeResult != null && newsTypeResult.getResult() != null
                            && newsTypeResult.getResult().getList() != null) {
                        secondTypeBeen.addAll(newsTypeResult.getResult().getList());
                    }
                    oneAdapter.setData(secondTypeBeen);
                    oneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String backCode, String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }

            @Override
            public void end() {
                hideLoading();
                // The refresh is finished in end rather than in success, so stopping it does not
                // depend on the reply being parsed.
                refreshLayout.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Each path is one of the String URLs added in loadBanner, cast back and drawn with FIT_XY so
     * the image fills the view.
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
     * Picks a screen from the link type. Types 1 and 2 and any unlisted value open WebViewAct;
     * type 2 does so only with a non-empty url. The default case also sets isShowShare to false
     * and leaves sharePic empty.
     */
    private void click(String linkType, String url, String title, String picUrl) {
        Bundle bundle;
        switch (linkType) {
            case "1"://网页
                bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("sharePic", picUrl);
                bundle.putString("url", url);
                startActivity(WebViewAct.class, bundle);
                break;
            case "2"://网页，链接为空时不跳转
                if (!TextUtils.isEmpty(url)) {
                    bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("sharePic", picUrl);
                    bundle.putString("url", url);
                    startActivity(WebViewAct.class, bundle);
                }
                break;
            // Types 3 and 4 both open the takeaway screen.
            case "3"://外卖
            case "4":
                startActivity(WaimaiMainTabAct.class);
                break;

            case "6":
                startActivity(TMainAct.class);
                break;
            case "7"://跑腿
                // The user counts as logged in only when the user key is non-empty and not "0";
                // otherwise the login screen opens in place of the errand screen.
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !TextUtils.equals("0", ContactUtils.USERKEY)) {
                    startActivity(RunHomePageAct.class);
                } else {
                    startActivity(LoginByCodeAct.class);
                }
                break;

            case "10"://拼团
                startActivity(PinTuanMainAct.class);
                break;
            case "13":
                startActivity(BargainGroupMainAct.class);
                break;
            case "15"://区域专区
                startActivity(AreaModularMainAct.class);
                break;

            case "17":
                startActivity(TCKJMainTabAct.class);
                break;
            case "18"://优选
                startActivity(YouXuanAct.class);
                break;
            case "19"://淘宝
                startActivity(TaoBaoAct.class);
                break;
            case "20"://招聘
                startActivity(JobAct.class);
                break;
            case "21"://二手
                startActivity(ErShouMainAct.class);
                break;
            case "22"://房产
                startActivity(HouseAct.class);
                break;
            case "23"://顺风车
                startActivity(ShunFengCheAct.class);
                break;
            case "24":
                startActivity(BmhyAct.class);
                break;
            case "99"://跳转至小程序
                // For type 99 the url field carries the mini program's user name rather than a web
                // address, and the release build of the mini program is launched.
                IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = url;  // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//拉起小程序的类型
                api.sendReq(req);
                break;
            case "103":
            case "104":
            case "105":
            case "106":
            case "107":
            case "108":
            case "109":
            case "110":
                // Types 103 through 110 share one screen; the link type itself is passed as
                // typeId, and the title as typeName.
                bundle = new Bundle();
                bundle.putString("typeName", title);
                bundle.putString("typeId", linkType);
                startActivity(ShoujibaoAct.class, bundle);
                break;
            case "102":
                bundle = new Bundle();
                bundle.putString("typeName", title);
                startActivity(SpecialAct.class, bundle);
                break;
            // An unlisted type, for example "5", still opens the web view with the given url, even
            // if that url is empty.
            default:
                bundle = new Bundle();
                bundle.putBoolean("isShowShare", false);
                bundle.putString("title", title);
                bundle.putString("sharePic", "");
                bundle.putString("url", url);
                startActivity(WebViewAct.class, bundle);
                break;
        }
    }
}
