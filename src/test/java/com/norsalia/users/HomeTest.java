/*
 * Robolectric tests that launch MainAct against the local backend from BackendRule and drive its
 * home pages. launch waits until the ViewPager has an adapter. page returns a page fragment's
 * existing view, and loaded waits until a list holds a given number of rows. assertStarted reads
 * the next started activity. Taps are checked by the activity and extras they start. Paging and
 * refresh are checked by row counts and by the queryJournalismList and queryJournalismType
 * requests the backend records, which BackendRule counts under a lock on the server.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.pull;
import static com.norsalia.users.BackendRule.row;
import static com.norsalia.users.BackendRule.text;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.users.activitys.MainAct;
import com.norsalia.users.activitys.NewsDetailAct;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.activitys.WebViewAct;
import com.norsalia.users.activitys.shangqiu.NewsSearchAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The home: its category tabs and the 头条, normal and 矩阵 pages, as MainAct hosts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private MainAct act;
    private ViewPager pager;

    @Before
    public void launch() {
        // setup takes the activity through create, start and resume. The pager adapter may still
        // be missing at that point, hence the wait.
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        pager = act.findViewById(R.id.vpager);
        waitUntil(() -> pager.getAdapter() != null);
    }

    private View page(int position) {
        // Requires getItem to return a fragment whose view already exists rather than a new one;
        // the assert makes a missing view fail at this point.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        assertTrue(view != null);
        return view;
    }

    private static RecyclerView loaded(View page, int id, int count) {
        return BackendRule.loaded(page.findViewById(id), count);
    }

    /**
     * Checks the class and the string extra of the next started activity. nextStarted removes that
     * intent, so each start can be checked only once.
     */
    private static void assertStarted(Class<?> activity, String key, String value) {
        Intent intent = nextStarted();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void homeTabsSelectPagesAndSearchOpens() {
        SlidingTabLayout tabs = act.findViewById(R.id.tab_layout);
        // Three pages. The selected title is white, the others are 0xFFC11B2D, and the selected
        // title uses a larger text size.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("本地", tabs.getTitleView(1).getText().toString());
        assertEquals(Color.WHITE, tabs.getTitleView(0).getCurrentTextColor());

        // Tapping a title moves the pager, and the colours and sizes follow the new selection.
        tabs.getTitleView(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, tabs.getTitleView(1).getCurrentTextColor());
        assertEquals(0xFFC11B2D, tabs.getTitleView(0).getCurrentTextColor());
        assertTrue(tabs.getTitleView(1).getTextSize() > tabs.getTitleView(0).getTextSize());

        // Setting the pager directly also updates the tabs, so tabs and pager stay in step both
        // ways.
        pager.setCurrentItem(2);
        assertEquals(Color.WHITE, tabs.getTitleView(2).getCurrentTextColor());
        assertEquals(0xFFC11B2D, tabs.getTitleView(1).getCurrentTextColor());

        act.findViewById(R.id.search_ll).performClick();
        assertEquals(NewsSearchAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryOfAnotherTypeGetsNoTab() {
        // Inserts a category with type 0 at index 1 of the backend's types before a second MainAct
        // launches. The pager still has three pages with 本地 at tab 1, so that category gets no
        // page.
        backend.server.data.getJSONArray("types").add(1, JSON.parseObject("{\"typeId\":\"99\",\"typeName\":\"其他\",\"type\":0,\"grade\":1}"));
        MainAct other = Robolectric.buildActivity(MainAct.class).setup().get();
        ViewPager otherPager = other.findViewById(R.id.vpager);
        waitUntil(() -> otherPager.getAdapter() != null);
        assertEquals(3, otherPager.getAdapter().getCount());
        assertEquals("本地", ((SlidingTabLayout) other.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
    }

    @Test
    public void touTiaoShowsMenuPagesAndNewsThatOpenDetails() {
        View page = page(0);
        // Waits for ten news rows, then for the menu pager: three menu pages and a visible first
        // indicator.
        RecyclerView news = loaded(page, R.id.rlvNews, 10);
        ViewPager menu = page.findViewById(R.id.vpMenu);
        waitUntil(() -> menu.getAdapter() != null);
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.entranceIndicator1).getVisibility());

        // row scrolls the list to the position and waits until that row has been laid out before
        // returning its view.
        View first = row(news, 0);
        assertEquals("古城灯会开幕", text(first, R.id.tvNewsTitle));
        assertEquals("4人评论", text(first, R.id.tvCommentCount));
        first.performClick();
        assertStarted(NewsDetailAct.class, "id", "n1");

        // See all opens NewsListAct for typeId 1 and typeName 今日商丘. searchKey must be an empty
        // string, not absent.
        page.findViewById(R.id.tvSeeAll).performClick();
        Intent all = nextStarted();
        assertEquals(NewsListAct.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("typeId"));
        assertEquals("", all.getStringExtra("searchKey"));
        assertEquals("今日商丘", all.getStringExtra("typeName"));
    }

    @Test
    public void newsRowTemplateFollowsThePictureCount() {
        RecyclerView news = loaded(page(0), R.id.rlvNews, 10);
        // n1 has one picture, n2 three, n3 none
        assertTrue(row(news, 0).findViewById(R.id.ivNews) != null);
        RecyclerView pictures = row(news, 1).findViewById(R.id.rlvIv);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // A row without pictures keeps a hidden picture list and has no ivNews, unlike the
        // one-picture row.
        assertEquals(View.GONE, row(news, 2).findViewById(R.id.rlvIv).getVisibility());
        assertNull(row(news, 2).findViewById(R.id.ivNews));
    }

    @Test
    public void pagingStopsAtTheReportedCountAndRestartsOnRefresh() {
        View page = page(0);
        // News pages come ten at a time up to 25 in all: load more gives 10, 20, then 25 rows. A
        // fourth load more must send no new queryJournalismList request and keep 25 rows.
        RecyclerView news = loaded(page, R.id.rlvNews, 10);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        loaded(page, R.id.rlvNews, 20);
        pull(refresh, false);
        loaded(page, R.id.rlvNews, 25);
        int requests = backend.count("queryJournalismList");
        pull(refresh, false);
        // settle waits for any request that might have gone out to arrive before the counts are
        // compared.
        BackendRule.settle();
        assertEquals(requests, backend.count("queryJournalismList"));
        assertEquals(25, news.getAdapter().getItemCount());

        // Pulling down reloads page 1 with ten rows, and load more then works again, so reaching
        // the end does not block paging after a refresh.
        pull(refresh, true);
        loaded(page, R.id.rlvNews, 10);
        assertEquals("1", backend.last("queryJournalismList").get("page"));
        pull(refresh, false);
        loaded(page, R.id.rlvNews, 20);
    }

    @Test
    public void lastMenuPageShowsOnlyTheEntriesLeft() {
        ViewPager menu = page(0).findViewById(R.id.vpMenu);
        waitUntil(() -> menu.getAdapter() != null);
        // The third menu page must hold 9 entries. Its list is found by scanning the pager's
        // children, because the pager can hold several pages at once.
        menu.setCurrentItem(2);
        waitUntil(() -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                if (((RecyclerView) menu.getChildAt(i)).getAdapter().getItemCount() == 9) return true;
            }
            return false;
        });
    }

    @Test
    public void bannerTapOpensTheNewsOrTheWebPage() {
        // The banner has two children, and the first tap opens NewsDetailAct for n1.
        Banner banner = page(0).findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        banner.performClick();
        assertStarted(NewsDetailAct.class, "id", "n1");

        // After 3 s of main-looper time the tap is expected to hit the next banner item, which
        // opens WebViewAct with that item's url and title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        banner.performClick();
        Intent web = nextStarted();
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/topic/1", web.getStringExtra("url"));
        assertEquals("网页", web.getStringExtra("title"));
    }

    @Test
    public void normalPageShowsSecondTypesAndPagedNews() {
        View page = page(1);
        // Page 1 loads three second-level types and ten news rows. A type row opens NewsListAct
        // with that type's id and name.
        RecyclerView types = loaded(page, R.id.rlvSecondMenu, 3);
        loaded(page, R.id.rlvNews, 10);
        assertEquals(2, ((Banner) page.findViewById(R.id.banner)).getChildCount());
        View type = row(types, 0);
        assertEquals("时政", text(type, R.id.tvTypeName));
        type.performClick();
        Intent list = nextStarted();
        assertEquals(NewsListAct.class.getName(), list.getComponent().getClassName());
        assertEquals("21", list.getStringExtra("typeId"));
        assertEquals("时政", list.getStringExtra("typeName"));

        // Load more stops at 12 rows here. Pulling down reloads ten rows and sends exactly one
        // more queryJournalismType request, so a refresh also reloads the types.
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        loaded(page, R.id.rlvNews, 12);
        int typeRequests = backend.count("queryJournalismType");
        pull(refresh, true);
        loaded(page, R.id.rlvNews, 10);
        waitUntil(() -> backend.count("queryJournalismType") == typeRequests + 1);
    }

    @Test
    public void juzhenPageShowsSecondTypesAndTheMenuGrid() {
        // Page 2 loads two types and a grid of 29 entries. A type row shows a title and a
        // description and opens NewsListAct for typeId 31.
        View page = page(2);
        RecyclerView types = loaded(page, R.id.rlvSecondType, 2);
        loaded(page, R.id.rlvGridType, 29);
        View type = row(types, 0);
        assertEquals("市发布", text(type, R.id.tvTitle));
        assertEquals("市政府新闻发布", text(type, R.id.tvDesc));
        type.performClick();
        assertStarted(NewsListAct.class, "typeId", "31");
        assertEquals(2, ((Banner) page.findViewById(R.id.banner)).getChildCount());

        // each pull down reloads the types and ends, so the next pull reloads again
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        for (int i = 1; i <= 2; i++) {
            // The count is read before each pull, so each pass waits for exactly one new request,
            // and settle lets the refresh finish before the next pull.
            int typeRequests = backend.count("queryJournalismType");
            pull(refresh, true);
            waitUntil(() -> backend.count("queryJournalismType") == typeRequests + 1);
            BackendRule.settle();
        }
    }
}
