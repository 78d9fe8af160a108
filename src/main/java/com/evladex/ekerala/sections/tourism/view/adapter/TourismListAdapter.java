/*
 * Shows tourism entries in a RecyclerView, one layout_tourism_item row per entry, each with a
 * title, an address and a thumbnail. setTourismList stores the list by reference and redraws every
 * row; until it is called the adapter reports zero items. Tapping a row sends the matching entry
 * to the listener given at construction.
 */
package com.evladex.ekerala.sections.tourism.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListData;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;

public class TourismListAdapter extends RecyclerView.Adapter<TourismListAdapter.TourismViewHolder> {
    private TourismListeners.TourismListListener mListener;
    private Context mContext;
    private ArrayList<TourismListData> mTourismList;

    public TourismListAdapter(Context context, TourismListeners.TourismListListener listener) {
        this.mListener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public TourismViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_tourism_item, viewGroup, false);
        return new TourismViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TourismViewHolder tourismViewHolder, int i) {
        // Rows are bound only for positions below getItemCount, which is zero while mTourismList
        // is null, so the list is set by the time this runs.
        TourismListData data = mTourismList.get(i);
        tourismViewHolder.mTvTitle.setText(data.getTitle());
        tourismViewHolder.mTvAddress.setText(data.getAddress());

        List<MediaItem> mediaItems = data.getMedia();

        // Only the first media item whose type is "image", in any letter case, sets the thumbnail
        // from its thumb URI. Example: types [pdf, Image, image] load the second item's thumbnail
        // and then stop.
        for (int index = 0; index < mediaItems.size(); index++) {
            if ((mediaItems.get(index).getMediaType().toLowerCase().equals("image"))) {
                Utlities.setImage(mContext, tourismViewHolder.mImgPicture, R.drawable.place_holder_detail, mediaItems.get(index).getMediaThumbUri());
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        if (mTourismList != null && mTourismList.size() > 0) {
            return mTourismList.size();
        }
        return 0;
    }

    public void setTourismList(ArrayList<TourismListData> listData) {
        this.mTourismList = listData;
        notifyDataSetChanged();
    }

    class TourismViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgPicture;
        TextView mTvTitle;
        TextView mTvAddress;

        private TourismViewHolder(View view) {
            super(view);
            // Holders are not reused for other positions, so a row never shows an image left over
            // from an earlier entry.
            setIsRecyclable(false);
            mImgPicture = view.findViewById(R.id.img_tourism);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvAddress = view.findViewById(R.id.tv_address);

            // The item is looked up by the holder's adapter position at click time, not at bind
            // time. A tap while a change is pending leaves no position and reports nothing.
            view.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClickListener(mTourismList.get(getAdapterPosition()));
                }
            });
        }
    }
}
