/*
 * List screen for one group of news types. It shows the typeName passed in the start Bundle as its
 * title. It builds a RecyclerView with a single row template, then posts a request for the type
 * list and fills the adapter from the parsed NewsTypeResult. Tapping a row opens NewsListAct
 * filtered by that row's type.
 */
package com.norsalia.users.activitys.shangqiu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.NewsTypeResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.EmptyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialAct extends BaseActivity {

    TextView backTv;
    ImageView backIv;
    TextView titleTv;
    DefineErrorLayout errorLayout;
    RecyclerView rlvSpecial;
    private String typeName;

    @Override
    public int getLayout() {
        return R.layout.act_special;
    }

    @Override
    public void initParms(Bundle parms) {
        // The title comes from the Bundle; a missing value leaves titleTv blank.
        typeName = parms.getString("typeName");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backTv.setVisibility(View.GONE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(typeName);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapter must exist before the request, as success writes straight into
        // secondOneAdapter.
        initSecondType();
        getSecondType();
    }

    @Override
    public void widgetClick(View v) {
    }

    private OneAdapter secondOneAdapter;
    /**
     * Holds the rows last loaded; the adapter is given this same list.
     */
    private final List<NewsTypeResult.NewsTypeBean.NewsTypeListBean> secondTypeBeen =
            new ArrayList<>();

    private void initSecondType() {
        rlvSpecial.setLayoutManager(new LinearLayoutManager(this));
        // Adds a transparent 10 dp gap between rows.
        rlvSpecial.addItemDecoration(new ItemDecoration(
                LinearLayout.VERTICAL, ContextCompat.getColor(this, R.color.transparent),
                Tools.dip2px(this, 10)));
        secondOneAdapter = new OneAdapter().register(new OneTemplate() {
            @Override
            public OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean> getViewHolder(ViewGroup parent) {
                return new OneViewHolder<NewsTypeResult.NewsTypeBean.NewsTypeListBean>(parent, R.layout.item_special) {

                    @Override
                    protected void bindViewCasted(int position, NewsTypeResult.NewsTypeBean.NewsTypeListBean item) {
                        TextView tvTime = itemView.findViewById(R.id.tvTime);
                        TextView tvNum = itemView.findViewById(R.id.tvNum);
                        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                        TextView tvJob = itemView.findViewById(R.id.tvJob);
                        // The update time goes through filterNull before the label is added; the
                        // count is added as it is.
                        tvTime.setText("最后更新时间：" + EmptyUtils.filterNull(item.getEditTime()));
                        tvNum.setText("专题数:" + item.getJournalismCount());
                        // Rows whose type name equals this one label get one fixed job line and
                        // name; every other row gets the other fixed pair. getTypeName must not be
                        // null here.
                        if (item.getTypeName().equals("书记专栏")) {
                            tvJob.setText(EmptyUtils.filterNull("商丘市委书记"));
                            tvTitle.setText(EmptyUtils.filterNull("李国胜"));
                        } else {
                            tvJob.setText(EmptyUtils.filterNull("商丘市委副书记、市长"));
                            tvTitle.setText(EmptyUtils.filterNull("摆向阳"));
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Opens the list for this type with an empty keyword. This is the
                                // reverse of the keyword search, which sends an empty typeId.
                                bundle.putString("typeId", item.getTypeId());
                                bundle.putString("searchKey", "");
                                bundle.putString("typeName", item.getTypeName());
                                startActivity(NewsListAct.class, bundle);
                            }
                        });
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object item) {
                // Always true, so this one template draws every row.
                return true;
            }
        });
        rlvSpecial.setAdapter(secondOneAdapter);
    }

    private void getSecondType() {
        HashMap<String, String> map = new HashMap<>();
        // Fixed request parameters, sent as strings: type 5 and grade 2.
        map.put("type", String.valueOf(5));
        map.put("grade", String.valueOf(2));
        OkHttpUtils.getInstance().doPost("http://read.news-portal.example/read_interface/cmd/",
                "readJournalism", "queryJournalismType", map,
                new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String result) {
                        // An empty response is ignored, so the rows already on screen stay.
                        if (!TextUtils.isEmpty(result)) {
                            NewsTypeResult bean = JSON.parseObject(result, NewsTypeResult.class);
                            // The list is cleared before the null checks, so a response without a
                            // result list empties the screen instead of keeping old rows.
                            secondTypeBeen.clear();
                            if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                                secondTypeBeen.addAll(bean.getResult().getList());
                            }
                            secondOneAdapter.setData(secondTypeBeen);
                            secondOneAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // Server-side failures and connection failures both just show their
                        // message.
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String information) {
                        toast(information);
                    }

                    @Override
                    public void end() {
                        // Runs to close the loading state opened in start.
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }
}
