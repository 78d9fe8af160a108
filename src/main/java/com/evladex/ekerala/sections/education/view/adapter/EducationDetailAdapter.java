/*
 * Lists education contacts, each row with a name, a formatted phone number and a call icon. Rows
 * are bound from a list the caller holds. A tap on the icon passes that row's stored phone to the
 * view through onCallButtonClick, leaving any dialing to the listener.
 */
package com.evladex.ekerala.sections.education.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.sections.education.view.EducationListeners;

import java.util.ArrayList;

public class EducationDetailAdapter extends RecyclerView.Adapter<EducationDetailAdapter.EducationDetailViewHolder> {

    /**
     * Held by reference; the click handler indexes it at tap time, so it must match what the
     * adapter was last notified about.
     */
    private ArrayList<EducationDetailData> mDetailDataList;
    private EducationListeners.IEducationView mListener;

    public EducationDetailAdapter(ArrayList<EducationDetailData> detailDataList, EducationListeners.IEducationView detailListener) {
        this.mDetailDataList = detailDataList;
        this.mListener = detailListener;
    }

    @NonNull
    @Override
    public EducationDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the item_textphoneview layout; the ids read in the holder must exist there, or
        // findViewById returns null and binding fails.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textphoneview, parent, false);
        return new EducationDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationDetailViewHolder holder, int position) {
        holder.mOwnerName.setText(mDetailDataList.get(position).getName());
        // The prefix is joined with a space, so phone 9876543210 shows as +91 9876543210, and a
        // null phone shows as +91 null.
        holder.mOwnerPhone.setText(String.format("%s %s", "+91", mDetailDataList.get(position).getPhone()));
    }

    @Override
    public int getItemCount() {
        return mDetailDataList.size();
    }

    public class EducationDetailViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mOwnerName, mOwnerPhone;
        /**
         * Only the icon is clickable; taps on the name or the number do nothing here.
         */
        ImageView mPhoneImage;

        public EducationDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            mOwnerName = itemView.findViewById(R.id.bloodbank_username_atv);
            mOwnerPhone = itemView.findViewById(R.id.bloodbank_userphone_atv);
            mPhoneImage = itemView.findViewById(R.id.bloodbank_phone_iv);

            // Hands over the stored phone value without the "+91" shown in the row. The position
            // is read at tap time, not bind time; a tap at NO_POSITION, while an update is
            // pending, is let go.
            mPhoneImage.setOnClickListener( v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onCallButtonClick(mDetailDataList.get(getAdapterPosition()).getPhone());
            });
        }
    }
}
