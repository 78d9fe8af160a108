/*
 * Shows institution names as rows in a RecyclerView and turns row taps into position callbacks on
 * an IInstitutionView. Each row is inflated from item_textimagehv and gets the name of the item at
 * its position plus the same fixed icon. When tapped, the holder passes its current adapter
 * position to onRecyclerClick.
 */
package com.evladex.ekerala.sections.institution.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionDataDetails;
import com.evladex.ekerala.sections.institution.view.InstitutionListener;

import java.util.ArrayList;

public class InstitutionListAdapter extends RecyclerView.Adapter<InstitutionListAdapter.InstitutionViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified of them. Its size is the row count.
     */
    private ArrayList<InstitutionDataDetails> mInstitutionListData;
    private InstitutionListener.IInstitutionView iInstitutionView;

    public InstitutionListAdapter(ArrayList<InstitutionDataDetails> instituliondetails, InstitutionListener.IInstitutionView iInstitutionView) {
        this.mInstitutionListData = instituliondetails;
        this.iInstitutionView = iInstitutionView;
    }

    @NonNull
    @Override
    public InstitutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textimagehv, parent, false);
        return new InstitutionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstitutionViewHolder holder, int position) {
        holder.mInstitutionName.setText(mInstitutionListData.get(position).getName());
        holder.mImageViewInstitution.setImageResource(R.drawable.ic_universitygreen);


    }

    @Override
    public int getItemCount() {
        return mInstitutionListData.size();
    }

    class InstitutionViewHolder extends RecyclerView.ViewHolder {
        TextView mInstitutionName;
        ImageView mImageViewInstitution;

        InstitutionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused each time onBindViewHolder binds
            // a new position.
            mInstitutionName = itemView.findViewById(R.id.tv_sync_text);
            mImageViewInstitution = itemView.findViewById(R.id.iv_sync_text_icon);
            // getAdapterPosition can be NO_POSITION (-1) during a pending layout, and such a tap is
            // not passed on.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    iInstitutionView.onRecyclerClick(getAdapterPosition());
            });
        }
    }

}
