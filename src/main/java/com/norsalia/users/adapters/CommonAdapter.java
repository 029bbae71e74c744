/*
 * Base for RecyclerView lists whose rows all share one layout. onCreateViewHolder inflates
 * layoutId into a ViewHolder, and onBindViewHolder passes each row's item to the subclass's
 * convert. The row count follows whatever list is currently held.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norsalia.users.ui.ViewHolder;

import java.util.List;

/**
 * 单一布局的通用列表适配器，子类在convert中绑定每行
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int layoutId;
    private List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Only swaps the list reference. Nothing is redrawn until the caller notifies the adapter of
     * the change.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Removes the item from the backing list and animates just that row. The position must be in
     * range, or the list throws.
     */
    public void remove(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
