/*
 * Connects RecycleOrdersFragment's rv, refreshView and errorLayout fields to the views with
 * matching ids in the fragment's layout, and clears them again on unbind. The constructor throws
 * at once if an id is missing or its view has another type, and the message names the field.
 */
package com.norsalia.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;

/**
 * Binds the list, refresh layout and empty view of RecycleOrdersFragment, and releases them on
 * unbind.
 */
public class RecycleOrdersFragment_ViewBinding<T extends RecycleOrdersFragment> implements Unbinder {
  protected T target;

  public RecycleOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer holds the fragment after unbind.
    this.target = null;

    target.rv = null;
    target.refreshView = null;
    target.errorLayout = null;
  }
}
