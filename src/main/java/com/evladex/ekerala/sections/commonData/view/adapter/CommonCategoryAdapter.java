/*
 * Shows the category list as rows of titles in a RecyclerView and reports a tapped row's
 * CommonCategoryList to the view listener. setList supplies the list, and the adapter keeps that
 * reference without copying it. Until a list is set, the adapter reports zero rows.
 */
package com.evladex.ekerala.sections.commonData.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonCategoryList;
import com.evladex.ekerala.sections.commonData.CommonDataListener;

import java.util.ArrayList;

public class CommonCategoryAdapter extends RecyclerView.Adapter<CommonCategoryAdapter.ItemViewHolder> {

    private CommonDataListener.CommonDataViewListener mListener;
    private ArrayList<CommonCategoryList> mCommonCategoryLists;

    public CommonCategoryAdapter(CommonDataListener.CommonDataViewListener mListener) {

        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_common_data_list, viewGroup, false);


        return new ItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {

        // getItemCount keeps i inside the list's bounds, as long as the caller does not change the
        // shared list without calling setList again.
        CommonCategoryList mItem = mCommonCategoryLists.get(i);

        itemViewHolder.mItemName.setText(mItem.getTitle());

    }

    @Override
    public int getItemCount() {

        // A null list and an empty list both give 0, so the RecyclerView shows nothing before the
        // first setList.
        if (mCommonCategoryLists != null && mCommonCategoryLists.size() > 0) {
            return mCommonCategoryLists.size();
        }
        return 0;
    }

    public void setList(ArrayList<CommonCategoryList> mCommonCategoryLists) {
        this.mCommonCategoryLists = mCommonCategoryLists;

        // notifyDataSetChanged rebinds every row, even when only some items changed.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mItemName;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mItemName = itemView.findViewById(R.id.tv_item_name);

            itemView.setOnClickListener(view -> {

                // getAdapterPosition gives the row's position at click time, not the position
                // captured when the row was bound. A tap while a change waits for layout
                // (NO_POSITION) is not passed on.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClickListener(mCommonCategoryLists.get(getAdapterPosition()));


            });
        }
    }
}
