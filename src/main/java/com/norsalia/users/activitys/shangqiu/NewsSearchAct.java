/*
 * Search screen for news: the user types a keyword or taps a saved one, and NewsListAct opens with
 * that keyword. Past keywords are kept as one JSON array under the "NEWS_SEARCH_HISTORY"
 * preference key, newest first. Each change writes that key and then calls loadHistory, which
 * reads the key back, refills the in-memory list and rebuilds the chip views in wrapContent. The
 * view fields must be bound before initView runs, because the click listeners are attached to them
 * there.
 */
package com.norsalia.users.activitys.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.am.widget.wraplayout.WrapLayout;
import com.norsalia.users.R;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.SearchHistoryBean;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchAct extends BaseActivity {

    ImageView backIv;
    EditText searchEt;
    TextView searchIv;
    LinearLayout llcSearchHistory;
    TextView tvHistoryClear;
    WrapLayout wrapContent;
    /**
     * In-memory copy of the stored history, newest first; loadHistory clears and refills it, so it
     * only matches storage after a load.
     */
    private final List<SearchHistoryBean> historyBeen = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_news_search;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEt.getText().toString());
            }
        });
        tvHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the key is removed, loadHistory reads the default "", which empties the
                // list and hides the history panel.
                SPreUtils.clearDataByKey(NewsSearchAct.this, "NEWS_SEARCH_HISTORY");
                loadHistory();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows any saved history as soon as the screen opens.
        loadHistory();
    }

    /**
     * Takes a keyword from the edit box or from a history chip; an empty key only shows a toast
     * and leaves the history unchanged.
     */
    private void search(String key) {

        if (EmptyUtils.isNotEmpty(key)) {
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", key);
            // An empty typeId with a non-empty searchKey asks NewsListAct for a keyword search;
            // the keyword also serves as its title.
            bundle.putString("typeId", "");
            bundle.putString("typeName", key);
            startActivity(NewsListAct.class, bundle);
            addToHistory(key);
            // Puts the keyword in the box so a tapped chip's text is shown there too.
            searchEt.setText(key);
            hideIME(searchEt);
        } else {
            toast("请输入需要搜索的内容");
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    private void addToHistory(String key) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setKeyword(key);
        // Drops any entry equal to the new bean before re-inserting it at index 0; if equality
        // compares keywords, history [b, a] with a search for "a" becomes [a, b].
        historyBeen.remove(bean);
        historyBeen.add(0, bean);
        SPreUtils.clearDataByKey(this, "NEWS_SEARCH_HISTORY");
        // Saves the whole list, so the stored order always follows historyBeen.
        SPreUtils.setParam(this, "NEWS_SEARCH_HISTORY", JSON.toJSONString(historyBeen));
        loadHistory();
    }

    private void loadHistory() {
        // The default "" stands for no history; the value is cast to String, as it is stored by
        // setParam.
        String json = (String) SPreUtils.getParam(this, "NEWS_SEARCH_HISTORY", "");
        historyBeen.clear();
        if (EmptyUtils.isNotEmpty(json)) {
            List<SearchHistoryBean> lis = JSON.parseArray(json, SearchHistoryBean.class);
            if (lis.size() > 0) {
                // Old chips are removed first, so repeated loads don't stack duplicates.
                wrapContent.removeAllViews();
                llcSearchHistory.setVisibility(View.VISIBLE);
                historyBeen.addAll(lis);
                for (SearchHistoryBean searchHistoryBean : historyBeen) {
                    View view = getLayoutInflater().inflate(R.layout.item_search_history, null);
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    tvValue.setText(searchHistoryBean.getKeyword());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a chip runs the same search path, which moves that keyword
                            // to the front.
                            search(searchHistoryBean.getKeyword());
                        }
                    });
                    wrapContent.addView(view);
                }
            } else {
                llcSearchHistory.setVisibility(View.INVISIBLE);
            }
        } else {
            llcSearchHistory.setVisibility(View.INVISIBLE);
        }
    }

    private void focusEdit() {
        // Moves the cursor to the end of any existing text before the keyboard opens.
        searchEt.setSelection(searchEt.getText().length());
        // The keyboard is shown after 100 ms rather than at once in onStart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showIME(searchEt);
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        focusEdit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard 100 ms after the screen pauses, for example when NewsListAct opens on
        // top of it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideIME(searchEt);
            }
        }, 100);
    }
}
