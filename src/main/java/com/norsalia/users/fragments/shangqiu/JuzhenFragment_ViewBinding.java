/*
 * Binds the fragment's four view fields by looking up their ids in the inflated view, failing if a
 * view is missing or has the wrong type. unbind nulls the same fields again.
 */
package com.norsalia.users.fragments.shangqiu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.youth.banner.Banner;

public class JuzhenFragment_ViewBinding<T extends JuzhenFragment> implements Unbinder {
  protected T target;

  public JuzhenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlvSecondType = Utils.findRequiredViewAsType(source, R.id.rlvSecondType, "field 'rlvSecondType'", RecyclerView.class);
    target.rlvGridType = Utils.findRequiredViewAsType(source, R.id.rlvGridType, "field 'rlvGridType'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.banner = null;
    target.rlvSecondType = null;
    target.rlvGridType = null;
    target.refreshLayout = null;
  }
}
