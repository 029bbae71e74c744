/*
 * Shows one category of recycling orders in a paged, pull-to-refresh list and lets the user
 * cancel, delete, re-book or open an order. The category comes from the fragment arguments set by
 * instance and is sent as the status filter on every page request. Every load goes through
 * getOrderList. Becoming visible, refresh() and pull-to-refresh restart at page 1, while load-more
 * asks for the page held in pageIndex. Rows are drawn from each order's status. Cancelling a
 * booking reloads the first page, whereas deleting removes only the tapped row.
 */
package com.norsalia.users.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.DoorRecycleMainAct;
import com.norsalia.users.activitys.RecycleOrderDetailAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.RecycleOrderBean;
import com.norsalia.users.beans.RecycleResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CenterAlignImageSpan;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecycleOrdersFragment extends BaseFragment {
    Unbinder unbinder;
    RecyclerView rv;
    SmartRefreshLayout refreshView;
    DefineErrorLayout errorLayout;
    // 订单类型参数的键
    private static final String ORDER_TYPE = "ORDERTYPE";
    /**
     * Read from the arguments in onCreate and sent as the "status" filter on every list request.
     */
    private int orderType = 0;
    /**
     * The next page to request. A refresh resets it to 1, and it only advances when a response
     * carries rows.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter. It is cleared only when a page-1 response arrives, so
     * later pages append to it.
     */
    private List<RecycleOrderBean> datas = new ArrayList<>();
    private CommonAdapter<RecycleOrderBean> commonAdapter;

    /**
     * Keeps the order type in the arguments, which Android restores when it recreates the
     * fragment. onCreate reads the value back with getArguments(), so a fragment built without
     * this method has no arguments there.
     */
    public static RecycleOrdersFragment instance(int orderType) {
        RecycleOrdersFragment fragment = new RecycleOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Lets the error layout swap the list for its empty message; getOrderList picks which one
        // to show after each response.
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛吧~");

        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Separates rows with an 8 dp divider converted to pixels for this screen.
        rv.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 8)));
        // Every bind attaches fresh listeners that capture this row's bean and holder, so a
        // recycled row view never acts on an earlier order.
        commonAdapter = new CommonAdapter<RecycleOrderBean>(mContext, R.layout.recycle_order_list, datas) {
            @Override
            public void convert(ViewHolder holder, RecycleOrderBean recycleOrderBean) {
                TextView statusBtn = (TextView) holder.getView(R.id.btn_tv);
                TextView recycleTypeTv = (TextView) holder.getView(R.id.recycle_type);
                // 首先显示订单状态：
                String orderStatusStr = "";
                String status = recycleOrderBean.getStatus();
                // A switch on a String needs a non-null status. Any status other than 1 to 4
                // leaves the state label empty and hides the button.
                switch (status) {
                    case "1":
                        orderStatusStr = "待上门";
                        statusBtn.setVisibility(View.VISIBLE);
                        statusBtn.setText("取消预约");
                        statusBtn.setBackgroundResource(R.drawable.shape_btn_c11b2d_white_bg);
                        statusBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_c11b2d));
                        break;
                    case "2":
                        orderStatusStr = "上门中";
                        statusBtn.setVisibility(View.GONE);
                        break;
                    case "3":
                        orderStatusStr = "已完成";
                        statusBtn.setVisibility(View.GONE);
                        break;
                    case "4":
                        orderStatusStr = "已取消";
                        statusBtn.setVisibility(View.VISIBLE);
                        statusBtn.setText("重新预约");
                        statusBtn.setBackgroundResource(R.drawable.shape_btn_34aeff_white_bg);
                        statusBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                        break;
                    default:
                        statusBtn.setVisibility(View.GONE);
                        break;
                }
                // The label is set even when empty, so a recycled row never keeps an earlier
                // order's state.
                holder.setText(R.id.tv_state, orderStatusStr);
                // 免费投递显示===============
                String isFreeStr = recycleOrderBean.getIsFree();
                String freeStr = "";
                // Value 1 shows the free-gift label. Value 2 and any other value leave the label
                // blank.
                switch (isFreeStr) {
                    case "1":
                        freeStr = "免费赠送";
                        break;
                    case "2":
                        freeStr = "";
                        break;
                }
                holder.setText(R.id.free_tv, freeStr);
                // 回收类型显示，需要显示一个图标================
                TextView goodNameTv = (TextView) holder.getView(R.id.good_name_tv);
                // The two leading spaces give a gap after the icon. For example, type "Paper" and
                // weight "5kg" give " " + "  Paper  5kg"; the single space at index 0 is then
                // covered by the icon.
                String goodName = "  " + recycleOrderBean.getTypeName() + "  " + recycleOrderBean.getWeight();
                SpannableString spannableString = new SpannableString(" " + goodName);
                Drawable huishouDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_huishou_red);
                // An image span draws nothing useful without bounds, so the drawable is sized to
                // its own minimum width and height.
                huishouDrawable.setBounds(0, 0, huishouDrawable.getMinimumWidth(), huishouDrawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(huishouDrawable);
                // The span covers only index 0, the lone space added in front of goodName.
                spannableString.setSpan(span, 0, 1, 1);
                goodNameTv.setText(spannableString);
                goodNameTv.setCompoundDrawablePadding(4);
                // 长按事件提示删除
                LinearLayout itemLl = (LinearLayout) holder.getView(R.id.item_ll);
                itemLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // 只有已完成或已取消的订单可以删除
                        if (TextUtils.equals("3", recycleOrderBean.getStatus()) || TextUtils.equals("4", recycleOrderBean.getStatus())) {
                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    // The position is read when the user confirms, so it is the
                                    // row's current place in the adapter, not its place at bind
                                    // time.
                                    deleteOrder(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                        return true;
                    }
                });

                // 点击事件
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(RecycleOrderDetailAct.class, bundle);
                    }
                });
                // Tapping the recycle-type label opens the booking screen with this order's id.
                recycleTypeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(DoorRecycleMainAct.class, bundle);
                    }
                });

                statusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // status was captured at bind time. Status 1 asks before cancelling, and
                        // status 4 re-books through the booking screen; the button is hidden for
                        // other statuses.
                        if (TextUtils.equals("1", status)) {
                            // 弹出提示框
                            showTipDialog(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                        } else if (TextUtils.equals("4", status)) {
                            // 跳转到预约界面
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", recycleOrderBean.getOrderId());
                            startActivity(DoorRecycleMainAct.class, bundle);
                        }
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);

        // Pull gestures show the layout's own indicator, so both calls pass isShowLoading false.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getOrderList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true, false);
            }
        });
    }

    /**
     * Uses the same server command as cancelPreview, with type "2". On success it removes only the
     * row at pos instead of reloading the list. The loading dialog opens in start and closes in
     * end.
     */
    private void deleteOrder(String orderId, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("orderId", orderId);

        OkHttpUtils.getInstance().doPost("http://write.api.example/write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String res) {
                commonAdapter.remove(pos);

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(R.string.bad_network);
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
     * 弹出提示框
     * */
    private void showTipDialog(String orderId, int pos) {
        // The booking is cancelled only when the user confirms. Dismissing the dialog does
        // nothing.
        showNoticeDialog("取消后预约上门将失效，是否确定？", true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                cancelPreview(orderId, pos);
            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    /*
     * 取消预约
     * */
    private void cancelPreview(String orderId, int pos) {
        // Sends type "1" to the command deleteOrder uses. On success it reloads page 1, so the
        // cancelled order shows its new status rather than being removed from the list.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderId);

        OkHttpUtils.getInstance().doPost("http://write.api.example/write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String res) {
                getOrderList(true, false);

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(R.string.bad_network);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the inflated layout. The returned Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the fields are cleared only once the view is being torn down.
        unbinder.unbind();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取订单类型
        orderType = getArguments().getInt(ORDER_TYPE);
    }

    /**
     * status 回收单类型
     * page   页数
     */
    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        // A refresh restarts at page 1. The rows are replaced when page 1 arrives, so a failed
        // refresh keeps them.
        if (isRefresh) {
            pageIndex = 1;
            if (refreshView != null) {
                refreshView.setLoadmoreFinished(false);
            }
        }

        Map<String, String> params = new HashMap<>();
        // orderType is sent as "status", so each tab's fragment asks the server only for its own
        // category.
        params.put("status", String.valueOf(orderType));
        params.put("page", String.valueOf(pageIndex));

        OkHttpUtils.getInstance().doPost("http://read.api.example/read_interface/cmd/", "order", "appQueryRecyclingOrderList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String res) {
                RecycleResultBean orderBean = JSON.parseObject(res, RecycleResultBean.class);
                // The list is cleared only when page 1 arrives. Later pages append, and a failed
                // request leaves the rows as they were.
                if (pageIndex == 1) {
                    datas.clear();
                }
                // The response's count is compared to the page just loaded, so it acts as the
                // total number of pages. For example, with count 3 and pageIndex 3, load-more is
                // closed, and pageIndex still moves on to 4.
                if (orderBean.getResult() != null && orderBean.getResult().getCount() > 0) {
                    datas.addAll(orderBean.getResult().getList());

                    if (orderBean.getResult().getCount() == pageIndex) {
                        refreshView.finishLoadmore(0, true, true);
                    }

                    pageIndex++;
                }
                // The adapter is pointed at datas on every response, so page 1 replaces the list on
                // screen.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();

                // An empty list after a page-1 reply with no rows shows the empty message instead
                // of a blank list.
                if (datas.size() > 0) {
                    errorLayout.showSuccess();
                } else {
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Server-side errors are shown as the server's message. The list and pageIndex
                // stay unchanged, so the same page is asked for again next time.
                toast(msg);
            }

            @Override
            public void connectFail(String e) {
                toast(e);
            }

            @Override
            public void end() {
                // end runs after success or failure. It stops both pull indicators as well as the
                // loading dialog, so neither keeps spinning after an error.
                hideLoading();
                // The view may already be gone when the reply arrives, so the refresh layout is
                // checked before use.
                if (refreshView != null) {
                    refreshView.finishLoadmore();
                    refreshView.finishRefresh();
                }
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Throttles reloads triggered by visibility. For example, becoming visible at 10 000 ms and
     * again at 10 800 ms reloads only once, because 800 is not above 1000.
     */
    private long lastRefreshTime = 0; // 上次刷新时间，1秒内不重复刷新
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastRefreshTime > 1000) {
            lastRefreshTime = currentTime;
            // Each visible event that passes the throttle reloads page 1 with the loading dialog.
            getOrderList(true, true);
        }
    }

    /**
     * Public hook for other screens to force a page-1 reload with the loading dialog, bypassing
     * the visibility throttle.
     */
    public void refresh() {
        getOrderList(true, true);
    }
}
