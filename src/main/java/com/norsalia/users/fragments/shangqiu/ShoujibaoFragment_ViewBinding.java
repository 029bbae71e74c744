/*
 * Binds the views that ShoujibaoFragment marks with @BindView. The constructor looks up each one
 * by id in the inflated root and assigns it to the target's field, and it fails if a view is
 * missing or has another type. unbind clears those fields and then drops the target.
 */
package com.norsalia.users.fragments.shangqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.youth.banner.Banner;

public class ShoujibaoFragment_ViewBinding<T extends ShoujibaoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShoujibaoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlvNews, "field 'rlvNews'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first unbind, so calling unbind a second time
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.banner = null;
        target.rlvNews = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
