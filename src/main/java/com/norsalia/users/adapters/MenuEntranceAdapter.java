/*
 * Shows one page of a paged set of menu entrances. Each instance covers the slice of the list that
 * starts at the page index times the page size, and holds at most one page of entries. Binding
 * turns a row position into an index into the full list, then fills in the name and the image
 * loaded through Tools. Clicks report that full-list index to an optional listener.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.beans.MenuResult;
import com.norsalia.users.tools.Tools;

import java.util.List;

/**
 * 首页自定义主页入口
 */
public class MenuEntranceAdapter extends RecyclerView.Adapter<MenuEntranceAdapter.EntranceViewHolder> {

    /**
     * Same list as mDatas; binding reads entries from this reference while the item count uses the
     * other.
     */
    private List<MenuResult.MenuResultBean.MenuBean> homeEntrances;
    private Context mContext;
    private List<MenuResult.MenuResultBean.MenuBean> mDatas;
    private int mPageSize;
    private final LayoutInflater mLayoutInflater;

    /**
     * Zero-based page number; multiplied by mPageSize it gives the first list index this adapter
     * shows.
     */
    private int mIndex;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        public void onClick(MenuResult.MenuResultBean.MenuBean homeEntrance, int position);
    }

    public MenuEntranceAdapter(Context context, List<MenuResult.MenuResultBean.MenuBean> datas, int Index, int pageSize){
        mContext = context;
        homeEntrances = datas;
        mPageSize = pageSize;
        mDatas = datas;
        mIndex = Index;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_home_entrance, parent, false);
        return new EntranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, final int position) {
        // position within this page plus the offset of the page
        final int pos = position + mIndex*mPageSize;
        // The view is tagged with the full-list index, not the row position.
        holder.itemView.setTag(pos);
        holder.entranceNameTextView.setText(homeEntrances.get(pos).getName());
        Tools.loadImg(mContext,Tools.getOrignalUrl(homeEntrances.get(pos).getPicture()),holder.entranceIconImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up at click time using the index captured at bind time, so
                // it reflects the list's content at that moment.
                MenuResult.MenuResultBean.MenuBean menuBean = homeEntrances.get(pos);
                if( getOnItemClickListener() != null ) {
                    getOnItemClickListener().onClick(menuBean, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A full page unless the list ends within this page: with 10 entries and page size 8, page
        // 0 shows 8 and page 1 shows 10 - 8 = 2.
        return mDatas.size() <= (mIndex + 1)*mPageSize ? mDatas.size() - mIndex*mPageSize : mPageSize;
    }

    @Override
    public long getItemId(int position) {
        // Ids are full-list indices, so they differ across pages of the same list.
        return position + mIndex*mPageSize;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {

        private ImageView entranceIconImageView;
        private TextView entranceNameTextView;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            entranceIconImageView = (ImageView) itemView.findViewById(R.id.entrance_image);
            entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
            int width = Tools.getScreenWidth(mContext)/4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity=Gravity.CENTER;
            itemView.setLayoutParams(params);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
