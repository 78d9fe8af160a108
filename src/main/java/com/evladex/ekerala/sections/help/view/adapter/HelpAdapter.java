/*
 * Turns two parallel arrays of string and drawable resource ids into list rows, each showing a
 * text and an icon. A tap on a row is forwarded to the given listener with that row's adapter
 * position.
 */
package com.evladex.ekerala.sections.help.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.help.HelpListiner;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {

    private int[] mTitlelist;
    private int[] mImages;
    private Context mContext;
    private HelpListiner mListiner;

    public HelpAdapter(int[] mTitlelist, int[] mImages, Context mContext, HelpListiner mListiner) {
        this.mTitlelist = mTitlelist;
        this.mImages = mImages;
        this.mContext = mContext;
        this.mListiner = mListiner;
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // attachToParent is false because RecyclerView attaches each row itself.
       View view = LayoutInflater.from(mContext).inflate(R.layout.item_textimagehv, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        // setText with an int treats it as a string resource id. mImages must be at least as long
        // as mTitlelist, or this index goes out of bounds.
        holder.mTitle.setText(mTitlelist[position]);
        holder.imageView.setImageResource(mImages[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the titles alone.
        return mTitlelist.length;
    }

    class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        ImageView imageView;

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle=itemView.findViewById(R.id.tv_sync_text);
            imageView=itemView.findViewById(R.id.iv_sync_text_icon);
            // getAdapterPosition can return NO_POSITION (-1) during an update, and that value
            // reaches the listener without a check.
            itemView.setOnClickListener(v -> mListiner.onRecyclerClick(getAdapterPosition()));
        }
    }

}
