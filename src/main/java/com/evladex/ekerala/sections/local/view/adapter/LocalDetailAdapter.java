/*
 * Shows one row per LocalDetailData entry: its name, its phone numbers joined into one line, and a
 * circle-cropped image loaded with Glide. The constructor keeps the list reference it is given, so
 * the owner appends to that list and notifies the adapter to refresh rows. A tap on a row's call
 * icon passes the first number shown back through the ILocalView listener.
 */
package com.evladex.ekerala.sections.local.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.common.PhoneDetail;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailData;
import com.evladex.ekerala.sections.local.view.LocalListeners;

import java.util.ArrayList;
import java.util.List;

public class LocalDetailAdapter extends RecyclerView.Adapter<LocalDetailAdapter.LocalDetailViewHolder> {
    private LocalListeners.ILocalView mListener;
    private ArrayList<LocalDetailData> mDetailData;
    /**
     * Used as the Glide context for every image load in the rows.
     */
    protected Context mContext;

    public LocalDetailAdapter(Context context, ArrayList<LocalDetailData> detailData,  LocalListeners.ILocalView listener) {
        this.mDetailData = detailData;
        this.mListener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public LocalDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LocalDetailViewHolder(inflater.inflate(R.layout.item_local_details,
                parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull LocalDetailViewHolder holder, int position) {
        String localName = mDetailData.get(position).getName();
        holder.mLocalName.setText(localName);
        // The designation view is hidden on every bind.
        holder.mLocalDesignation.setVisibility(View.GONE);

        // Null numbers are skipped, and the rest get a "+91 " prefix. For example, ["9876", null,
        // "5432"] shows "+91 9876,+91 5432". An entry without numbers shows none.
        ArrayList<PhoneDetail> phoneDetailList =  mDetailData.get(position).getPhone();
        List<String> phoneNumbers = new ArrayList<>();
        if(phoneDetailList != null && phoneDetailList.size() != 0){
            for (PhoneDetail phoneDetail : phoneDetailList) {
                if (phoneDetail.getPhoneNumber() != null) {
                    phoneNumbers.add("+91 " + phoneDetail.getPhoneNumber());
                }
            }
        }
        // An empty list joins to an empty string, which also clears any text left over from a
        // recycled row.
        holder.mLocalPhone.setText(TextUtils.join(",", phoneNumbers));

        ArrayList<MediaItem> mediaItems = mDetailData.get(position).getMedia();
        // Only the first media item is used. A null list, an empty list or a null first item falls
        // through to the placeholder.
        if (mediaItems != null && mediaItems.size() != 0 && mediaItems.get(0) != null) {
            String mediaUrl = mediaItems.get(0).getMediaThumbUri();
            // A null or empty thumbnail path also gets the placeholder, so Glide is never asked to
            // load the bare prefix.
            if (mediaUrl == null || mediaUrl.isEmpty()) {
                Glide.with(mContext)
                        .load(R.drawable.place_holder_detail)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.mLocalImage);
            } else {
                final String BASE_URL = "http://media-host.example";
                // The thumbnail path is appended directly to the fixed prefix with no separator
                // added, so the stored path decides the final form.
                String imageUrl = BASE_URL + mediaUrl;
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.mLocalImage);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.place_holder_detail)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.mLocalImage);

        }

        // The listener captures this row's phoneNumbers and is set again on every bind, so a
        // recycled holder never dials a previous row's number. With no numbers the tap does
        // nothing; a number that is passed includes the "+91 " prefix.
        holder.mLocalCallImage.setOnClickListener(view -> {
            if (!phoneNumbers.isEmpty()) {
                mListener.onCallButtonClick(phoneNumbers.get(0));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; there is no check.
        return mDetailData.size();
    }

    /**
     * Looks up the five child views once per inflated row. item_local_details must contain every
     * id that onBindViewHolder uses.
     */
    class LocalDetailViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mLocalName, mLocalDesignation, mLocalPhone;
        ImageView mLocalCallImage, mLocalImage;

        LocalDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mLocalName = itemView.findViewById(R.id.tv_localName);
            mLocalImage = itemView.findViewById(R.id.iv_localImage);
            mLocalDesignation = itemView.findViewById(R.id.tv_localDesignation);
            mLocalPhone = itemView.findViewById(R.id.tv_localPhone);
            mLocalCallImage = itemView.findViewById(R.id.iv_localPhone);
        }

    }
}
