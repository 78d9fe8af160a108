/*
 * Shows category titles in a RecyclerView, one item_textview row per category, and hands the
 * tapped row's category to the listener's onItemClickListener. The list arrives through
 * setEmployeeList and is held by reference. Later changes to it show only after another notify.
 */
package com.evladex.ekerala.sections.employees.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.sections.employees.EmployeesListener;

import java.util.ArrayList;

public class EmployeesCategoryAdapter extends RecyclerView.Adapter<EmployeesCategoryAdapter.ItemViewHolder> {
    /**
     * Null until setEmployeeList is called. getItemCount reports zero until then, so no row is
     * bound against it.
     */
    private ArrayList<EmployeesCategoryList> mEmployeesCategoryList;
    private EmployeesListener.EmployeesListListener mListener;
    public EmployeesCategoryAdapter(EmployeesListener.EmployeesListListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so the list is non-null here.
        EmployeesCategoryList mEmployeesCategory = mEmployeesCategoryList.get(position);
        holder.mTitle.setText(mEmployeesCategory.getTitle());
    }

    @Override
    public int getItemCount() {
        // Null and empty are treated alike: both give zero rows.
        if (mEmployeesCategoryList !=null&& mEmployeesCategoryList.size()>0)
            return mEmployeesCategoryList.size();
        else return 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Passing null empties the
     * view.
     */
    public void setEmployeeList(ArrayList<EmployeesCategoryList> categoryLists) {
        mEmployeesCategoryList=categoryLists;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mTitle;
        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_textview must contain tvTitle, or setText in onBindViewHolder fails on a null
            // view.
            mTitle=itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, so the item matches the row's current place
                // in the list. A click at NO_POSITION, while an update is pending, is let go.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClickListener(mEmployeesCategoryList.get(getAdapterPosition()));
            });
        }
    }
}
