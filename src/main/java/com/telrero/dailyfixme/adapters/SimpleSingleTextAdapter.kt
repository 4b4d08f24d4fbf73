/*
 * Lets a RecyclerView show the rows of a classic ListAdapter. Creating and binding a row both go
 * through the ListAdapter's getView. One optional click callback is shared by every row and
 * receives no position.
 */
package com.telrero.dailyfixme.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SimpleSingleTextAdapter(
    private val listAdapter: ListAdapter,
    private val itemClickListener: (() -> Unit)?) : RecyclerView.Adapter<SimpleSingleTextAdapter.SimpleViewHolder>() {

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleSingleTextAdapter.SimpleViewHolder {
        /**
         * viewType is passed as the position; RecyclerView's default getItemViewType is 0, so
         * every new view is built from item 0.
         */
        val view : View = listAdapter.getView(viewType, null, parent)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleSingleTextAdapter.SimpleViewHolder, position: Int) {
        // holder.itemView is passed as the convertView and the returned view is discarded, so a
        // row shows its data only if the ListAdapter fills the convertView in place.
        listAdapter.getView(position, holder.itemView, null)
        holder.itemView.setOnClickListener {
            this@SimpleSingleTextAdapter.itemClickListener?.invoke()
        }
    }

    override fun getItemCount() = listAdapter.getCount()
}
