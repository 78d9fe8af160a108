/*
 * Shows one row per news entry with its title and a formatted update date, and keeps the row's
 * thumbnail hidden. A tap reports the row's adapter position through IWardView.onRecyclerClick,
 * and the listener maps it to its own list. The list is stored as given and never copied.
 */
package com.evladex.ekerala.sections.ward.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListDetails;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class WardNewsListAdapter extends RecyclerView.Adapter<WardNewsListAdapter.WardDetailViewHolder> {

    private ArrayList<WardNewsListDetails> mdetailsList;
    private WardListeners.IWardView mListiner;

    public WardNewsListAdapter(ArrayList<WardNewsListDetails> mdetailsList, WardListeners.IWardView mListiner) {
        this.mdetailsList = mdetailsList;
        this.mListiner = mListiner;
    }

    @NonNull
    @Override
    public WardDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layout_products_title supplies the title, date and image views looked up in the holder.
        return new WardDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WardDetailViewHolder holder, int position) {
        String title = mdetailsList.get(position).getTitle();
        holder.mWardnewstitle.setText(title);
        // On a ParseException the stack trace is printed and mDate is not set, so it keeps the
        // text it had before this bind, which may come from a recycled row.
        try {
            holder.mDate.setText(Utlities.formateDateUI(mdetailsList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Hidden on every bind, so a recycled row never shows an image.
        holder.mImagethumb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mdetailsList.size();
    }

    class WardDetailViewHolder extends RecyclerView.ViewHolder {
        TextView mWardnewstitle;
        ImageView mImagethumb;
        TextView mDate;

        WardDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mWardnewstitle = itemView.findViewById(R.id.tvTitle);
            mDate = itemView.findViewById(R.id.tvdate);
            mImagethumb = itemView.findViewById(R.id.imageView);
            // Set once per holder; the position is read when the tap happens, not when the row is
            // bound.
            itemView.setOnClickListener((v) -> {
                // The position can be NO_POSITION (-1) during a layout change; such a tap is not
                // passed on.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListiner.onRecyclerClick(getAdapterPosition());
                }
            });
        }
    }
}
