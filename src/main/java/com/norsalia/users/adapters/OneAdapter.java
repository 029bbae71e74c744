package com.norsalia.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class OneAdapter extends RecyclerView.Adapter<OneViewHolder> {

    //无限加载
    private boolean isMaxInteger = false;


    protected final List<Object> mData = new ArrayList<>();
    protected final List<OneTemplate> mTemplates = new ArrayList<>();

    public OneAdapter() {
         }

    public OneAdapter(boolean isMaxInteger){
        this.isMaxInteger = isMaxInteger;
    }
    public OneAdapter register(OneTemplate template){
        mTemplates.add(template);
        return this;
    }

    /**
     * Neither setData nor addData notifies the RecyclerView, so the caller must do it.
     */
    public void setData(List<?> data){
        mData.clear();
        mData.addAll(data);
    }

    public void addData(List<?> data){
        mData.addAll(data);
    }

    public List<Object> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        if(isMaxInteger){
            // In endless mode the position wraps around the data. For example, with 3 items,
            // position 7 maps to item 1. getItemCount reports no rows while the data is empty, so
            // this never divides by zero.
            position %= mData.size();
        }
        Object data = mData.get(position);
        // The first registered template that matches wins, and its index becomes the view type. If
        // none matches, template 0 is used.
        for (int i = 0; i < mTemplates.size(); i++) {
            OneTemplate template = mTemplates.get(i);
            if (template.isMatch(position, data)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public OneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTemplates.get(viewType).getViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(OneViewHolder holder, int position) {
        if(isMaxInteger){
            position %= mData.size();
        }
        holder.bindView(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Endless mode reports Integer.MAX_VALUE rows so that scrolling never reaches an end, but
        // only once there is data to wrap around.
        return isMaxInteger && !mData.isEmpty() ? Integer.MAX_VALUE : mData.size() ;
    }
}
