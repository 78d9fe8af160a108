/*
 * Shows each LocalData title as a single text row and reports taps by adapter position through
 * ILocalView.onRecyclerViewClick. The constructor keeps the list reference it is given, so the
 * owner changes that list and notifies the adapter.
 */
package com.evladex.ekerala.sections.local.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.local.locallist.LocalData;
import com.evladex.ekerala.sections.local.view.LocalListeners;

import java.util.ArrayList;

public class LocalListAdapter extends RecyclerView.Adapter<LocalListAdapter.LocalViewHolder> {
    private LocalListeners.ILocalView mListener;
    private ArrayList<LocalData> mLocalList;

    public LocalListAdapter(ArrayList<LocalData> localList, LocalListeners.ILocalView listener) {
        this.mLocalList = localList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LocalViewHolder(inflater.inflate(R.layout.item_textview,
                parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        // Only the title is bound; setText replaces any text left from a recycled row.
        String localName = mLocalList.get(position).getTitle();
        holder.mLocalName.setText(localName);
    }

    @Override
    public int getItemCount() {
        // mLocalList must be non-null; there is no check.
        return mLocalList.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {
        TextView mLocalName;

        /**
         * The click listener is attached once per inflated view, not on each bind. It reads the
         * position at tap time, so it still reports the right row after recycling.
         */
        LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            mLocalName = itemView.findViewById(R.id.tvTitle);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a layout pass. Such a
            // tap is let go.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerViewClick(getAdapterPosition());
            });
        }

    }
}
