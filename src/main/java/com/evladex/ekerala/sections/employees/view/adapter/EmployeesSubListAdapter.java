/*
 * Shows employees in a RecyclerView, each row with a name, a prefixed phone number and a phone
 * icon. Tapping the icon hands that row's employee to the listener's onPhoneCallClick. Only the
 * icon has a click handler, so a tap elsewhere on the row does nothing in this adapter. The list
 * is set by reference through setEmployeesList and read both on bind and on click.
 */
package com.evladex.ekerala.sections.employees.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.sections.employees.EmployeesListener;

import java.util.ArrayList;

public class EmployeesSubListAdapter extends RecyclerView.Adapter<EmployeesSubListAdapter.ItemViewHolder> {
    private ArrayList<EmployeesList> mEmployeesLists;
    /**
     * Used only to read the phone prefix string resource while binding.
     */
    private Context mContext;
    private EmployeesListener.EmployeesListListener mListener;
    public EmployeesSubListAdapter(Context context, EmployeesListener.EmployeesListListener listener) {
        mListener=listener;
        mContext=context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textphoneview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        EmployeesList mEmployeesList=mEmployeesLists.get(position);
        holder.mUserName.setText(mEmployeesList.getName());
        // Joins the prefix resource and the phone with one space. For example, prefix P and phone
        // 12345 give "P 12345".
        holder.mPhoneNumber.setText(String.format("%s %s",mContext.getString(R.string._91),mEmployeesList.getPhone()));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so onBindViewHolder never runs without data.
        if (mEmployeesLists !=null&&mEmployeesLists.size()>0)
            return mEmployeesLists.size();
        else return 0;
    }
    /**
     * Stores the caller's list rather than a copy and redraws all rows. Passing null empties the
     * view.
     */
    public void setEmployeesList(ArrayList<EmployeesList> mEmployeesLists) {
        this.mEmployeesLists=mEmployeesLists;
        notifyDataSetChanged();
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mUserName,mPhoneNumber;
        ImageView mImageView;
        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_textphoneview. A missing id leaves its field null, and
            // the row fails on first use.
            mUserName= itemView.findViewById(R.id.bloodbank_username_atv);
            mPhoneNumber= itemView.findViewById(R.id.bloodbank_userphone_atv);
            mImageView=itemView.findViewById(R.id.bloodbank_phone_iv);
            // The position is read at click time, so the employee handed on matches the row's
            // current place in the list. A click at NO_POSITION, while an update is pending, is
            // let go.
            mImageView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onPhoneCallClick(mEmployeesLists.get(getAdapterPosition()));
            });
        }
    }
}
