/*
 * Shows medical category titles in a RecyclerView and reports a tap on a row to the
 * MedicalListListener. The list is replaced as a whole through setMedicalList, which redraws every
 * row. Until it is first called, the adapter shows nothing.
 */
package com.evladex.ekerala.sections.medical.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.sections.medical.MedicalListener;

import java.util.ArrayList;

public class MedicalListAdapter extends RecyclerView.Adapter<MedicalListAdapter.ItemViewHolder> {
    /**
     * Held by reference. Later changes the caller makes to this list show only after
     * setMedicalList or another notify call.
     */
    private ArrayList<MedicalCategoryList> mMedicalCategoryListData;
    private MedicalListener.MedicalListListener mListener;

    public MedicalListAdapter(MedicalListener.MedicalListListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_textview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // position is always within 0 to getItemCount() - 1, so the list is non-null whenever this
        // runs.
        MedicalCategoryList item = mMedicalCategoryListData.get(position);
        holder.mTitle.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (mMedicalCategoryListData != null && mMedicalCategoryListData.size() > 0) {
            return mMedicalCategoryListData.size();
        } else {
            return 0;
        }
    }

    public void setMedicalList(ArrayList<MedicalCategoryList> medicalCategoryListData) {
        this.mMedicalCategoryListData = medicalCategoryListData;
        // Rebinds every row, with no item-level animation.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            // The position is read at click time, so a click follows the current data.
            // getAdapterPosition returns NO_POSITION (-1) while an update is pending, and such a
            // click is let go.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClickListener(mMedicalCategoryListData.get(getAdapterPosition()));
            });
        }
    }
}
