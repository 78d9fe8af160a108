/*
 * Shows education category titles as a RecyclerView list and reports row taps to the view by
 * adapter position. The list is held by reference, so a caller that later changes it must notify
 * the adapter. The view then maps each position back to that same list.
 */
package com.evladex.ekerala.sections.education.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.sections.education.view.EducationListeners;

import java.util.ArrayList;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder> {

    /**
     * Shared with the caller; positions passed to onRecyclerViewClick index into this list.
     */
    private ArrayList<EducationListData> mEducationList;
    private EducationListeners.IEducationView mListener;

    public EducationAdapter(ArrayList<EducationListData> mEducationList, EducationListeners.IEducationView mListener) {
        this.mEducationList = mEducationList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public EducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false);
        return new EducationViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationViewHolder holder, int position) {
        // Only the title is shown; it is read on each bind, so a recycled holder shows its new
        // row.
        String mEducationCatName = mEducationList.get(position).getTitle();
        holder.mEducationCatName.setText(mEducationCatName);
    }

    @Override
    public int getItemCount() {
        return mEducationList.size();
    }

    /**
     * Not static, so its click handler reads the adapter's mListener directly.
     */
    class EducationViewHolder extends RecyclerView.ViewHolder {

        TextView mEducationCatName;

        EducationViewHolder(@NonNull View itemView) {
            super(itemView);
            mEducationCatName = itemView.findViewById(R.id.tvTitle);

            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while an update is
            // pending. Such a tap is let go.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerViewClick(getAdapterPosition());
            });
        }
    }
}
