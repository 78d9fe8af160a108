/*
 * Shows staff entries one row per item, with name and designation, and reports row taps to the
 * listener by index. The adapter keeps the caller's list object itself, so the caller adds to or
 * clears that list and then notifies the adapter; the item count always follows the list's current
 * size.
 */
package com.evladex.ekerala.sections.staff.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.staff.stafflist.StaffDataDetails;
import com.evladex.ekerala.sections.staff.view.StaffListener;

import java.util.ArrayList;

/**
 * Represents {@code StaffListAdapter}
 *
 */
public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.StaffListViewHolder> {

    /**
     * Same list object the owner fills; replacing it there would leave this adapter showing the
     * old list.
     */
    private ArrayList<StaffDataDetails> mStaffList;
    /**
     * Receives the row index of every tap that has a valid adapter position.
     */
    private StaffListener.IStaffView mListener;

    public StaffListAdapter(ArrayList<StaffDataDetails> mStaffList, StaffListener.IStaffView listener) {
        this.mStaffList = mStaffList;
        mListener = listener;
    }

    @NonNull
    @Override
    public StaffListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_textphoneview, parent, false);
        return new StaffListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StaffListViewHolder viewHolder, int position) {
        // INVISIBLE rather than GONE, so the icon is hidden but the row keeps its space.
        viewHolder.mPhoneImage.setVisibility(View.INVISIBLE);
        viewHolder.mStaffName.setText(mStaffList.get(position).getName());
        viewHolder.mStaffDesignation.setText(mStaffList.get(position).getDesignation());
    }

    @Override
    public int getItemCount() {
        return mStaffList.size();
    }


    class StaffListViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mStaffName, mStaffDesignation;
        ImageView mPhoneImage;

        public StaffListViewHolder(@NonNull View itemView) {
            super(itemView);

            mStaffName = itemView.findViewById(R.id.bloodbank_username_atv);
            // The designation is written into the view with the userphone id; the row layout's ids
            // are used as they stand.
            mStaffDesignation = itemView.findViewById(R.id.bloodbank_userphone_atv);
            mPhoneImage = itemView.findViewById(R.id.bloodbank_phone_iv);

            // Passes the adapter position at the moment of the click, so the index is looked up in
            // the current list. A tap while a change waits for layout (NO_POSITION) is not passed
            // on.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerClick(getAdapterPosition());
            });
        }
    }
}
