/*
 * Shows vehicle owners, each row with a name, a phone number prefixed with +91, and a phone icon.
 * Tapping the icon passes that row's phone number, without the prefix, to
 * IVehicleView.onCallButtonClick. The adapter keeps the caller's list rather than a copy and reads
 * it on every bind and count, so later changes appear once the adapter is notified.
 */
package com.evladex.ekerala.sections.vehicle.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;

import java.util.ArrayList;

public class VehicleDetailAdapter extends RecyclerView.Adapter<VehicleDetailAdapter.VehicleDetailViewHolder> {
    private ArrayList<VehicleDetailData> mDetailDataList;
    private VehicleListeners.IVehicleView mListener;

    public VehicleDetailAdapter(ArrayList<VehicleDetailData> vehicleDetailList, VehicleListeners.IVehicleView listener) {
        this.mDetailDataList = vehicleDetailList;
        this.mListener = listener;
    }


    @NonNull
    @Override
    public VehicleDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the RecyclerView adds the row itself, and the parent only
        // supplies layout params.
        return new VehicleDetailViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_textphoneview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleDetailViewHolder holder, int i) {

        holder.mOwnerName.setText(mDetailDataList.get(i).getName());
        // For phone "9876543210" the row reads "+91 9876543210"; a null phone is formatted as "+91
        // null".
        holder.mOwnerPhone.setText(String.format("%s %s", "+91", mDetailDataList.get(i).getPhone()));
    }

    @Override
    public int getItemCount() {
        return mDetailDataList.size();
    }

    class VehicleDetailViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mOwnerName;
        AppCompatTextView mOwnerPhone;
        ImageView mPhoneImage;

        private VehicleDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused across every rebind of that holder.
            mOwnerName = itemView.findViewById(R.id.bloodbank_username_atv);
            mOwnerPhone = itemView.findViewById(R.id.bloodbank_userphone_atv);
            mPhoneImage = itemView.findViewById(R.id.bloodbank_phone_iv);
            // The position is read at click time rather than bind time, so a recycled holder
            // reports the row it currently shows. A tap while an update is pending (NO_POSITION)
            // is let go.
            mPhoneImage.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onCallButtonClick(mDetailDataList.get(getAdapterPosition()).getPhone());
            });
        }

    }
}
