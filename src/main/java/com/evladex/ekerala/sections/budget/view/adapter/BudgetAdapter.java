/*
 * Shows one row per BudgetListData, each with the same fund icon and the item's year as text, and
 * reports row clicks to IBudgetView as an adapter position. The list reference is stored without
 * copying, and the fragment builds a new adapter each time it swaps lists.
 */
package com.evladex.ekerala.sections.budget.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.budget.BudgetListData;
import com.evladex.ekerala.sections.budget.BudgetListeners;

import java.util.ArrayList;

public class BudgetAdapter extends RecyclerView.Adapter<BudgetAdapter.BudgetViewHolder> {

    private BudgetListeners.IBudgetView mListener;
    private ArrayList<BudgetListData> mDataList;

    public BudgetAdapter(BudgetListeners.IBudgetView mListener, ArrayList<BudgetListData> mDataList) {
        this.mListener = mListener;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public BudgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textimagehv, parent, false);
        return new BudgetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BudgetViewHolder holder, int position) {
        // The icon is set on every bind, so a recycled holder always shows the fund drawable.
        holder.mImageLogo.setImageResource(R.drawable.ic_fundsgreen);
        holder.mBudgetDate.setText(mDataList.get(position).getYear());
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, so the constructor must be given a non-null list.
        return mDataList.size();
    }

    class BudgetViewHolder extends RecyclerView.ViewHolder {
        TextView mBudgetDate;
        ImageView mImageLogo;

        BudgetViewHolder(@NonNull View itemView) {
            super(itemView);
            mBudgetDate = itemView.findViewById(R.id.tv_sync_text);
            mImageLogo = itemView.findViewById(R.id.iv_sync_text_icon);

            // The listener is attached once per holder, and getAdapterPosition is read at click
            // time. A recycled holder therefore reports the row it currently shows rather than the
            // one it was created for.
            itemView.setOnClickListener(v -> mListener.onRecyclerClick(getAdapterPosition()));
        }
    }
}
