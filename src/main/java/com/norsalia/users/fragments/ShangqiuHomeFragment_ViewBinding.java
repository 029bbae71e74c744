/*
 * Links the fragment's tab bar, pager and search row fields to views found by id in the inflated
 * layout, failing if a view is absent or of the wrong type. unbind nulls those fields again and
 * can only run once.
 */
package com.norsalia.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.users.R;

public class ShangqiuHomeFragment_ViewBinding<T extends ShangqiuHomeFragment> implements Unbinder {
  protected T target;

  public ShangqiuHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpager = null;
    target.searchLl = null;
  }
}
