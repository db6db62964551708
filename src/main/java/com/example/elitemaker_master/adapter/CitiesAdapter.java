/*
 * Shows each city's name in a RecyclerView, one row per entry of the list passed to the
 * constructor, using the city_item layout. Every row click goes to one shared listener, which each
 * row view picks up when its holder is built.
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
import com.example.elitemaker_master.data.Cities;

import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.MyViewHolder> {
    private Context mCtx;
    private List<Cities.CitiesData> list;
    private View.OnClickListener onItemClickListener;

    public CitiesAdapter(Context mCtx, List<Cities.CitiesData> list) {
        this.mCtx = mCtx;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_item, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {

        // If reading the entry or setting the text throws, the trace is printed and the row keeps
        // the text it had before, since holders are reused.
        try {

            holder.serviceName.setText(list.get(i).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Call this before the RecyclerView creates holders: each holder copies the listener into its
     * row view once, in its constructor, so holders built earlier keep whatever listener was set
     * then, possibly none.
     */
    public void setOnRecycleItemClick(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView serviceName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            serviceName = itemView.findViewById(R.id.serviceName);
            // Storing the holder as the tag lets the shared click listener get back from the
            // clicked View to its holder, and from there to the row's position.
            itemView.setTag(this);
            itemView.setOnClickListener(onItemClickListener);
        }
    }
}
