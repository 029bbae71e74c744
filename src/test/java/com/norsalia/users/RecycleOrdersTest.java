/*
 * Starts RecycleOrdersAct under Robolectric with an orderType extra while BackendRule's server
 * answers the app's requests, then checks the orders list: paging and refresh, how each row draws
 * its order, the empty view, cancel and delete through the confirm dialog, the screens a row
 * opens, and the error toasts. Each test begins with open, which stores the activity in act;
 * loaded, confirm and fragment all work on that activity. Requests are checked by command name
 * through backend.count and backend.last, which give the number of calls and the parameters of the
 * most recent one.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.pull;
import static com.norsalia.users.BackendRule.row;
import static com.norsalia.users.BackendRule.text;
import static com.norsalia.users.BackendRule.settle;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.activitys.DoorRecycleMainAct;
import com.norsalia.users.activitys.RecycleOrderDetailAct;
import com.norsalia.users.activitys.RecycleOrdersAct;
import com.norsalia.users.fragments.RecycleOrdersFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The recycling orders list as RecycleOrdersAct hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleOrdersTest {
    /**
     * JUnit builds a new instance of this class for each test method, so each test gets a new
     * rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by open and read by the other helpers, so every test has to call open before it uses
     * them.
     */
    private RecycleOrdersAct act;

    /**
     * setup() takes the activity through create, start and resume. The list and the expected row
     * count then go to loaded. The first test checks that orderType 0 reaches the server as status
     * "0".
     */
    private RecyclerView open(int orderType, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleOrdersAct.class).putExtra("orderType", orderType);
        act = Robolectric.buildActivity(RecycleOrdersAct.class, intent).setup().get();
        return loaded(rows);
    }

    /**
     * Hands the list view and the expected row count to BackendRule.loaded. It is called again
     * after each pull with the count the new page should bring, so 10 becomes 20 and then 23.
     */
    private RecyclerView loaded(int rows) {
        return BackendRule.loaded(act.findViewById(R.id.rv), rows);
    }

    /**
     * Clicks the sure or cancel view on the most recently shown dialog, so it has to follow the
     * click that opened the confirm dialog.
     */
    private static void confirm(boolean sure) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(sure ? R.id.tv_dialog_sure : R.id.tv_dialog_cancel).performClick();
    }

    /**
     * Treats the first fragment in the support manager as the list. The cast fails with a
     * ClassCastException if some other fragment comes first.
     */
    private RecycleOrdersFragment fragment() {
        return (RecycleOrdersFragment) act.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void listShowsEachStatusAndPages() {
        RecyclerView list = open(0, 10);
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        assertEquals("0", backend.last("appQueryRecyclingOrderList").get("status"));
        // Making the fragment visible again must not send a second query, so the count is still 1
        // after settle.
        fragment().onSupportVisible();
        settle();
        assertEquals(1, backend.count("appQueryRecyclingOrderList"));

        SmartRefreshLayout refresh = act.findViewById(R.id.refreshView);
        // Two pulls up bring pages of 20 and then 23 rows. The third pull sends no query, so the
        // count stays at 3: the first load plus two pages.
        pull(refresh, false);
        loaded(20);
        pull(refresh, false);
        loaded(23);
        pull(refresh, false);
        settle();
        assertEquals(3, backend.count("appQueryRecyclingOrderList"));
        // A pull down goes back to a single page of 10 rows.
        pull(refresh, true);
        loaded(10);
        assertEquals(View.VISIBLE, list.getVisibility());

        // a refresh that fails keeps the rows shown
        backend.server.stop();
        pull(refresh, true);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, 9);
    }

    /**
     * Row 0 has the cancel button and an empty free label. Row 1 hides its button and shows the
     * free label. Row 2 hides its button. Row 3 shows the rebook button.
     */
    @Test
    public void rowShowsStatusButtonFreeAndType() {
        RecyclerView list = open(0, 10);
        View waiting = row(list, 0);
        assertEquals("待上门", text(waiting, R.id.tv_state));
        assertEquals("取消预约", text(waiting, R.id.btn_tv));
        assertEquals("", text(waiting, R.id.free_tv));
        // The goods text starts with three spaces, and a single ImageSpan covers the first of
        // them. toString therefore keeps all the spaces, while the row draws the span's image over
        // the first one.
        CharSequence goods = ((TextView) waiting.findViewById(R.id.good_name_tv)).getText();
        assertEquals("   金属  3kg", goods.toString());
        assertEquals(1, ((Spanned) goods).getSpans(0, 1, ImageSpan.class).length);

        View visiting = row(list, 1);
        assertEquals("上门中", text(visiting, R.id.tv_state));
        assertEquals(View.GONE, visiting.findViewById(R.id.btn_tv).getVisibility());
        assertEquals("免费赠送", text(visiting, R.id.free_tv));
        assertEquals("已完成", text(row(list, 2), R.id.tv_state));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btn_tv).getVisibility());

        View cancelled = row(list, 3);
        assertEquals("已取消", text(cancelled, R.id.tv_state));
        assertEquals("重新预约", text(cancelled, R.id.btn_tv));
        // getCurrentTextColor returns ARGB, so the expected value includes the opaque alpha byte
        // FF ahead of 34AEFF.
        assertEquals(0xFF34AEFF, ((TextView) cancelled.findViewById(R.id.btn_tv)).getCurrentTextColor());
    }

    @Test
    public void noOrdersShowsTheEmptyText() {
        // orderType 5 with an expected count of 0 rows.
        open(5, 0);
        View empty = act.findViewById(R.id.errorLayout);
        // The empty view's visibility is polled with waitUntil rather than read once. After that
        // the list must be GONE.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.findViewById(R.id.rv).getVisibility());
        // errorLayout is cast to a ViewGroup, so it must stay one, with the TextView as its first
        // child.
        assertEquals("还没有订单呢，赶紧去逛吧~", ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString());
    }

    @Test
    public void cancelAfterConfirmReloadsAsCancelled() {
        RecyclerView list = open(0, 10);
        // Choosing cancel in the dialog sends nothing, so delRecyclingOrder has still been called
        // 0 times.
        row(list, 0).findViewById(R.id.btn_tv).performClick();
        confirm(false);
        settle();
        assertEquals(0, backend.count("delRecyclingOrder"));

        // Confirming sends type 1 with the row's id o1. Row 0 then shows the same state and button
        // labels that row 3 shows in the row test.
        row(list, 0).findViewById(R.id.btn_tv).performClick();
        confirm(true);
        waitUntil(() -> "已取消".equals(text(row(list, 0), R.id.tv_state)));
        assertEquals("1", backend.last("delRecyclingOrder").get("type"));
        assertEquals("o1", backend.last("delRecyclingOrder").get("orderId"));
        assertEquals("重新预约", text(row(list, 0), R.id.btn_tv));
    }

    @Test
    public void longPressDeletesOnlyFinishedOrCancelledOrders() {
        RecyclerView list = open(0, 10);
        // A long press on row 0 opens no dialog, so the latest dialog is still the one recorded
        // before the press.
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 0).performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Deleting row 2 sends type 2 and id o3. The list shrinks from 10 rows to 9, so the old
        // row 3 moves up to index 2 and shows 已取消.
        row(list, 2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除订单", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(act.getString(R.string.delete_order_str), ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        confirm(true);
        loaded(9);
        assertEquals("2", backend.last("delRecyclingOrder").get("type"));
        assertEquals("o3", backend.last("delRecyclingOrder").get("orderId"));
        assertEquals("已取消", text(row(list, 2), R.id.tv_state));
    }

    @Test
    public void rowTypeAndRebookOpenTheirScreens() {
        RecyclerView list = open(0, 10);
        // Each click is followed at once by nextStarted, so every check reads the intent that its
        // own click started.
        row(list, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(RecycleOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("o1", detail.getStringExtra("orderId"));
        row(list, 0).findViewById(R.id.recycle_type).performClick();
        assertEquals(DoorRecycleMainAct.class.getName(), nextStarted().getComponent().getClassName());
        // Row 3's button opens DoorRecycleMainAct with that row's id, o4. The recycle_type view on
        // row 0 opens the same screen.
        row(list, 3).findViewById(R.id.btn_tv).performClick();
        Intent rebook = nextStarted();
        assertEquals(DoorRecycleMainAct.class.getName(), rebook.getComponent().getClassName());
        assertEquals("o4", rebook.getStringExtra("orderId"));
    }

    @Test
    public void refreshReloadsWithTheDialog() {
        open(1, 6);
        // Calling refresh shows a ProgressDialog at once. After the reload the list again has 6
        // rows, the count is 2 (first load plus refresh), and the dialog is no longer showing.
        fragment().refresh();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        loaded(6);
        assertEquals(2, backend.count("appQueryRecyclingOrderList"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failuresToastTheMessageOrBadNetwork() throws Exception {
        RecyclerView list = open(0, 10);
        // The same cancel of o1 is first posted straight through OkHttpUtils, and the test waits
        // for its end callback. The list's own cancel of o1 that follows must then toast 该订单不能取消.
        Map<String, String> cancel = new HashMap<>();
        cancel.put("type", "1");
        cancel.put("orderId", "o1");
        final boolean[] done = {false};
        OkHttpUtils.getInstance().doPost("http://write.api.example/write_interface/cmd/", "order", "delRecyclingOrder", cancel, new OkHttpListener() {
            public void start() { }
            public void success(String result) { }
            public void fail(String code, String msg) { }
            public void connectFail(String msg) { }
            public void end() { done[0] = true; }
            public void logout() { }
        });
        waitUntil(() -> done[0]);
        row(list, 0).findViewById(R.id.btn_tv).performClick();
        confirm(true);
        waitUntil(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, deleting row 2 must toast the bad_network string instead of a
        // server message.
        backend.server.stop();
        row(list, 2).performLongClick();
        confirm(true);
        waitUntil(() -> act.getString(R.string.bad_network).equals(ShadowToast.getTextOfLatestToast()));
    }
}
