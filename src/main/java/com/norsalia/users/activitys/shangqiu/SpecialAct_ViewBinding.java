/*
 * Binds SpecialAct's back text, back icon, title, error layout and RecyclerView to layout views by
 * id through ButterKnife's Utils. Binding must happen before SpecialAct uses these fields in
 * initView and initSecondType. unbind nulls all five fields and can be called only once.
 */
package com.norsalia.users.activitys.shangqiu;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;

public class SpecialAct_ViewBinding<T extends SpecialAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if a view is missing or has another class, rather than leaving a
   * null field.
   */
  public SpecialAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", DefineErrorLayout.class);
    target.rlvSpecial = Utils.findRequiredViewAsType(source, R.id.rlvSpecial, "field 'rlvSpecial'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backTv = null;
    target.errorLayout = null;
    target.rlvSpecial = null;
    target.backIv = null;
    target.titleTv = null;

    // Clearing target releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}
