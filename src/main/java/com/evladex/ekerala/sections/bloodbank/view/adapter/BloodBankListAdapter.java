/*
 * Shows the blood group category names as a tappable list. Each row displays one string from the
 * supplied list. A tap reports the row's adapter position to the view, which maps it back to a
 * category.
 */
package com.evladex.ekerala.sections.bloodbank.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;

import java.util.ArrayList;

public class BloodBankListAdapter extends RecyclerView.Adapter<BloodBankListAdapter.BloodBankViewHolder> {

    /**
     * Row order follows this list, so positions given to onBloodGroupSelected index into it.
     */
    private ArrayList<String> mBloodCategoryList;
    private BloodBankInterface.IBloodView mListener;

    public BloodBankListAdapter(ArrayList<String> bloodCategoryList, BloodBankInterface.IBloodView mFragment) {
        this.mBloodCategoryList = bloodCategoryList;
        this.mListener = mFragment;
    }

    @NonNull
    @Override
    public BloodBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Inflated with attachToRoot false, since the RecyclerView adds the row view itself.
        return new BloodBankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textimagevv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BloodBankViewHolder holder, int position) {
        holder.mBloodTypeText.setText(mBloodCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return mBloodCategoryList.size();
    }

    class BloodBankViewHolder extends RecyclerView.ViewHolder {

        TextView mBloodTypeText;

        BloodBankViewHolder(@NonNull View itemView) {
            super(itemView);
            mBloodTypeText = itemView.findViewById(R.id.bloodbank_category_tv);
            // The position is read at tap time, not at bind time, so it reflects the row's current
            // place in the list.
            itemView.setOnClickListener(mView -> mListener.onBloodGroupSelected(getAdapterPosition()));
        }
    }
}
