/*
 * Shows decisions in a RecyclerView, one row per DecisionDataDetails with its title and formatted
 * update date and no thumbnail. A row tap is passed to the IDecisionView as the adapter position.
 * setList swaps the whole backing list and redraws every row.
 */
package com.evladex.ekerala.sections.decisions.view.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.sections.decisions.DecisionListener;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class DecisionAdapter extends RecyclerView.Adapter<DecisionAdapter.ProductViewHolder> {
    /**
     * Holds the caller's list by reference. The caller's later changes are seen by the adapter,
     * but rows redraw only after a notify call.
     */
    private ArrayList<DecisionDataDetails> mDecisionList;
    private DecisionListener.IDecisionView mListener;


    public DecisionAdapter(ArrayList<DecisionDataDetails> decisionFeedList, DecisionListener.IDecisionView listener) {
        this.mDecisionList = decisionFeedList;
        this.mListener = listener;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView mDecisionTitle;
        TextView mDecisionDate;
        ImageView mImageThumb;

        ProductViewHolder(View itemView) {
            super(itemView);
            mDecisionTitle = itemView.findViewById(R.id.tvTitle);
            mDecisionDate = itemView.findViewById(R.id.tvdate);
            // The row layout's image view is not used for decisions; onBindViewHolder hides it on
            // every bind.
            mImageThumb = itemView.findViewById(R.id.imageView);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a change is pending,
            // and such a tap is not passed on.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onRecyclerViewClick(getAdapterPosition());
                }
            });
        }
    }

    @Override
    @NonNull
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_products_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        String decisionTitle = mDecisionList.get(position).getTitle();
        holder.mDecisionTitle.setText(decisionTitle);
        // A date that fails to parse is only logged, and the date view keeps whatever text the
        // recycled row held before.
        try {
            holder.mDecisionDate.setText(Utlities.formateDateUI(mDecisionList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mImageThumb.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since size is read without a check.
        return mDecisionList.size();
    }

    public void setList(ArrayList<DecisionDataDetails> data) {
        mDecisionList = data;
        // Rebinds every row rather than computing differences, so callers need no per-item
        // notifications.
        notifyDataSetChanged();
    }
}
