/*
 * Lists vehicle categories by title and reports a tapped row's position to
 * IVehicleView.onRecyclerViewClick, leaving the view to map the position back to a category. Each
 * row shows only its title text, with the image hidden. The list given to the constructor is kept
 * as is and read directly on every bind and count.
 */
package com.evladex.ekerala.sections.vehicle.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;

import java.util.ArrayList;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder> {
    private ArrayList<VehicleCategoryData> mVehicleCategoryList;
    private VehicleListeners.IVehicleView mListener;
    protected Context mContext;

    public VehicleListAdapter(Context context, ArrayList<VehicleCategoryData> categoryLists, VehicleListeners.IVehicleView Listener) {
        this.mVehicleCategoryList = categoryLists;
        this.mListener = Listener;
        this.mContext = context;
    }


    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        return new VehicleViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_textimagevv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int i) {
        // Only the title is bound. The image is hidden once per holder and never shown, so a
        // recycled row needs no image reset here.
        holder.mVehicleType.setText(mVehicleCategoryList.get(i).getTitle());
    }

    @Override
    public int getItemCount() {
        return mVehicleCategoryList.size();
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        TextView mVehicleType;
        ImageView mVehicleImage;

        VehicleViewHolder(@NonNull View itemView) {
            super(itemView);

            mVehicleType = itemView.findViewById(R.id.bloodbank_category_tv);
            mVehicleImage = itemView.findViewById(R.id.bloodbank_category_iv);
            // GONE rather than INVISIBLE, so the image takes no space in the row.
            mVehicleImage.setVisibility(View.GONE);
            // getAdapterPosition() is read when clicked and is RecyclerView.NO_POSITION while a
            // layout update is pending; such a tap is let go.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerViewClick(getAdapterPosition());
            });
            mVehicleType = itemView.findViewById(R.id.bloodbank_category_tv);
            mVehicleImage = itemView.findViewById(R.id.bloodbank_category_iv);

            // A view keeps only its latest OnClickListener, so this one is in effect when the row
            // is tapped.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onRecyclerViewClick(getAdapterPosition());
            });
        }
    }
}
