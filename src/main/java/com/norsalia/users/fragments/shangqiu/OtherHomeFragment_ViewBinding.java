/*
 * Binds and releases the four views that OtherHomeFragment marks with @BindView. The constructor
 * looks up each one by id in the given root view and stores it on the fragment, and unbind clears
 * them again.
 */
package com.norsalia.users.fragments.shangqiu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.youth.banner.Banner;

public class OtherHomeFragment_ViewBinding<T extends OtherHomeFragment> implements Unbinder {
  protected T target;

  public OtherHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or of a different type, and the text names the
    // field for the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlvSecondMenu = Utils.findRequiredViewAsType(source, R.id.rlvSecondMenu, "field 'rlvSecondMenu'", RecyclerView.class);
    target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlvNews, "field 'rlvNews'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.rlvSecondMenu = null;
    target.rlvNews = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
