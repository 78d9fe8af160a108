/*
 * Lists the entries of one medical category, each showing a name and a phone number with a
 * string-resource prefix. A tap on the row's phone icon is reported to the MedicalListListener.
 * Data arrives whole through setMedicalSubList, which redraws all rows. Before that call, or with
 * a null list, the adapter is empty.
 */
package com.evladex.ekerala.sections.medical.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.sections.medical.MedicalListener;

import java.util.ArrayList;

public class MedicalSubListAdapter extends RecyclerView.Adapter<MedicalSubListAdapter.ItemViewHolder> {
    private ArrayList<MedicalSubCategoryDetails> mMedicalSubList;
    private MedicalListener.MedicalListListener mListener;
    /**
     * Used only to read the phone prefix string, and held for the adapter's lifetime.
     */
    private Context mContext;

    public MedicalSubListAdapter(Context context, MedicalListener.MedicalListListener listener) {
        this.mListener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The row layout must contain the three ids looked up in ItemViewHolder. A missing icon
        // fails at holder setup, and a missing text view fails on bind.
        View view = inflater.inflate(R.layout.item_textphoneview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MedicalSubCategoryDetails item = mMedicalSubList.get(position);
        holder.mUserName.setText(item.getName());
        // The prefix and phone are joined by one space, so prefix P and phone 12345 give "P
        // 12345". A null phone shows as "null".
        holder.mPhoneNumber.setText(String.format("%s %s", mContext.getString(R.string._91), item.getPhone()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (mMedicalSubList != null && mMedicalSubList.size() > 0) {
            return mMedicalSubList.size();
        } else {
            return 0;
        }
    }

    public void setMedicalSubList(ArrayList<MedicalSubCategoryDetails> medicalDetailsList) {
        // Replaces the reference without copying the list, then rebinds every row.
        this.mMedicalSubList = medicalDetailsList;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mUserName;
        TextView mPhoneNumber;
        ImageView mImageView;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.bloodbank_username_atv);
            mPhoneNumber = itemView.findViewById(R.id.bloodbank_userphone_atv);
            mImageView = itemView.findViewById(R.id.bloodbank_phone_iv);
            // Only the phone icon is clickable, not the whole row. The position is read at click
            // time and is NO_POSITION (-1) while an update is pending; such a click is let go.
            mImageView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onPhoneCallClick(mMedicalSubList.get(getAdapterPosition()));
            });
        }
    }
}
