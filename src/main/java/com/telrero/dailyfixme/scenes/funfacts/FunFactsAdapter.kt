/*
 * Feeds fun facts to a RecyclerView as an endlessly looping list and supports removing one fact
 * with a single cached undo. removeItem caches the fact and its index, undoRemoveItem puts it back
 * at that index, and resetFunFactCache drops the cache.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.FunFact

class FunFactsAdapter(
    private val parentFragment: Fragment,
    context: Context,
) : RecyclerView.Adapter<FunFactViewHolder>() {
    var cacheFunFact: Pair<FunFact, Int>? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val data: MutableList<FunFact> = mutableListOf()
    private val max = Int.MAX_VALUE

    var allowUndo = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunFactViewHolder {
        val view = inflater.inflate(R.layout.row_fun_facts, parent, false)
        return FunFactViewHolder(view)
    }

    override fun onBindViewHolder(holder: FunFactViewHolder, position: Int) {
        holder.setContent(getItem(position), parentFragment)
    }

    // With more than one fact the list loops endlessly; positions wrap around in getItem
    override fun getItemCount(): Int = if (data.size > 1) max else data.size
    fun getItem(index: Int) = data[index % data.size]
    /**
     * Middle of the looped range, which gives a start point with room to scroll either way; with
     * three facts it is 1073741823, which getItem maps to index 0.
     */
    fun getMedian() = itemCount / 2
    /**
     * Matches by uuid rather than equality; an unknown uuid leaves both data and cache untouched,
     * and each removal overwrites the previously cached entry.
     */
    fun removeItem(fact: FunFact) {
        val newData = data.find { it.uuid == fact.uuid }
        newData?.let { funFact ->
            val position = data.indexOfFirst { it.uuid == fact.uuid }
            cacheFunFact = Pair(funFact, position)
            data.remove(funFact)
            notifyDataSetChanged()
        }
    }

    /**
     * Turns off further undo through allowUndo; the cache itself stays set until resetFunFactCache
     * is called.
     */
    fun undoRemoveItem() {
        allowUndo = false
        cacheFunFact?.let {
            data.add(it.second, it.first)
        }
        notifyDataSetChanged()
    }

    fun resetFunFactCache() {
        cacheFunFact = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun insertData(funFacts: List<FunFact>) {
        data.clear()
        data.addAll(funFacts)
        notifyDataSetChanged()
    }
}
