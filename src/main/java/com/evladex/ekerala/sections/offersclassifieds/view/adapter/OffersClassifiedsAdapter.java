/*
 * Shows offer or classified rows in a RecyclerView, one image per row. setList stores the list it
 * is given and redraws every row. onBindViewHolder then loads the first media item of each entry
 * into the row's image view.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsList;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class OffersClassifiedsAdapter extends RecyclerView.Adapter<OffersClassifiedsAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Null until setList is first called. The adapter keeps the caller's list object itself, so
     * later changes to it show after the next notify.
     */
    private ArrayList<OffersClassifiedsList> mOffersClassifiedsLists;


    public OffersClassifiedsAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advertisement, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder mItemViewHolder, final int position) {
        OffersClassifiedsList mOffersClassifiedsList = mOffersClassifiedsLists.get(position);
        // Rows with a null or empty media list get no image call.
        if (mOffersClassifiedsList.getMedia() != null && mOffersClassifiedsList.getMedia().size() > 0) {
            MediaItem mMediaItem = mOffersClassifiedsList.getMedia().get(0);
            Utlities.setImage(mContext, mItemViewHolder.mImageView, R.drawable.place_holder_detail, mMediaItem.getMediaUri());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setList is called and for an empty list.
        if (mOffersClassifiedsLists != null && mOffersClassifiedsLists.size() > 0) {
            return mOffersClassifiedsLists.size();
        } else {
            return 0;
        }
    }

    public void setList(ArrayList<OffersClassifiedsList> mOffersClassifiedsLists) {
        this.mOffersClassifiedsLists = mOffersClassifiedsLists;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // With recycling turned off, a holder is discarded rather than handed to another
            // position, so an image loaded into it never shows on a different row.
            setIsRecyclable(false);
            mImageView = itemView.findViewById(R.id.iv_image);
        }
    }
}
