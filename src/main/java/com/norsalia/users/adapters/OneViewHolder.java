/*
 * Base holder whose subclasses bind one typed item. Both constructors run the init hook right
 * after the item view is set.
 */
package com.norsalia.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class OneViewHolder<D> extends RecyclerView.ViewHolder {
    public OneViewHolder(View itemView) {
        super(itemView);
        init();
    }

    public OneViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        init();
    }

    protected void init() {

    }

    @SuppressWarnings("unchecked")
    void bindView(int position, Object data) {
        bindViewCasted(position, (D) data);
    }

    protected abstract void bindViewCasted(int position, D data);
}
