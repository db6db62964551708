/*
 * Lists a shop's referred orders in a RecyclerView, one refer_client_item row per ReferalModel,
 * showing a serial number, the order id, the creation date and the order price. The adapter reads
 * the constructor's list directly, so changes to that list appear only after the adapter is
 * notified.
 */
package com.example.elitemaker_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.elitemaker_master.R;
import com.example.elitemaker_master.ReferalModel;

import java.util.ArrayList;

public class RefferedClientAdapter extends RecyclerView.Adapter<RefferedClientAdapter.MyViewHolder> {
    private ArrayList<ReferalModel> list;
    private Context mContext;

    public RefferedClientAdapter(ArrayList<ReferalModel> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refer_client_item, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        ReferalModel model = list.get(i);

        // The serial is the position plus one, so the first row shows 1. Adding an empty string
        // turns the number into text, because setText with a bare int is treated as a string
        // resource id.
        holder.srTv.setText((i+1)+"");
        holder.orderTv.setText(model.getOrderId()+"");
        holder.dateTv.setText(model.getCreatedData());
        holder.priceTv.setText(model.getOrderPrice()+"");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView srTv, orderTv, dateTv, priceTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            srTv = itemView.findViewById(R.id.srTv);
            orderTv = itemView.findViewById(R.id.orderTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            // The price goes into the view whose id is amountTv, although the field is named
            // priceTv.
            priceTv = itemView.findViewById(R.id.amountTv);
        }
    }
}
