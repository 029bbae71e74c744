/*
 * Builds a tabbed news home. It fetches the top-level news categories, makes one page per
 * recognised category type and shows the pages in a ViewPager tied to a sliding tab bar. typeBeen
 * and fragments are filled in step, so the pager's titles, its pages and the tab positions share
 * indexes. setTitleView gives the selected tab its highlight and returns the previously
 * highlighted tab to the plain style, tracking it in lastPosition.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.shangqiu.NewsSearchAct;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.NewsTypeResult;
import com.norsalia.users.beans.TabEntity;
import com.norsalia.users.fragments.shangqiu.JuzhenFragment;
import com.norsalia.users.fragments.shangqiu.OtherHomeFragment;
import com.norsalia.users.fragments.shangqiu.TouTiaoFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShangqiuHomeFragment extends BaseFragment {

    SlidingTabLayout tabLayout;
    ViewPager vpager;
    LinearLayout searchLl;

    /**
     * Pages in tab order. fragments.get(i) belongs to typeBeen.get(i).
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Categories that got a page. Unrecognised types are removed, so its indexes match fragments.
     */
    List<NewsTypeResult.NewsTypeBean.NewsTypeListBean> typeBeen = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangqiu;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setWhiteBar();

        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NewsSearchAct.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Categories are requested once, when the fragment's data is first set up.
        getTypes();

    }

    @Override
    public void widgetClick(View v) {

    }

    /*
     * 获取所有的标题
     * */
    private void getTypes() {
        HashMap<String, String> params = new HashMap<>();
        // Asks only for first-level categories.
        params.put("grade", "1");
        OkHttpUtils.getInstance().doPost("http://read.api.example/read_interface/cmd/", "readJournalism", "queryJournalismType", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String res) {
                // An empty reply leaves the pager unset and shows no tabs.
                if (!TextUtils.isEmpty(res)) {
                    NewsTypeResult newsTypeResult = JSON.parseObject(res, NewsTypeResult.class);
                    setTitleTypes(newsTypeResult.getResult().getList());
                }

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(e);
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

    /*
     * 设置标题分类
     * */
    private void setTitleTypes(List<NewsTypeResult.NewsTypeBean.NewsTypeListBean> types) {
        if (types != null) {
            typeBeen.clear();
            typeBeen.addAll(types);

            // Only types 1, 2 and 3 add a page. getItem reads fragments at the tab's position, so
            // any other type is dropped from typeBeen to keep the two lists in line.
            for (int i = 0; i < typeBeen.size(); i++) {
                NewsTypeResult.NewsTypeBean.NewsTypeListBean typeListBean = typeBeen.get(i);
                if (typeListBean.getType() == 1) {
                    fragments.add(TouTiaoFragment.instance(typeListBean));
                }//头条
                else if (typeListBean.getType() == 2) {
                    fragments.add(OtherHomeFragment.instance(typeListBean));
                } //普通
                else if (typeListBean.getType() == 3) {
                    fragments.add(JuzhenFragment.instance(typeListBean));
                } else {
                    // Decrementing i makes the loop look again at the element that shifted into
                    // this index. For example, types [1, 5, 2]: at i = 1 type 5 is removed, i
                    // drops to 0, the loop's ++ brings it back to 1, and type 2 is checked there.
                    typeBeen.remove(i--);
                    continue;
                }

                mTabEntities.add(new TabEntity(typeListBean.getTypeName(), R.mipmap.cart_empty, R.mipmap.cart_empty));
            }

            // Keeps up to two pages on each side of the current one alive, so nearby categories
            // are not rebuilt when swiping.
            vpager.setOffscreenPageLimit(2);
            vpager.setAdapter(new TypesPager(getChildFragmentManager()));

            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTitleView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The tab bar reads its titles from the pager's adapter, so the adapter is set before
            // linking them.
            tabLayout.setViewPager(vpager);

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

                @Override
                public void onTabSelect(int position) {
                    // Skips restyling when there are no categories, as there is no tab to
                    // highlight.
                    if (typeBeen.size() != 0) {
                        setTitleView(position);
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }

            });

        }
        // 没有标签时不存在第一个标题
        if (typeBeen.size() != 0) {
            // Highlights the first tab at start-up, because neither listener fires until the user
            // changes page.
            setTitleView(0);
        }
    }

    /**
     * Index of the currently highlighted tab; -1 means no tab has been highlighted yet.
     */
    int lastPosition = -1;

    /*
     * 设置文字颜色
     * */
    public void setTitleView(int position) {
        // Without the tab bar only the position is recorded, so the next call resets the right
        // tab.
        if (tabLayout != null) {
            // Returns the earlier tab to the plain 14-size style before highlighting the new one.
            if (lastPosition >= 0) {
                TextView lastTextView = tabLayout.getTitleView(lastPosition);
                lastTextView.setTextSize(14);
                lastTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c11b2d));
                lastTextView.setBackgroundResource(R.drawable.transparent);

            }
            TextView textView = tabLayout.getTitleView(position);
            // The selected tab gets larger text in white on a rounded background.
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            textView.setBackgroundResource(R.drawable.shape_round100_c11b2d_bg);
        }

        lastPosition = position;
    }

    /**
     * Serves pages and titles by index from the two aligned lists. getCount follows typeBeen, so a
     * page exists for every listed category.
     */
    private class TypesPager extends FragmentPagerAdapter {

        TypesPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return typeBeen.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeBeen.get(position).getTypeName();

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in setTitleTypes rather than making a new one, so the
            // instance passed its category is the one shown.
            return fragments.get(position);

        }
    }
}
