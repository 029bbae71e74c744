/*
 * Shows a paged, pull-to-refresh list of news items and opens the detail screen when a row is
 * tapped. Values from the start bundle (typeId, searchKey, typeName) supply the title and the
 * parameters of every list request. doBusiness builds the RecyclerView and adapter first, then
 * loads page one and wires the refresh and load-more gestures to getNewsList. getNewsList posts
 * the page request; on success it merges the parsed items into the shared datas list, advances
 * currentPage and pushes the list to oneAdapter, whose single template binds each row.
 */
package com.norsalia.users.activitys;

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
import com.norsalia.users.R;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.NewsListBean;
import com.norsalia.users.beans.NewsListResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.ItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fields without modifiers are filled by NewsListAct_ViewBinding. datas is the one list shared by
 * the adapter, the row binder and the request callback.
 */
public class NewsListAct extends BaseActivity {
    TextView titleTv;
    ImageView backIv;
    TextView backTv;
    RecyclerView rlvNews;

    SmartRefreshLayout refreshLayout;
    DefineErrorLayout errorLayout;

    private String typeId, typeName;
    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced only after a page
     * arrives that is not the last.
     */
    private int currentPage = 1;
    private String searchKey;
    /**
     * Backing list handed to oneAdapter. It is replaced when page 1 returns and appended to for
     * later pages.
     */
    private List<NewsListBean> datas = new ArrayList<>();
    private OneAdapter oneAdapter;
    private GridSpacingItemDecoration gridSpacingItemDecoration;

    @Override
    public int getLayout() {
        return R.layout.act_news_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString returns null for a missing key, so any of these may be null. A null
        // searchKey is still put into the request map as the search value.
        typeId = parms.getString("typeId");
        searchKey = parms.getString("searchKey");
        typeName = parms.getString("typeName");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        gridSpacingItemDecoration = new GridSpacingItemDecoration(3, Tools.dp2px(this, 6), false);
        titleTv.setText(typeName);
        errorLayout.bindView(rlvNews);
        // Hides the back label, which leaves only the back icon; that icon finishes the activity.
        backTv.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // initList must run first, because the request callback calls oneAdapter.setData, which
        // needs the adapter to exist.
        initList();
        // The first load resets paging and shows the loading dialog. The gestures below pass false
        // for showLoading.
        getNewsList(true, true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps currentPage, which the last successful response has already
                // advanced to the next page.
                getNewsList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and re-enables load-more.
                getNewsList(true, false);
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    //初始化list
    private void initList() {
        rlvNews.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 1dp divider in the shared light color.
        rlvNews.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getColor(this, R.color.color_f1f1f1),
                Tools.dip2px(this, 1)));
        // Only the one-picture template is registered, so every row uses item_news_one_pic.
        oneAdapter = new OneAdapter().register(onePicTemplate());
        rlvNews.setAdapter(oneAdapter);
    }

    //one pic 模板
    private OneTemplate onePicTemplate() {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, Object obj) {
                // Matches every item, so this template takes all rows.
                return true;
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
                        // Appends the comment-count suffix to the number from getCommentNum.
                        tvCommentCount.setText(newsListBean.getCommentNum() + "人评论");
                        String pictureUrl = datas.get(position).getPictureUrl();
                        // Rows without a picture URL hide the image view. Because views are
                        // recycled, the else branch must set it visible again.
                        if (EmptyUtils.isEmpty(pictureUrl)) {
                            ivNews.setVisibility(View.GONE);
                        } else {
                            ivNews.setVisibility(View.VISIBLE);
                            // A comma separates several URLs, and only the first one is shown:
                            // "a.jpg,b.jpg" loads "a.jpg".
                            if (pictureUrl.contains(",")) {
                                String[] pics = pictureUrl.split(",");
                                Tools.loadImg(mContext, pics[0], ivNews);
                            } else {
                                Tools.loadImg(mContext, pictureUrl, ivNews);
                            }
                        }

                        // The listener is replaced on each bind, so a recycled row opens the
                        // detail screen for its current item, passing the journalismId under the
                        // key id.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle parms = new Bundle();
                                parms.putString("id", newsListBean.getJournalismId());
                                startActivity(NewsDetailAct.class, parms);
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
            public boolean isMatch(int position, Object obj) {
                return datas.get(position).getPictureUrl().contains(",");
            }

            @Override
            public OneViewHolder<NewsListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsListBean>(parent, R.layout.item_news_muti_pic) {
                    @Override
                    protected void bindViewCasted(int position, NewsListBean newsListBean) {
                        TextView tvNewsTitle = itemView.findViewById(R.id.tvNewsTitle);
                        TextView tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
                        TextView tvNewsTime = itemView.findViewById(R.id.tvNewsTime);
                        RecyclerView rlvIv = itemView.findViewById(R.id.rlvIv);

                        tvNewsTitle.setText(newsListBean.getTitle());
                        tvNewsTime.setText(newsListBean.getAddTime());
                        tvCommentCount.setText(newsListBean.getCommentNum() + "人评论");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle parms = new Bundle();
                                parms.putString("id", newsListBean.getJournalismId());
                                startActivity(NewsDetailAct.class, parms);
                            }
                        });
                        if (!TextUtils.isEmpty(newsListBean.getPictureUrl())) {
                            rlvIv.setVisibility(View.VISIBLE);
                            List<String> strings = Arrays.asList(newsListBean.getPictureUrl().split(","));
                            rlvIv.setNestedScrollingEnabled(false);
                            rlvIv.removeItemDecoration(gridSpacingItemDecoration);
                            rlvIv.setLayoutManager(new GridLayoutManager(NewsListAct.this, 3));
                            rlvIv.addItemDecoration(gridSpacingItemDecoration);

                            OneAdapter commentAdapter = new OneAdapter().register(imgTemplate(strings));
                            commentAdapter.setData(strings);
                            commentAdapter.notifyDataSetChanged();
                            rlvIv.setAdapter(commentAdapter);
                        } else {
                            rlvIv.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
    }

    private OneTemplate imgTemplate(final List<String> datas) {
        return new OneTemplate() {
            @Override
            public boolean isMatch(int position, Object obj) {
                return true;
            }

            @Override
            public OneViewHolder<String> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<String>(parent, R.layout.item_comment_pic) {
                    @Override
                    protected void bindViewCasted(int position, String url) {
                        ImageView ivImg = itemView.findViewById(R.id.ivImg);
                        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                        layoutParams.height = Tools.dip2px(NewsListAct.this, 80);
                        ivImg.setLayoutParams(layoutParams);
                        Tools.loadImg(mContext, url, ivImg);
                    }
                };
            }
        };
    }

    //获取资讯列表
    private void getNewsList(boolean isRefresh, boolean showLoading) {
        // resetNoMoreData undoes an earlier finishLoadmore(0, true, true), so load-more works
        // again after a refresh.
        if (isRefresh) {
            currentPage = 1;
            refreshLayout.resetNoMoreData();
        }

        HashMap<String, String> parms = new HashMap<>();
        parms.put("typeId", typeId);
        parms.put("page", String.valueOf(currentPage));
        parms.put("search", searchKey);

        OkHttpUtils.getInstance().doPost("http://read.newsapp.example/read_interface/cmd/", "readJournalism", "queryJournalismList", parms, new OkHttpListener() {
            @Override
            public void start() {
                // Only the initial load shows the dialog. Pull gestures rely on the refresh
                // layout's own indicator.
                if (showLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String data) {
                // An empty body leaves both datas and the adapter untouched.
                if (TextUtils.isEmpty(data)) return;
                NewsListResult result = JSON.parseObject(data, NewsListResult.class);
                // currentPage is still 1 only when page 1 was requested, so that reply replaces
                // the old items instead of appending to them.
                if (currentPage == 1) {
                    datas.clear();
                }

                // A missing result or list skips the paging step, but the adapter is still
                // refreshed below. This matters when datas was just cleared.
                if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                    datas.addAll(result.getResult().getList());
                    // Paging stops when the loaded size equals the reported total or a page comes
                    // back empty. For example, with 10 items per page and count 25, page 3 brings
                    // the size to 25 and disables load-more. Otherwise the next request asks for
                    // the following page.
                    if (datas.size() == result.getResult().getCount() || result.getResult().getList().isEmpty()) {
                        refreshLayout.finishLoadmore(0, true, true);
                    } else {
                        currentPage++;
                    }
                }

                // Hands over the same datas instance each time, then redraws the whole list.
                oneAdapter.setData(datas);
                oneAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String errorCode, String error) {
                // Server errors and connection failures only show a toast. Paging state is
                // unchanged, so a retry requests the same page.
                toast(error);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                // Stops whichever indicator was running: the dialog, the refresh header or the
                // load-more footer.
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
