/*
 * Shows one row per development year, each with the year text and the same growth icon, and
 * reports row taps to the view as adapter positions. The adapter keeps the list reference it was
 * given, so the row count follows that list. The fragment builds a new adapter whenever it swaps
 * lists.
 */
package com.evladex.ekerala.sections.development.views.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListData;
import com.evladex.ekerala.sections.development.DevelopmentListeners;

import java.util.ArrayList;

public class DevelopmentListAdapter extends RecyclerView.Adapter<DevelopmentListAdapter.DevelopmentViewHolder> {

    /**
     * The same list object the caller passed in. getItemCount reads its size on each call.
     */
    private ArrayList<DevelopmentListData> mDevelopmentListData;
    private DevelopmentListeners.IDevelopmentView iDevelopmentView;

    public DevelopmentListAdapter(ArrayList<DevelopmentListData> mDevelopmentListData, DevelopmentListeners.IDevelopmentView iDevelopmentView) {
        this.mDevelopmentListData = mDevelopmentListData;
        this.iDevelopmentView=iDevelopmentView;
    }

    @NonNull
    @Override
    public DevelopmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new DevelopmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textimagehv, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull DevelopmentViewHolder holder, int position) {
        holder.mDevelopmentYear.setText(mDevelopmentListData.get(position).getYear());
        // Set on every bind, so every row shows the same icon whatever the item.
        holder.mImageviewdevelopment.setImageResource(R.drawable.ic_growth);


    }

    @Override
    public int getItemCount() {
        return mDevelopmentListData.size();
    }




    class DevelopmentViewHolder extends RecyclerView.ViewHolder{
        TextView mDevelopmentYear;
        ImageView mImageviewdevelopment;
        public DevelopmentViewHolder(@NonNull View itemView) {
            super(itemView);
            mDevelopmentYear=itemView.findViewById(R.id.tv_sync_text);
            mImageviewdevelopment=itemView.findViewById(R.id.iv_sync_text_icon);
            // Set once per holder. The position is read at tap time, so a recycled holder reports
            // the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
                    // change is pending. Such a click is let go.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        iDevelopmentView.onRecyclerViewClick(getAdapterPosition());
                }
            });
        }
    }

}
