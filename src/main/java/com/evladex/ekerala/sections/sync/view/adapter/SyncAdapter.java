/*
 * Shows each sync row as its title, its icon and a status area, reading the list it was given on
 * every bind. The status string picks what is visible: a progress indicator while PROCESSING, a
 * status image once INSERTED, and neither for INITIAL or INSERTION_FAILED. The list is held by
 * reference, so the owner changes statuses in place and then notifies the adapter.
 */
package com.evladex.ekerala.sections.sync.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.sync.SyncData;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class SyncAdapter extends RecyclerView.Adapter<SyncAdapter.SyncViewHolder> {
    private ArrayList<SyncData> mDataList;

    public SyncAdapter(ArrayList<SyncData> mDataList){
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public SyncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new SyncViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sync_data,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SyncViewHolder holder, int position) {
        holder.mTitle.setText(mDataList.get(position).getmTitle());
        holder.mIcon.setImageResource(mDataList.get(position).getmIcon());

        // Statuses are compared ignoring case. Each branch sets both views, because a recycled
        // holder keeps whatever visibility the row it showed before had.
        if (mDataList.get(position).getmSyncStatus().equalsIgnoreCase("INITIAL")){
            holder.mStatusImage.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);

        }else if (mDataList.get(position).getmSyncStatus().equalsIgnoreCase("PROCESSING")){
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mStatusImage.setVisibility(View.GONE);

        }else if (mDataList.get(position).getmSyncStatus().equalsIgnoreCase("INSERTED")){
            holder.mProgress.setVisibility(View.GONE);
            holder.mStatusImage.setVisibility(View.VISIBLE);

        }else if (mDataList.get(position).getmSyncStatus().equalsIgnoreCase("INSERTION_FAILED")){
            holder.mStatusImage.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the four item views once per holder, so binding does no view lookups.
     */
    class SyncViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView mTitle;
        ImageView mIcon,mStatusImage;
        AVLoadingIndicatorView mProgress;

        SyncViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_sync_text);
            mIcon = itemView.findViewById(R.id.iv_sync_text_icon);
            mStatusImage = itemView.findViewById(R.id.iv_sync_status_icon);
            mProgress = itemView.findViewById(R.id.progressBar_sync);
        }
    }
}
