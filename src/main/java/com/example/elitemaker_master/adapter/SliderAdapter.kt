/*
 * Binds a list of MyAddData to slider pages: each page inflates viewpager_item, and Glide loads
 * the entry's adImage into that page's ImageView. The item count is simply the list size.
 */
package com.example.elitemaker_master.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.elitemaker_master.R
import com.example.elitemaker_master.data.MyAddData

class SliderAdapter(
    private val list: ArrayList<MyAddData>,
    val mcontext: Context
) : RecyclerView.Adapter<SliderAdapter.MyViewHolder>() {


    /**
     * Passing false to inflate lets the RecyclerView attach the view itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.viewpager_item, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so rebinding a recycled page reuses this view without
         * searching again.
         */
        internal var imageslider = itemView.findViewById<ImageView>(R.id.image)
        internal var details: TextView? = null

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Glide fetches the image asynchronously and ties the load to mcontext's lifecycle, so binding
     * returns before the picture appears.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItems = list[position]
        Log.i("listItemszzz", ":" + listItems.adImage)
        Glide.with(mcontext).load(listItems.adImage).into(holder.imageslider!!)
    }


}
