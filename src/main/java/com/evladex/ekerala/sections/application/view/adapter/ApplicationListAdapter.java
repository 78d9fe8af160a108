/*
 * Shows applications as rows with a title and a formatted update date, and reports the model of a
 * tapped row to the listener. The list comes in from outside through setList, which replaces the
 * whole list and redraws every row. Nothing is drawn until setList is called.
 */
package com.evladex.ekerala.sections.application.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationList;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ItemViewHolder> {
    /**
     * Stays null until setList is called; getItemCount treats null as empty, so no row is bound
     * before then.
     */
    private ArrayList<ApplicationList> mDataList;
    //listener object
    private ApplicationListener.ApplicationListListener mListener;

    public ApplicationListAdapter(ApplicationListener.ApplicationListListener mListener) {
        this.mListener = mListener;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses layout_products_title; the holder hides that layout's image view.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ApplicationList mModel = mDataList.get(position);
        holder.mTitle.setText(mModel.getTitle());
        // If the date cannot be parsed, the stack trace is printed, the date view keeps whatever
        // text it had, and binding goes on.
        try {
            holder.mDate.setText(Utlities.formateDateUI(mDataList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one, and the size otherwise.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;

    }

    public void setList(ArrayList<ApplicationList> list) {
        // The list is kept by reference, not copied, so later changes by the caller show only
        // after another notify call.
        this.mDataList = list;
        notifyDataSetChanged();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mDate;
        ImageView mImage;

        private ItemViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tvTitle);
            mDate = view.findViewById(R.id.tvdate);
            mImage = view.findViewById(R.id.imageView);
            mImage.setVisibility(View.GONE);
            // The position is read at click time, so the reported model follows the row after
            // inserts or moves. A click at NO_POSITION, while an update is pending, is let go.
            view.setOnClickListener(clickedView -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClickListener(mDataList.get(getAdapterPosition()));
            });

        }

    }
}
