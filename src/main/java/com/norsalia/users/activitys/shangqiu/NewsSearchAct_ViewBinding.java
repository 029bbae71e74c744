/*
 * Binds the six NewsSearchAct view fields to views in the layout by id, using ButterKnife's Utils.
 * Each lookup fails if its view is absent or has another type. unbind sets the fields back to
 * null, so the activity must not touch its views afterwards.
 */
package com.norsalia.users.activitys.shangqiu;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.widget.wraplayout.WrapLayout;
import com.norsalia.users.R;

public class NewsSearchAct_ViewBinding<T extends NewsSearchAct> implements Unbinder {
  protected T target;

  /**
   * source is the inflated layout; target receives the views, and the target's field names appear
   * in any lookup error.
   */
  public NewsSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'searchEt'", EditText.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", TextView.class);
    target.llcSearchHistory = Utils.findRequiredViewAsType(source, R.id.llcSearchHistory, "field 'llcSearchHistory'", LinearLayout.class);
    target.tvHistoryClear = Utils.findRequiredViewAsType(source, R.id.tvHistoryClear, "field 'tvHistoryClear'", TextView.class);
    target.wrapContent = Utils.findRequiredViewAsType(source, R.id.wrapContent, "field 'wrapContent'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchEt = null;
    target.searchIv = null;
    target.llcSearchHistory = null;
    target.tvHistoryClear = null;
    target.wrapContent = null;

    // Dropping target marks these bindings as cleared.
    this.target = null;
  }
}
