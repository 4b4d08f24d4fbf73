/*
 * Shows a list of recent text quotes as RecyclerView rows, binding each row's quote and a shared
 * action handler through data binding. The adapter keeps its own mutable list, filled once from
 * the constructor, and replaces single entries when a quote changes. It then refreshes only that
 * row.
 */
package com.telrero.dailyfixme.scenes.settingsrecentquotes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.databinding.SettingsRecentQuoteItemBinding

class RecentQuotesAdapter(
    recentTextQuotes: List<DbRecentTextQuote>,
    private val actionHandler: RecentTextQuotesActionHandler
) :
    RecyclerView.Adapter<RecentQuotesAdapter.RecentQuotesViewHolder>() {

    /**
     * A new mutable list is made here, so later replacements in updateRecentQuote change the
     * adapter's copy and not the caller's list.
     */
    private val allQuotes: MutableList<DbRecentTextQuote> = recentTextQuotes.toMutableList()

    fun updateRecentQuote(textQuote: DbRecentTextQuote) {
        // Entries are matched by uuid, not by object equality, so a copied quote with a new
        // favourite flag still finds its row; only the first match is replaced.
        val index = allQuotes.indexOfFirst { it.uuid == textQuote.uuid }
        // When no entry has this uuid, nothing changes and no row is notified.
        if (index != -1) {
            allQuotes[index] = textQuote
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentQuotesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = SettingsRecentQuoteItemBinding.inflate(layoutInflater, parent, false)

        return RecentQuotesViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return allQuotes.size
    }

    override fun onBindViewHolder(holder: RecentQuotesViewHolder, position: Int) {
        val recentTextQuote = allQuotes[position]
        holder.bind(recentTextQuote, actionHandler)
    }

    /**
     * The same handler instance is passed into every row binding, so the row layout can report
     * favourite toggles back to whoever built the adapter.
     */
    interface RecentTextQuotesActionHandler {
        fun onSaveOrRemoveAsFavorite(quote: DbRecentTextQuote)
    }

    inner class RecentQuotesViewHolder(private val itemBinding: SettingsRecentQuoteItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(recentQuote: DbRecentTextQuote, actionHandler: RecentTextQuotesActionHandler) {
            itemBinding.layoutRecentQuoteContent.setOnClickListener {
                // Tapping the content asks the adapter to rebind this row from the list, which
                // redraws it with the current quote.
                notifyItemChanged(adapterPosition)
            }

            // Data binding variable ids for the quote and the action handler
            itemBinding.run {
                setVariable(30, recentQuote)
                setVariable(2, actionHandler)
                executePendingBindings()
            }
        }
    }
}
