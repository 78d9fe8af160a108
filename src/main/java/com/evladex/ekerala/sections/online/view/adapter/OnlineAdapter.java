/*
 * Shows online-service items as rows with a title and a formatted update date and hides each row's
 * image. Taps are reported to the view by adapter position. The adapter reads the list it was
 * given directly, so whoever changes that list must notify the adapter.
 */
package com.evladex.ekerala.sections.online.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineDetailData;
import com.evladex.ekerala.sections.online.onlineListInterface;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.ProductViewHolder> {


    /**
     * The caller's list itself is kept, not a copy, and getItemCount follows its current size.
     */
    private ArrayList<OnlineDetailData> mDataList;

    private onlineListInterface.IOnlineView mListener;

    public OnlineAdapter(ArrayList<OnlineDetailData> data,onlineListInterface.IOnlineView listener) {
        this.mDataList = data;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_products_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        String title = mDataList.get(position).getTitle();
        holder.mOnlineTitle.setText(title);

        try {
            // If the date cannot be parsed, the exception is printed and setText is skipped, so
            // the view keeps the text it held before.
            holder.mDate.setText(Utlities.formateDateUI(mDataList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set on every bind because holders are reused; rows of this list never show the image.
        holder.mImagethumb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's mListener.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView mOnlineTitle;
        TextView mDate;
        ImageView mImagethumb;

        ProductViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null if layout_products_title lacks the id, and the first
            // setText in onBindViewHolder would then throw.
            mOnlineTitle = itemView.findViewById(R.id.tvTitle);
            mDate = itemView.findViewById(R.id.tvdate);
            mImagethumb = itemView.findViewById(R.id.imageView);
            // getAdapterPosition returns NO_POSITION (-1) if the row was removed or a change waits
            // for layout when the click is handled, and such a tap is not passed on.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerViewClick(getAdapterPosition());
            });
        }
    }
}
