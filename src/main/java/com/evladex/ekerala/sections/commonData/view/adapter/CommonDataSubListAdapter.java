/*
 * Shows sub-category items as rows with a title, a formatted update date and a thumbnail, and
 * reports a tapped row's CommonDataSubList to the view listener. setList supplies the list, and
 * the adapter keeps that reference; before that it shows zero rows. The thumbnail comes from the
 * first media item whose type is "image", ignoring case. Rows without one show the placeholder
 * drawable. Both cases load through Glide, so a recycled row's previous image is replaced.
 */
package com.evladex.ekerala.sections.commonData.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CommonDataSubListAdapter extends RecyclerView.Adapter<CommonDataSubListAdapter.ItemViewHolder> {

    private CommonDataListener.CommonDataViewListener mListener;
    private ArrayList<CommonDataSubList> mCommonDataSubLists;
    /**
     * Context handed to Glide.with; the context passed to the constructor decides which lifecycle
     * Glide ties its image requests to.
     */
    private Context mContext;

    public CommonDataSubListAdapter(Context mContext, CommonDataListener.CommonDataViewListener mListener) {

        this.mListener = mListener;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification_list, viewGroup, false);


        return new ItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {

        CommonDataSubList mItem = mCommonDataSubLists.get(i);

        // Holds only this item's image media, built fresh on each bind.
        List<MediaItem> mMediaList = new ArrayList<>();

        itemViewHolder.mTvTitle.setText(mItem.getTitle());

        // If the date cannot be parsed, the stack trace is printed and the date view's text is
        // left as it was.
        try {
            itemViewHolder.mTvDate.setText(String.valueOf(Utlities.formateDateUI(mItem.getUpdatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (mItem.getMedia().size() > 0) {
            for (int j = 0; j < mItem.getMedia().size(); j++) {

                // toLowerCase makes the match ignore case, so "Image" and "IMAGE" count too.
                // Example: media types [video, Image, image] give a two-entry list, and the
                // thumbnail comes from the second media entry.
                if (mItem.getMedia().get(j).getMediaType().toLowerCase().equals("image")) {

                    mMediaList.add(mItem.getMedia().get(j));
                }

            }

        }
        if (mMediaList.size() > 0) {

            // Only the first image is used; its thumbnail path is appended to a fixed server
            // prefix.
            Glide.with(mContext).load("http://media-server.example" + mMediaList.get(0).getMediaThumbUri())
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.placeholder_home))
                    .into(itemViewHolder.mImgView);
        } else {

            // Loading the placeholder through Glide, rather than setting it directly, also cancels
            // any request still pending on this row from an earlier binding.
            Glide.with(mContext).load(R.drawable.placeholder_home)
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.placeholder_home))
                    .into(itemViewHolder.mImgView);
        }

    }

    @Override
    public int getItemCount() {

        if (mCommonDataSubLists != null && mCommonDataSubLists.size() > 0) {
            return mCommonDataSubLists.size();
        }
        return 0;
    }

    public void setList(ArrayList<CommonDataSubList> mCommonDataSubLists) {
        this.mCommonDataSubLists = mCommonDataSubLists;

        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView mTvTitle;
        AppCompatTextView mTvDate;
        ImageView mImgView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mImgView = itemView.findViewById(R.id.iv_image);

            itemView.setOnClickListener(view -> {

                // Passes the item at the row's position at click time to the view listener. A tap
                // while a change waits for layout (NO_POSITION) is not passed on.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onSubItemClick(mCommonDataSubLists.get(getAdapterPosition()));

            });
        }
    }
}
