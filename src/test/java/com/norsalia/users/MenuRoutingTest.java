/*
 * Checks which screen each menu entry opens. It launches the main activity, clicks every entry on
 * two menu surfaces and records the intent each click started, keyed by the entry's label.
 * tapTouTiao walks the paged menu on the first main page, and tapJuzhen walks the grid on the
 * third. Both feed tapAll, which pairs each click with BackendRule.nextStarted, so an entry that
 * starts nothing maps to null. Most tests run their checks once per surface, so both menus must
 * route each entry the same way. waitUntil covers the asynchronous loading before any click.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.row;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.activitys.AreaModularMainAct;
import com.norsalia.users.activitys.BargainGroupMainAct;
import com.norsalia.users.activitys.BmhyAct;
import com.norsalia.users.activitys.HouseAct;
import com.norsalia.users.activitys.JobAct;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.MainAct;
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
import com.norsalia.users.base.ContactUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each menu entry of the stand-in's data goes, tapped on the 头条 menu pages and on the 矩阵
 * menu grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRoutingTest {
    /**
     * Serves the backend responses the menus are built from; JUnit creates a new instance for each
     * test method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Main screen pager; page 0 holds the 头条 menu and page 2 the 矩阵 grid, as used below.
     */
    private ViewPager pager;

    @Before
    public void launch() {
        // setup() drives create, start and resume, so the layout exists before the pager is looked
        // up.
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        pager = act.findViewById(R.id.vpager);
        // page() casts and dereferences the adapter, so the adapter must be attached before any
        // tap helper runs.
        waitUntil(() -> pager.getAdapter() != null);
    }

    private View page(int position) {
        // Returns the root view of the fragment the adapter gives for that position; callers then
        // search inside it by id.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static void tapAll(RecyclerView list, Map<String, Intent> started) {
        // The item count is read again on each pass, so the loop follows the adapter's current
        // size.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View entry = row(list, i);
            // Clicks first and then takes the intent that click started, pairing the two under the
            // row's label; a later row with the same label overwrites the earlier one.
            entry.performClick();
            started.put(((TextView) entry.findViewById(R.id.entrance_name)).getText().toString(), nextStarted());
        }
    }

    /** What each 头条 menu entry started, by entry name; null where nothing was started. */
    private Map<String, Intent> tapTouTiao() {
        // Menu pager nested in the first main page, with one RecyclerView per menu page.
        ViewPager menu = page(0).findViewById(R.id.vpMenu);
        waitUntil(() -> menu.getAdapter() != null);
        Map<String, Intent> started = new HashMap<>();
        for (int p = 0; p < menu.getAdapter().getCount(); p++) {
            menu.setCurrentItem(p);
            // The lookup relies on item ids running ten per page: page 2's list is the one whose
            // first item has id 20.
            long firstId = p * 10;
            // After setCurrentItem the page view may not be attached yet, so the test waits until
            // pageList can find it.
            waitUntil(() -> pageList(menu, firstId) != null);
            tapAll(pageList(menu, firstId), started);
        }
        // 29 distinct labels across all pages; a missing page or a repeated label would lower this
        // count.
        assertEquals(29, started.size());
        return started;
    }

    private static RecyclerView pageList(ViewPager menu, long firstId) {
        // Only pages the ViewPager currently holds as children are searched, so a page that is not
        // attached yields null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) menu.getChildAt(i);
            // Matches a page by its first item's id, because child index need not match page
            // position.
            if (list.getAdapter().getItemId(0) == firstId) return list;
        }
        return null;
    }

    /** What each 矩阵 grid entry started, by entry name. */
    private Map<String, Intent> tapJuzhen() {
        // The grid on the third main page lists every entry in a single RecyclerView.
        RecyclerView grid = page(2).findViewById(R.id.rlvGridType);
        // Waits until all 29 entries are present, the same total as the paged menu, before
        // clicking.
        waitUntil(() -> grid.getAdapter().getItemCount() == 29);
        Map<String, Intent> started = new HashMap<>();
        tapAll(grid, started);
        return started;
    }

    private static void assertOpens(Map<String, Intent> started, String entry, Class<?> activity) {
        // The entry name is the failure message; an entry that started nothing fails with a
        // NullPointerException instead.
        assertEquals(entry, activity.getName(), started.get(entry).getComponent().getClassName());
    }

    @Test
    public void webLinksOpenTheWebView() {
        // A raw Map array lets one loop body check both surfaces; each call clicks through its
        // menu afresh.
        for (Map<String, Intent> started : new Map[]{tapTouTiao(), tapJuzhen()}) {
            assertOpens(started, "城市网", WebViewAct.class);
            assertEquals("城市网", started.get("城市网").getStringExtra("title"));
            assertEquals("http://www.example.com/city", started.get("城市网").getStringExtra("url"));
            assertEquals("http://www.example.com/notice", started.get("公告").getStringExtra("url"));
            // An entry with no link starts nothing.
            assertNull(started.get("空链接"));
            assertOpens(started, "其他", WebViewAct.class);
            assertEquals("http://www.example.com/other", started.get("其他").getStringExtra("url"));
            // The default is true, so this passes only if the extra is present and set to false.
            assertFalse(started.get("其他").getBooleanExtra("isShowShare", true));
        }
    }

    @Test
    public void moduleEntrancesOpenTheirModules() {
        for (Map<String, Intent> started : new Map[]{tapTouTiao(), tapJuzhen()}) {
            assertOpens(started, "外卖", WaimaiMainTabAct.class);
            assertOpens(started, "超市", WaimaiMainTabAct.class);
            assertOpens(started, "团购", TMainAct.class);
            assertOpens(started, "拼团", PinTuanMainAct.class);
            assertOpens(started, "砍价", BargainGroupMainAct.class);
            assertOpens(started, "专区", AreaModularMainAct.class);
            assertOpens(started, "科技", TCKJMainTabAct.class);
            assertOpens(started, "优选", YouXuanAct.class);
            assertOpens(started, "淘宝", TaoBaoAct.class);
            assertOpens(started, "招聘", JobAct.class);
            assertOpens(started, "二手", ErShouMainAct.class);
            assertOpens(started, "房产", HouseAct.class);
            assertOpens(started, "顺风车", ShunFengCheAct.class);
            assertOpens(started, "便民", BmhyAct.class);
        }
    }

    @Test
    public void errandsNeedLogin() {
        // With no user key set, the errand entry opens login instead of its module.
        assertOpens(tapTouTiao(), "跑腿", LoginByCodeAct.class);
        assertOpens(tapJuzhen(), "跑腿", LoginByCodeAct.class);
        // USERKEY is static, so setting it switches the later taps to the logged-in route.
        ContactUtils.USERKEY = "13800000000";
        assertOpens(tapTouTiao(), "跑腿", RunHomePageAct.class);
        assertOpens(tapJuzhen(), "跑腿", RunHomePageAct.class);
    }

    @Test
    public void newsEntriesOpenSpecialAndShoujibao() {
        // Order matters: the entry at index i must carry typeId 103+i, so 晚报 at index 1 gets 104.
        String[] papers = {"日报", "晚报", "广播", "电视", "县区", "乡镇", "企业", "学校"};
        for (Map<String, Intent> started : new Map[]{tapTouTiao(), tapJuzhen()}) {
            assertOpens(started, "专题", SpecialAct.class);
            assertEquals("专题", started.get("专题").getStringExtra("typeName"));
            for (int i = 0; i < papers.length; i++) {
                assertOpens(started, papers[i], ShoujibaoAct.class);
                assertEquals(String.valueOf(103 + i), started.get(papers[i]).getStringExtra("typeId"));
                assertEquals(papers[i], started.get(papers[i]).getStringExtra("typeName"));
            }
        }
    }

    @Test
    public void miniProgramGoesToWeChatNotToAScreen() {
        // Tapping this entry records no activity intent on either surface.
        assertNull(tapTouTiao().get("小程序"));
        assertNull(tapJuzhen().get("小程序"));
    }
}
