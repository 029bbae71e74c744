/*
 * Connects TouTiaoFragment's annotated fields to views in its inflated layout. The constructor
 * looks up each view by id and writes it straight into the target, failing if a view is missing or
 * is not of the expected class. Because the fields are assigned directly, they must keep these
 * names and types and stay reachable from this package. unbind nulls the same fields and drops the
 * target, so the fragment holds no view references afterwards.
 */
package com.norsalia.users.fragments.shangqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.IndicatorView;
import com.norsalia.users.ui.RectIndicatorView;
import com.youth.banner.Banner;

public class TouTiaoFragment_ViewBinding<T extends TouTiaoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TouTiaoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vpMenu, "field 'vpMenu'", ViewPager.class);
        target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlvNews, "field 'rlvNews'", RecyclerView.class);
        target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'tvSeeAll'", TextView.class);
        // The two indicators are separate views with different classes and ids, and neither can
        // stand in for the other.
        target.entranceIndicator1 = Utils.findRequiredViewAsType(source, R.id.entranceIndicator1, "field 'entranceIndicator1'", RectIndicatorView.class);
        target.entranceIndicator = Utils.findRequiredViewAsType(source, R.id.entranceIndicator, "field 'entranceIndicator'", IndicatorView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.banner = null;
        target.vpMenu = null;
        target.rlvNews = null;
        target.tvSeeAll = null;
        target.entranceIndicator1 = null;
        target.entranceIndicator = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
