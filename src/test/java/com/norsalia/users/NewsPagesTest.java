/*
 * Starts each news screen directly with string extras through start(), which reads its varargs as
 * key and value pairs. Each test then checks titles, list rows, paging and the intents that row
 * clicks start. Lists are awaited through BackendRule.loaded with an expected row count. Paging is
 * driven by pull(), where true refreshes and false loads more, and the backend rule's recorded
 * requests show which page and type were asked for. The last test edits the backend data before
 * starting the screen, so that screen's type lookup finds nothing.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.pull;
import static com.norsalia.users.BackendRule.row;
import static com.norsalia.users.BackendRule.text;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.activitys.NewsDetailAct;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.activitys.shangqiu.ShoujibaoAct;
import com.norsalia.users.activitys.shangqiu.SpecialAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news list, special topics and 手机报 screens, started with the extras the app gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static <T extends Activity> T start(Class<T> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        // Extras are read as key and value pairs; an odd count makes the last key throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static RecyclerView loaded(Activity act, int id, int count) {
        return BackendRule.loaded(act.findViewById(id), count);
    }

    @Test
    public void newsListShowsTheTypePagesAndOpensDetails() {
        // An empty searchKey together with a typeId lists that type's news.
        NewsListAct act = start(NewsListAct.class, "typeId", "1", "searchKey", "", "typeName", "今日商丘");
        assertEquals("今日商丘", text(act.getWindow().getDecorView(), R.id.title_tv));
        RecyclerView news = loaded(act, R.id.rlvNews, 10);
        // A row with an image shows the image view, and a row without one hides it.
        assertEquals(View.VISIBLE, row(news, 1).findViewById(R.id.ivNews).getVisibility());
        assertEquals(View.GONE, row(news, 2).findViewById(R.id.ivNews).getVisibility());

        row(news, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailAct.class.getName(), detail.getComponent().getClassName());
        // The clicked row's id is passed to the detail screen as its id extra.
        assertEquals("n1", detail.getStringExtra("id"));

        act.findViewById(R.id.back_iv).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void newsListPagesToTheLastAndRefreshes() {
        NewsListAct act = start(NewsListAct.class, "typeId", "1", "searchKey", "", "typeName", "今日商丘");
        loaded(act, R.id.rlvNews, 10);
        SmartRefreshLayout refresh = act.findViewById(R.id.refreshLayout);
        // Load more: the first page gives 10 rows, the second brings the total to 20, and the
        // third adds only 5, for 25 in all.
        pull(refresh, false);
        loaded(act, R.id.rlvNews, 20);
        pull(refresh, false);
        loaded(act, R.id.rlvNews, 25);
        // The third page is the last one requested.
        assertEquals("3", backend.last("queryJournalismList").get("page"));
        pull(refresh, false);
        // Another load after the last page sends no request; settle lets pending work finish
        // before counting.
        BackendRule.settle();
        assertEquals(3, backend.count("queryJournalismList"));
        // A refresh starts again at page 1 and replaces the list with 10 rows.
        pull(refresh, true);
        loaded(act, R.id.rlvNews, 10);
        assertEquals("1", backend.last("queryJournalismList").get("page"));
    }

    @Test
    public void specialListsTheTopicsAndOpensTheirNews() {
        SpecialAct act = start(SpecialAct.class, "typeName", "专题");
        assertEquals("专题", text(act.getWindow().getDecorView(), R.id.title_tv));
        RecyclerView topics = loaded(act, R.id.rlvSpecial, 2);
        View first = row(topics, 0);
        assertEquals("商丘市委书记", text(first, R.id.tvJob));
        assertEquals("最后更新时间：2026-12-01 09:00", text(first, R.id.tvTime));
        // Each topic row shows its job, last-update time and topic count as formatted labels.
        assertEquals("专题数:3", text(first, R.id.tvNum));
        assertEquals("商丘市委副书记、市长", text(row(topics, 1), R.id.tvJob));

        first.performClick();
        Intent list = nextStarted();
        assertEquals(NewsListAct.class.getName(), list.getComponent().getClassName());
        // Clicking a topic opens the news list with that topic's own typeId and name and an empty
        // search key.
        assertEquals("51", list.getStringExtra("typeId"));
        assertEquals("书记专栏", list.getStringExtra("typeName"));
        assertEquals("", list.getStringExtra("searchKey"));
    }

    @Test
    public void shoujibaoLoadsTheMappedTypeWithBannerAndPagedNews() {
        ShoujibaoAct act = start(ShoujibaoAct.class, "typeId", "103", "typeName", "日报");
        assertEquals("日报", text(act.getWindow().getDecorView(), R.id.title_tv));
        loaded(act, R.id.rlvNews, 10);
        // The screen maps typeId 103 to type 4 before requesting the type.
        assertEquals("4", backend.last("queryJournalismType").get("type"));
        // After loading, the banner holds two child views.
        assertEquals(2, ((Banner) act.findViewById(R.id.banner)).getChildCount());
        SmartRefreshLayout refresh = act.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        // Load more adds 2 rows, reaching 12, and a refresh brings the list back to 10.
        loaded(act, R.id.rlvNews, 12);
        pull(refresh, true);
        loaded(act, R.id.rlvNews, 10);
    }

    @Test
    public void shoujibaoMapsEachTypeIdAndLeavesAnUnknownOneEmpty() {
        ShoujibaoAct act = start(ShoujibaoAct.class, "typeId", "104", "typeName", "晚报");
        loaded(act, R.id.rlvNews, 1);
        // typeId 104 is requested as type 6.
        assertEquals("6", backend.last("queryJournalismType").get("type"));

        ShoujibaoAct unknown = start(ShoujibaoAct.class, "typeId", "111", "typeName", "其他");
        // A typeId with no mapping leaves the content container without children.
        assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.content_ll)).getChildCount());
    }

    @Test
    public void shoujibaoWithoutItsTypeLoadsNoMoreAndEndsEachRefresh() {
        // Removes type 4 from the backend data before the screen starts, so the lookup for typeId
        // 103 finds no type.
        backend.server.data.getJSONArray("types").removeIf(t -> ((JSONObject) t).getIntValue("type") == 4);
        ShoujibaoAct act = start(ShoujibaoAct.class, "typeId", "103", "typeName", "日报");
        waitUntil(() -> backend.count("queryJournalismType") == 1);
        BackendRule.settle();
        SmartRefreshLayout refresh = act.findViewById(R.id.refreshLayout);
        pull(refresh, false);
        BackendRule.settle();
        // Without a type, load more sends no list request.
        assertEquals(0, backend.count("queryJournalismList"));
        // Each refresh asks for the type again, counting up from the one initial request; settle
        // lets each refresh finish before the next pull.
        for (int i = 2; i <= 3; i++) {
            // An effectively final copy that the lambda can capture.
            int typeRequests = i;
            pull(refresh, true);
            waitUntil(() -> backend.count("queryJournalismType") == typeRequests);
            BackendRule.settle();
        }
    }
}
