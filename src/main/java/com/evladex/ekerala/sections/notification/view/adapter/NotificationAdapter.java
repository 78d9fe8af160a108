/*
 * Shows notifications as RecyclerView rows with a title, a formatted date and, for news items
 * only, an image loaded through Glide. The list arrives later through setList, so until then the
 * adapter reports zero rows. Row taps hand the tapped item to the NotificationViewListener given
 * at construction.
 */
package com.evladex.ekerala.sections.notification.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.notification.NotificationListener;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * This holds the very list passed to setList, not a copy, and getItemCount, binding and clicks
     * all read from it.
     */
    private ArrayList<NotificationResponse> mDataList;
    private NotificationListener.NotificationViewListener mListener;

    public NotificationAdapter(Context mContext, NotificationListener.NotificationViewListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        NotificationResponse notificationResponse = mDataList.get(position);
        holder.textViewTitle.setText(notificationResponse.getTitle());
        holder.tvdate.setText(String.valueOf(Utlities.getDate(notificationResponse.getUpdatedAt())));
        // Only a type equal to NEWS, ignoring case, gets an image, and every other type hides the
        // image view.
        if (notificationResponse.getType().equalsIgnoreCase("NEWS")) {
            if (notificationResponse.getMedia() != null) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();
                requestOptions.placeholder(R.drawable.placeholder_home);
                // The media path is appended to a fixed base address, and the image is
                // center-cropped and then given corners rounded with a 16 pixel radius.
                requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));

                Glide.with(mContext).load("http://media.example" + notificationResponse.getMedia())
                        .apply(requestOptions).into(holder.imageView);
            } else {
                // Without media the placeholder drawable itself is loaded, so a news row still
                // shows an image.
                Glide.with(mContext)
                        .load(R.drawable.placeholder_home)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_home))
                        .into(holder.imageView);
            }
        } else {
            // Holders are never recycled, so a view hidden here is not reused for a news row.
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setList, counts as zero rows.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public void setList(ArrayList<NotificationResponse> dataList) {
        this.mDataList = dataList;
        // notifyDataSetChanged rebinds every row, as no finer change information is kept.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView textViewTitle;
        AppCompatTextView tvdate;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // With recycling off, each holder stays with one row, so state set while binding, such
            // as a hidden image, does not carry over to another item.
            this.setIsRecyclable(false);

            textViewTitle = itemView.findViewById(R.id.tv_title);
            tvdate = itemView.findViewById(R.id.tv_date);
            imageView = itemView.findViewById(R.id.iv_image);
            // The position is read at click time, so the item matches the list as it is now. A tap
            // while a change is pending leaves the row without a position and reports nothing.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(mDataList.get(getAdapterPosition()));
                }
            });
        }

    }
}
