/*
 * Covers the search screen. An empty keyword shows a toast; any other keyword is saved to the
 * history and starts the news list with that keyword as both searchKey and typeName. The history
 * is shown newest first as chips in a WrapLayout and saved through SPreUtils under
 * NEWS_SEARCH_HISTORY, so a new instance of the screen reads it back. Searching a keyword again or
 * tapping its chip moves it to the front. chips() flattens the chip labels into one
 * space-separated string for comparison, and the last test checks the soft keyboard through the
 * InputMethodManager shadow.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.nextStarted;
import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.am.widget.wraplayout.WrapLayout;
import com.norsalia.users.activitys.NewsListAct;
import com.norsalia.users.activitys.shangqiu.NewsSearchAct;
import com.norsalia.users.db.SPreUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * News search with its history, started as the home's search bar starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static NewsSearchAct open() {
        // Started with no intent extras.
        return Robolectric.buildActivity(NewsSearchAct.class).setup().get();
    }

    private static void search(NewsSearchAct act, String key) {
        ((EditText) act.findViewById(R.id.input_search_et)).setText(key);
        act.findViewById(R.id.search_iv).performClick();
    }

    /**
     * Joins the labels with spaces in layout order, newest first, so two searches give a string
     * such as 灯会 古城.
     */
    private static String chips(NewsSearchAct act) {
        WrapLayout wrap = act.findViewById(R.id.wrapContent);
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < wrap.getChildCount(); i++) {
            keys.append(((TextView) wrap.getChildAt(i).findViewById(R.id.tv_value)).getText()).append(' ');
        }
        return keys.toString().trim();
    }

    @Test
    public void searchOpensTheListOfMatchingNews() {
        NewsSearchAct act = open();
        search(act, "");
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());

        search(act, "古城");
        Intent list = nextStarted();
        assertEquals(NewsListAct.class.getName(), list.getComponent().getClassName());
        assertEquals("古城", list.getStringExtra("searchKey"));
        // A keyword search sends an empty typeId.
        assertEquals("", list.getStringExtra("typeId"));
        assertEquals("古城", list.getStringExtra("typeName"));

        NewsListAct results = Robolectric.buildActivity(NewsListAct.class, list).setup().get();
        RecyclerView news = results.findViewById(R.id.rlvNews);
        // Two items in the backend data match the keyword.
        waitUntil(() -> news.getAdapter().getItemCount() == 2);
        TextView title = BackendRule.row(news, 0).findViewById(R.id.tvNewsTitle);
        assertEquals("古城灯会开幕", title.getText().toString());
    }

    @Test
    public void historyKeepsSearchesNewestFirstAndSurvivesAReopen() {
        NewsSearchAct act = open();
        // With no history, the section is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.llcSearchHistory).getVisibility());
        search(act, "古城");
        search(act, "灯会");
        assertEquals("灯会 古城", chips(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.llcSearchHistory).getVisibility());
        // The history is stored in shared preferences as one string that holds each keyword.
        assertTrue(((String) SPreUtils.getParam(act, "NEWS_SEARCH_HISTORY", "")).contains("灯会"));

        NewsSearchAct again = open();
        assertEquals("灯会 古城", chips(again));
        ((WrapLayout) again.findViewById(R.id.wrapContent)).getChildAt(1).performClick();
        assertEquals("古城", nextStarted().getStringExtra("searchKey"));
        assertEquals("古城 灯会", chips(again));
    }

    @Test
    public void repeatedKeywordMovesToTheFrontAndClearEmptiesTheHistory() {
        NewsSearchAct act = open();
        search(act, "古城");
        search(act, "灯会");
        // A repeated keyword is not added twice; it moves to the front.
        search(act, "古城");
        assertEquals("古城 灯会", chips(act));

        act.findViewById(R.id.tvHistoryClear).performClick();
        assertEquals(View.INVISIBLE, act.findViewById(R.id.llcSearchHistory).getVisibility());
        // Clearing also empties the stored string, so a new instance shows no history.
        assertEquals("", SPreUtils.getParam(act, "NEWS_SEARCH_HISTORY", ""));
        assertEquals(View.INVISIBLE, open().findViewById(R.id.llcSearchHistory).getVisibility());
    }

    @Test
    public void keyboardShowsOnStartAndHidesOnPause() {
        ActivityController<NewsSearchAct> controller = Robolectric.buildActivity(NewsSearchAct.class).setup();
        InputMethodManager imm = (InputMethodManager) controller.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Lets 100ms pass on the main looper so posted or delayed work, such as the keyboard
        // request, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // After the pause and the same idle, the keyboard is hidden.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
