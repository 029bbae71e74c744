package com.norsalia.users;

import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.users.activitys.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void mainShowsTheCategoryTabs() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        ViewPager pager = act.findViewById(R.id.vpager);
        SlidingTabLayout tabs = act.findViewById(R.id.tab_layout);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("头条", tabs.getTitleView(0).getText().toString());
        assertEquals("矩阵", tabs.getTitleView(2).getText().toString());
    }
}
