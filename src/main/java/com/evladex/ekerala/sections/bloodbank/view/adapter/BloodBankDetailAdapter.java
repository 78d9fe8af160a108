/*
 * Shows a list of blood bank contacts, one row per entry, with name, phone number and a call icon.
 * Rows read the list the adapter was given. A tap on a row's phone icon sends that row's phone
 * number to the view through onCallButtonClick.
 */
package com.evladex.ekerala.sections.bloodbank.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;

import java.util.ArrayList;

public class BloodBankDetailAdapter extends RecyclerView.Adapter<BloodBankDetailAdapter.BloodBankViewHolder> {

    /**
     * Held by reference, so a caller that changes this list must notify the adapter itself.
     */
    private ArrayList<BloodBankDetailData> mDataList;
    private BloodBankInterface.IBloodView mListener;

    public BloodBankDetailAdapter(ArrayList<BloodBankDetailData> bloodBankDetailDataArrayList, BloodBankInterface.IBloodView mFragment) {
        this.mDataList = bloodBankDetailDataArrayList;
        this.mListener = mFragment;
    }

    @NonNull
    @Override
    public BloodBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BloodBankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textphoneview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BloodBankViewHolder holder, int position) {
        holder.mOwnerName.setText(mDataList.get(position).getName());
        // The "+91 " prefix is added only to the shown text. A phone value "9876543210" is
        // displayed as "+91 9876543210", but the call callback receives the bare value.
        holder.mOwnerPhone.setText("+91 "+mDataList.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Non-static so the click handler can reach mDataList and mListener of the enclosing adapter.
     */
    class BloodBankViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView mOwnerName, mOwnerPhone;
        ImageView mPhoneImage;

        BloodBankViewHolder(@NonNull View itemView) {
            super(itemView);
            mOwnerName = itemView.findViewById(R.id.bloodbank_username_atv);
            mOwnerPhone = itemView.findViewById(R.id.bloodbank_userphone_atv);
            mPhoneImage = itemView.findViewById(R.id.bloodbank_phone_iv);
            // The position is read at click time so it follows items moved since binding. It is
            // NO_POSITION (-1) while a layout update is pending, and such a tap is let go.
            mPhoneImage.setOnClickListener(mView -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onCallButtonClick(mDataList.get(getAdapterPosition()).getPhone());
            });
        }
    }
}
