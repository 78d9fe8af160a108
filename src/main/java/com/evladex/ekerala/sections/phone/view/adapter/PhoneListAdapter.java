/*
 * Shows phone categories as a list with one title per row, and reports a tapped row's category to
 * the PhoneListListener. The rows come from setPhoneList, and the whole list is redrawn each time
 * it is called.
 */
package com.evladex.ekerala.sections.phone.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.sections.phone.PhoneListener;

import java.util.ArrayList;

public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.ItemViewHolder> {

    private ArrayList<PhoneCategoryList> mPhoneCategoryLists;
    private PhoneListener.PhoneListListener mListener;

    public PhoneListAdapter(PhoneListener.PhoneListListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PhoneCategoryList category = mPhoneCategoryLists.get(position);
        holder.mTitle.setText(category.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list, as before setPhoneList is first called, counts as empty. No row is then
        // bound, so get is never called on null.
        return (mPhoneCategoryLists != null && mPhoneCategoryLists.size() > 0) ? mPhoneCategoryLists.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            // The position is read when the click happens, not at bind time, so the click follows
            // the row's current place. A click at NO_POSITION, while an update is pending, is let
            // go.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClickListener(mPhoneCategoryLists.get(getAdapterPosition()));
            });
        }

    }

    public void setPhoneList(ArrayList<PhoneCategoryList> mPhoneCategoryLists) {
        // Keeps the caller's list object itself, not a copy. Changes the caller later makes to
        // that object show up at the next notify or rebind. PhoneListFragment clears such an
        // object in place on an empty server reply.
        this.mPhoneCategoryLists = mPhoneCategoryLists;
        notifyDataSetChanged();
    }

}
