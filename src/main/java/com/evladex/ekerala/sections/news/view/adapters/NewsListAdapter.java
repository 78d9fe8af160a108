/*
 * Shows NewsList entries in a RecyclerView and reports row clicks to the view listener. One of two
 * row layouts is picked by the mode given at construction. Each row shows the title and the
 * formatted update date, plus the description in mode 0, and a cover image that Glide loads from
 * the first image-type media item, or a placeholder when there is none. Until setList supplies a
 * list, the adapter reports no items; setList keeps the given list itself and redraws every row.
 */
package com.evladex.ekerala.sections.news.view.adapters;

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
import com.evladex.ekerala.models.relam.MediaItem;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemViewHolder> {

    private Context mContext;
    private NewsListInterface.NewsListViewListener mListener;
    private List<NewsList> mNewsListList;
    /**
     * 0 picks layout_products and shows the short description; any other value picks
     * item_news_list and rounds the image corners.
     */
    private int Mode;
    public NewsListAdapter(Context context, NewsListInterface.NewsListViewListener listViewListener, int mode) {
        this.mContext = context;
        this.mListener = listViewListener;
        this. Mode=mode;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (Mode==0){
            view= inflater.inflate(R.layout.layout_products,parent,false);
        }else {
            view = inflater.inflate(R.layout.item_news_list,parent,false);
        }

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Rebuilt on every bind; holds only this row's image media, in their original order.
        ArrayList<MediaItem> mMediaItems = new ArrayList<>();
        NewsList newsList = mNewsListList.get(position);

        if (Mode==0){
            holder.mTvShortDesc.setText(newsList.getDescription());
        }

        holder.mTvTitle.setText(newsList.getTitle());
        try {
            // A date that fails to parse is logged, and the date view is not set on this bind.
            holder.mTvDate.setText(String.valueOf(Utlities.formateDateUI(newsList.getUpdatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Collecting the image media items of this news entry.
        if (newsList.getMedia().size() > 0) {
            for (int i = 0; i < newsList.getMedia().size(); i++) {
                // The match ignores case, so "IMAGE" and "Image" both count and other types are
                // skipped.
                if (newsList.getMedia().get(i).getMediaType().toLowerCase().equals("image")) {
                    mMediaItems.add(newsList.getMedia().get(i));
                }
            }
        }
        // Loading Cover Image to Main View
        if (mMediaItems.size() > 0) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.placeholder(R.drawable.placeholder_home);
            // For modes other than 0, transforms replaces the earlier centerCrop with a center
            // crop followed by corners rounded with a 16-pixel radius.
            if (Mode!=0){
                options.transforms(
                        new CenterCrop(),
                        new RoundedCorners(16));
            }
            Glide.with(mContext).load("http://media.example" + mMediaItems.get(0).getMediaThumbUri())
                    .apply(options)
                    .into(holder.mIvImage);
        } else {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_home);
            // The placeholder is loaded through Glide too, so a recycled row's earlier image
            // request on this view is replaced rather than left to finish.
            Glide.with(mContext).load(R.drawable.placeholder_home).apply(options).into(holder.mIvImage);
        }
    }

    public void setList(ArrayList<NewsList> newsList) {
        this.mNewsListList=newsList;
        // Every row is redrawn. Later changes to the caller's list appear only after another
        // notify.
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        // Null and empty both give 0, so nothing is bound before setList.
        if (mNewsListList != null && mNewsListList.size() > 0) {
            return mNewsListList.size();
        } else {
            return 0;
        }
    }

    /**
     * Inner rather than static, so the click handler can reach mListener and the adapter's current
     * list.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView mTvTitle;
        AppCompatTextView mTvShortDesc;
        AppCompatTextView mTvDate;
        ImageView mIvImage;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle= itemView.findViewById(R.id.tvTitle);
            // Read only in mode 0, so the other layout may lack tvShortDesc and leave this field
            // null; the other three ids must exist in both layouts.
            mTvShortDesc = itemView.findViewById(R.id.tvShortDesc);
            mTvDate = itemView.findViewById(R.id.tvdate);
            mIvImage= itemView.findViewById(R.id.imageView);
            // A click reports the item at the holder's adapter position, read from the current
            // list at click time. No item is reported while a pending change leaves the row
            // without a position.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(mNewsListList.get(getAdapterPosition()));
                }
            });
        }
    }
}
