/*
 * Shows one row per Datas entry with its name, and reports a tapped row's adapter position through
 * IWardView.onRecyclerClick. The listener then maps that position to its own data. The list is
 * stored as given, so any change to it by the caller must be followed by a notify call for the
 * rows to update.
 */
package com.evladex.ekerala.sections.ward.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.ward.wardList.Datas;
import com.evladex.ekerala.sections.ward.view.WardListeners;

import java.util.ArrayList;

public class WardAdapter extends RecyclerView.Adapter<WardAdapter.WardViewHolder> {
    /**
     * Held by reference, not copied; a null list would throw in getItemCount.
     */
    private ArrayList<Datas> mWardNameList;
    private WardListeners.IWardView mWardviewListiner;

    public WardAdapter(ArrayList<Datas> mWardNameList, WardListeners.IWardView mWardviewListiner) {
        this.mWardNameList = mWardNameList;
        this.mWardviewListiner = mWardviewListiner;
    }

    @NonNull
    @Override
    public WardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new WardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textimagehv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WardViewHolder holder, int position) {
        String wardName = mWardNameList.get(position).getName();
        holder.mWardName.setText(wardName);
    }

    @Override
    public int getItemCount() {
        return mWardNameList.size();
    }

    class WardViewHolder extends RecyclerView.ViewHolder {
        TextView mWardName;

        WardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name goes into the tv_sync_text view of item_textimagehv.
            mWardName = itemView.findViewById(R.id.tv_sync_text);
            // The listener is set once per holder, not on each bind, so the position is read at
            // tap time and stays right after the holder is recycled.
            itemView.setOnClickListener((v) -> {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) during a pending
                // layout change, and such a tap is not passed on.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mWardviewListiner.onRecyclerClick(getAdapterPosition());
                }
            });
        }
    }
}
