/*
 * Binds ShoujibaoAct's content container, title text and back button to layout views by id through
 * ButterKnife's Utils. unbind sets them back to null and refuses a second call.
 */
package com.norsalia.users.activitys.shangqiu;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ShoujibaoAct_ViewBinding<T extends ShoujibaoAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at bind time if the id is missing or the view is not of the given class.
   */
  public ShoujibaoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.titleTv = null;
    target.backIv = null;

    this.target = null;
  }
}
