/*
 * Shows employment items as rows of title, formatted update date and thumbnail, and reports a
 * tapped row's item to the EmploymentListListener. Data comes only through setList, which stores
 * the given list reference and redraws every row. Until setList is called, or while the list is
 * null, the count is 0 and nothing is bound. Click handling reads the same stored list at tap
 * time.
 */
package com.evladex.ekerala.sections.employement.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.List;

public class EmploymentAdapter extends RecyclerView.Adapter<EmploymentAdapter.ProductViewHolder> {
    private List<EmploymentList> mEmploymentLists;
    private EmployListInterface.EmploymentListListener mListener;
    private Context mContext;

    public EmploymentAdapter(Context context, EmployListInterface.EmploymentListListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_products_title, viewGroup, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder productViewHolder, int i) {
        EmploymentList employmentList = mEmploymentLists.get(i);
        productViewHolder.mTvTitle.setText(employmentList.getTitle());
        try {
            // If the date fails to parse, the error is printed and the date view keeps whatever
            // text it had.
            productViewHolder.mTvDate.setText(String.valueOf(Utlities.formateDateUI(employmentList.getUpdatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rows with media use the first item's thumbnail, with the placeholder passed to setImage;
        // rows without media load the placeholder drawable directly.
        if (employmentList.getMedia().size() > 0) {
            Utlities.setImage(mContext, productViewHolder.mIvImage, R.drawable.placeholder_home, employmentList.getMedia().get(0).getMediaThumbUri());
        } else {
            Glide.with(mContext).load(R.drawable.placeholder_home).into(productViewHolder.mIvImage);

        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give a count of 0.
        if (mEmploymentLists != null && mEmploymentLists.size() > 0) {
            return mEmploymentLists.size();
        }
        return 0;
    }

    public void setList(List<EmploymentList> employmentLists) {
        this.mEmploymentLists = employmentLists;
        // All rows are rebound, because no finer-grained change is known.
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mTvTitle;
        AppCompatTextView mTvDate;
        ImageView mIvImage;

        private ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder and reused as rows are recycled.
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTvDate = itemView.findViewById(R.id.tvdate);
            mIvImage = itemView.findViewById(R.id.imageView);
            mIvImage.setVisibility(View.GONE);
            // The item is looked up at click time from the adapter's current list and position. A
            // tap while a change waits for layout (NO_POSITION) is not passed on.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onEmploymentItemClick(mEmploymentLists.get(getAdapterPosition()));
            });
        }
    }
}
