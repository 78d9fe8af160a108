/*
 * Lists development entries by title and formatted update date with the row image hidden, and
 * reports row taps to the view as adapter positions. It holds the list reference given to the
 * constructor, so size and contents come from that list at bind time.
 */
package com.evladex.ekerala.sections.development.views.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleDataDetails;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class DevelopmentTitleListAdapter extends RecyclerView.Adapter<DevelopmentTitleListAdapter.DevelopmentTitleListViewHolder> {

    private ArrayList<DevelopmentTitleDataDetails> mDataList;
    private DevelopmentListeners.IDevelopmentView mListiner;
    public DevelopmentTitleListAdapter(ArrayList<DevelopmentTitleDataDetails> developmentTitleData, DevelopmentListeners.IDevelopmentView mIDevelopmentView) {
        mDataList=developmentTitleData;
        mListiner=mIDevelopmentView;
    }

    @NonNull
    @Override
    public DevelopmentTitleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses layout_products_title. attachToRoot is false because RecyclerView attaches
        // the view.
        return new DevelopmentTitleListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_title, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull DevelopmentTitleListViewHolder holder, int position) {
        String mdevelopmenttitle = mDataList.get(position).getTitle();
        String mDate=mDataList.get(position).getUpdatedAt();
        // The update string must have at least ten characters, or substring throws
        // StringIndexOutOfBoundsException and the bind fails.
        mDate=mDate.substring(0,10);
        holder.mDevelopmenttitlename.setText(mdevelopmenttitle);
        // The date view gets the full update string as formatted by Utlities.formateDateUI. If
        // that throws ParseException, the trace is printed and binding goes on without setting the
        // date view.
        try {
            holder.mDevelopmentDate.setText(Utlities.formateDateUI(mDataList.get(position).getUpdatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Hidden on every bind, so no row shows the thumbnail image.
        holder.mImagethumb.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the title, date and image views once per holder, so binds only set content.
     */
    class DevelopmentTitleListViewHolder extends RecyclerView.ViewHolder{
        TextView mDevelopmenttitlename;
        ImageView mImagethumb;
        TextView mDevelopmentDate;
        public DevelopmentTitleListViewHolder(@NonNull View itemView) {
            super(itemView);
            mDevelopmenttitlename=itemView.findViewById(R.id.tvTitle);
            mDevelopmentDate=itemView.findViewById(R.id.tvdate);
            mImagethumb=itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the adapter position, which can be NO_POSITION (-1) during layout
                    // changes; such a click is let go.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        mListiner.onRecyclerViewClick(getAdapterPosition());
                }
            });

        }
    }
}
