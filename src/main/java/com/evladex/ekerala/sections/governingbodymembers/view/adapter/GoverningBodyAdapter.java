/*
 * Renders governing-body members in a RecyclerView, one row per LevelData entry, using either a
 * vertical or a horizontal row layout chosen once at construction. Binding fills in the name,
 * designation and phone text, loads a circle-cropped photo with Glide, and hides edge dividers
 * according to row position. The view holder passes taps on the phone icon to the listener given
 * to the constructor, along with that row's phone number, so the caller decides how the call is
 * placed.
 */
package com.evladex.ekerala.sections.governingbodymembers.view.adapter;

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
import com.evladex.ekerala.models.response.governingbody.LevelData;
import com.evladex.ekerala.sections.governingbodymembers.view.GoverningBodyMembersListeners;

import java.util.ArrayList;

public class GoverningBodyAdapter extends RecyclerView.Adapter<GoverningBodyAdapter.GoverningBodyViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read it live, so changes to it
     * need an adapter notification to show.
     */
    private ArrayList<LevelData> mLevelList;
    private GoverningBodyMembersListeners.IMemberView mListener;
    private Context mContext;
    /**
     * Fixed for the adapter's life; it selects the row layout in onCreateViewHolder and the
     * divider rule in onBindViewHolder.
     */
    private boolean isVertical;


    public GoverningBodyAdapter(ArrayList<LevelData> levelList, Context context, boolean isVertical, GoverningBodyMembersListeners.IMemberView listeners) {
        this.mLevelList = levelList;
        this.mContext = context;
        this.isVertical = isVertical;
        this.mListener = listeners;

    }

    @NonNull
    @Override
    public GoverningBodyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (isVertical) {
            return new GoverningBodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_governingbody, parent, false));
        } else {
            return new GoverningBodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_governingbodyhorizontal, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GoverningBodyViewHolder holder, int i) {
        holder.mNameTxt.setText(mLevelList.get(i).getName());
        // Divider rules: with a single row both dividers are hidden. Horizontal rows hide
        // mLeadingDivider on the first row and mTrailingDivider on the last. Vertical rows hide
        // only mTrailingDivider on the last row.
        if (mLevelList.size()==1){
            holder.mTrailingDivider.setVisibility(View.GONE);
            holder.mLeadingDivider.setVisibility(View.GONE);
        }
        if (isVertical==false && i==0){
            holder.mLeadingDivider.setVisibility(View.GONE);
        }
        if (isVertical==false && i==mLevelList.size()-1){
            holder.mTrailingDivider.setVisibility(View.GONE);
        }
        if (isVertical && i==mLevelList.size()-1){
            holder.mTrailingDivider.setVisibility(View.GONE);
        }
        holder.mDesignTxt.setText(mLevelList.get(i).getDesignation());
        // Shows the stored phone after a fixed prefix and a space; the click handler passes the
        // stored value without that prefix.
        holder.mPhoneTxt.setText(String.format("%s %s", "+91", mLevelList.get(i).getPhone()));
        ArrayList<MediaItem> media = mLevelList.get(i).getMedia();
        // Only the first media item is used; a null or empty list, or a null first item, loads the
        // bundled placeholder, still circle-cropped so rows match.
        if ((media == null || media.size() == 0) || (media.get(0) == null)) {
            Glide.with(mContext).load(R.drawable.place_holder_detail).apply(RequestOptions.circleCropTransform()).into(holder.mImageIv);
        } else {
            String mediaThumbUri = media.get(0).getMediaThumbUri();
            // The thumbnail path from the response is appended unchanged to a fixed host prefix to
            // form the URL Glide loads.
            String imageurl = "http://media.example" + mediaThumbUri;
            Glide.with(mContext).load(imageurl).apply(RequestOptions.circleCropTransform()).into(holder.mImageIv);
        }
    }


    @Override
    public int getItemCount() {
        return mLevelList.size();
    }

    class GoverningBodyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mNameTxt;
        AppCompatTextView mDesignTxt;
        AppCompatTextView mPhoneTxt;
        ImageView mPhoneIv;
        ImageView mImageIv;
        View mTrailingDivider;
        View mLeadingDivider;



        /**
         * Looks up each child once so binding does no view searches; both row layouts must contain
         * all seven ids.
         */
        GoverningBodyViewHolder(@NonNull View view) {
            super(view);
            mNameTxt = view.findViewById(R.id.tv_staffName);
            mDesignTxt = view.findViewById(R.id.tv_staffDesignation);
            mPhoneTxt = view.findViewById(R.id.tv_staffPhone);
            mImageIv = view.findViewById(R.id.iv_staffImage);
            mPhoneIv = view.findViewById(R.id.iv_staffPhone);
            mTrailingDivider = view.findViewById(R.id.view_secondView);
            mLeadingDivider = view.findViewById(R.id.view_firstView);
            // The phone is read from the list at tap time using the holder's current adapter
            // position, not captured at bind, so a recycled holder reports the row it now shows.
            mPhoneIv.setOnClickListener(v -> {
                mListener.onRecyclerViewClick(getAdapterPosition(), mLevelList.get(getAdapterPosition()).getPhone());
            });
        }
    }
}
