/*
 * Lists the contacts of one phone category, showing each one's name and number. When a contact's
 * phone icon is tapped, it sends that contact to PhoneListListener.onPhoneCallClick. The rows come
 * from setPhoneSubList. The Context from the constructor is used only to read the prefix string
 * placed before each number.
 */
package com.evladex.ekerala.sections.phone.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.sections.phone.PhoneListener;

import java.util.ArrayList;

public class PhoneSubListAdapter extends RecyclerView.Adapter<PhoneSubListAdapter.ItemViewHolder> {

    private ArrayList<PhoneSubCategoryList> mPhoneSubCategoryLists;
    private PhoneListener.PhoneListListener mListener;
    private Context mContext;

    public PhoneSubListAdapter(Context context, PhoneListener.PhoneListListener mListener) {
        this.mListener = mListener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textphoneview, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PhoneSubCategoryList phoneSubCategoryList = mPhoneSubCategoryLists.get(position);
        holder.mUserName.setText(phoneSubCategoryList.getName());
        // The number text is the _91 string resource, a space, then the contact's phone, built
        // with the "%s %s" pattern. For a phone of 9876543210 the text is that prefix, one space,
        // then 9876543210. A null phone prints as the word null.
        holder.mPhoneNumber.setText(String.format("%s %s", mContext.getString(R.string._91), phoneSubCategoryList.getPhone()));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so nothing is bound before
        // setPhoneSubList is called.
        return (mPhoneSubCategoryLists != null && mPhoneSubCategoryLists.size() > 0) ? mPhoneSubCategoryLists.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mUserName, mPhoneNumber;
        ImageView mImageView;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.bloodbank_username_atv);
            mPhoneNumber = itemView.findViewById(R.id.bloodbank_userphone_atv);
            // Only the phone icon takes clicks; tapping the name or the number does nothing.
            mImageView = itemView.findViewById(R.id.bloodbank_phone_iv);
            // The position is read when the click happens, so the call goes to the row's current
            // contact. A click at NO_POSITION, while an update is pending, is let go.
            mImageView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onPhoneCallClick(mPhoneSubCategoryLists.get(getAdapterPosition()));
            });


        }

    }

    public void setPhoneSubList(ArrayList<PhoneSubCategoryList> mPhoneSubCategoryLists) {
        // Stores the given list reference, not a copy, and redraws every row.
        this.mPhoneSubCategoryLists = mPhoneSubCategoryLists;
        notifyDataSetChanged();
    }

}
