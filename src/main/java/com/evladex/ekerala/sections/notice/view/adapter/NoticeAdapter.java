/*
 * Shows notices in a RecyclerView, one row per item with its title and a formatted updated-at
 * date, and with the row's thumbnail hidden. Row taps are reported by adapter position to the
 * INoticeView given at construction.
 */
package com.evladex.ekerala.sections.notice.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListDataDetails;
import com.evladex.ekerala.sections.notice.NoticeListeners;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * The caller's list is stored by reference, so later changes to it show only after the adapter
     * is notified.
     */
    private ArrayList<NoticeListDataDetails> mDataList;
    private NoticeListeners.INoticeView mListener;

    public NoticeAdapter(ArrayList<NoticeListDataDetails> noticeList, NoticeListeners.INoticeView listener) {
        this.mDataList = noticeList;
        mListener = listener;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        String mNoticeTitle = mDataList.get(position).getTitle();
        String mDate = mDataList.get(position).getUpdatedAt();
        // getUpdatedAt() must be non-null and at least 10 characters long, or this line throws.
        mDate = mDate.substring(0, 10);
        holder.mNoticeTitle.setText(mNoticeTitle);
        try {
            // The full timestamp is passed in here. On a ParseException the date view keeps
            // whatever text the recycled holder last had.
            holder.mDate.setText(Utlities.formateDateUI(mDataList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Hidden on every bind, so no row from this adapter shows the layout's image.
        holder.mImagethumb.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up its three views once for each inflated row and attaches the click handler once, not
     * on every bind.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {

        private TextView mDate, mNoticeTitle;
        private ImageView mImagethumb;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            mNoticeTitle = itemView.findViewById(R.id.tvTitle);
            mDate = itemView.findViewById(R.id.tvdate);
            mImagethumb = itemView.findViewById(R.id.imageView);
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a change is pending,
            // and such a tap is not passed on.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onRecyclerViewClick(getAdapterPosition());
                }
            });
        }
    }
}
