/*
 * Shows business contacts in a RecyclerView, with a letter header placed before the first contact
 * of each initial letter. businessContacts keeps every contact ever inserted, while
 * groupedBusinessContacts is the displayed list of headers and contacts in input order, without
 * sorting. filterList and reset both clear the displayed list and rebuild it through
 * groupContacts, then refresh the whole list. shouldReset compares the displayed size with the
 * size recorded at the first non-empty grouping. Hidden contacts stay in the list but are
 * collapsed to zero height, so positions stay aligned with the data.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhDirectoryHeaderBinding
import com.telrero.dailyfixme.databinding.VhDirectoryItemBinding
import com.telrero.dailyfixme.models.BusinessContact
import com.telrero.dailyfixme.scenes.directory.DirectoryView
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

/**
 * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
 */
const val HEADER = 0
const val CONTACT_ITEM = 1

class DirectoryAdapter(
    val directoryView: DirectoryView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val groupedBusinessContacts = mutableListOf<BusinessContact>()
    private val businessContacts = mutableListOf<BusinessContact>()
    /**
     * Recorded only once, at the first grouping that produces entries, and then used by
     * shouldReset.
     */
    private var originalGroupedBusinessContactsSize = 0

    /**
     * Calling this again appends to what is already grouped, so a contact whose letter already has
     * a header is added at the end rather than after that header.
     */
    fun insertDirectory(contacts: List<BusinessContact>) {
        businessContacts.addAll(contacts)
        groupContacts(contacts)
        notifyDataSetChanged()
    }

    private fun groupContacts(list: List<BusinessContact>) {
        list.forEach { contact ->
            val firstLetter = contact.title.first().toString().uppercase()
            // A new header copies hideBusinessContact from the contact that creates it, so if the
            // first "A" contact is hidden, the "A" header stays hidden even when later "A"
            // contacts are shown.
            addHeaderIfNecessary(firstLetter, contact.hideBusinessContact)
            groupedBusinessContacts.add(contact)
        }
        // For example, a first insert of contacts "Acme", "Ace" and "Bolt" gives header A, Acme,
        // Ace, header B, Bolt, so 5 is recorded.
        if (originalGroupedBusinessContactsSize == 0 && groupedBusinessContacts.isNotEmpty()){
            originalGroupedBusinessContactsSize = groupedBusinessContacts.size
        }
    }

    private fun addHeaderIfNecessary(firstLetter: String, hideBusinessContact: Boolean) {
        // The existing headers are found by scanning the whole displayed list and comparing
        // letters without regard to case.
        if (
            groupedBusinessContacts.none { contact ->
                contact.isHeader && contact.title.equals(firstLetter, ignoreCase = true)
            }
        ) {
            groupedBusinessContacts.add(createHeader(firstLetter).apply {
                this.hideBusinessContact = hideBusinessContact
            })
        }
    }

    private fun createHeader(alphabet: String) =
        BusinessContact().apply {
            title = alphabet
            isHeader = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            // These views are inflated without a parent, so onBindViewHolder sets their layout
            // params itself.
            val binding = VhDirectoryHeaderBinding.inflate(LayoutInflater.from(parent.context))
            HeaderViewHolder(binding)
        } else {
            val binding = VhDirectoryItemBinding.inflate(LayoutInflater.from(parent.context))
            ContactViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = groupedBusinessContacts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        val item = groupedBusinessContacts[position]
        // New params are built on every bind so margins left over from a recycled view's earlier
        // position do not carry over.
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        if (!item.hideBusinessContact) {
            holder.itemView.visible()
            layoutParams.marginStart = context.resources
                .getDimension(R.dimen.padding_regular).toInt()
            layoutParams.marginEnd = context.resources
                .getDimension(R.dimen.padding_regular).toInt()
            when (holder) {
                is HeaderViewHolder -> {
                    layoutParams.topMargin = 20.toDp(context)
                    holder.bind(item.title)
                }
                is ContactViewHolder -> {
                    // Position 0 gets no top gap, and only the last entry gets the 20dp bottom
                    // margin.
                    if (position > 0) {
                        layoutParams.topMargin = 10.toDp(context)
                    }
                    holder.bind(item)
                    if (position == groupedBusinessContacts.size - 1) {
                        layoutParams.bottomMargin = 20.toDp(context)
                    }
                }
            }
        }else{
            // Hidden entries keep their position but take no space.
            holder.itemView.gone()
            layoutParams.height = 0
        }


        holder.itemView.layoutParams = layoutParams
    }

    override fun getItemViewType(position: Int): Int {
        return if (groupedBusinessContacts[position].isHeader) HEADER
        else CONTACT_ITEM
    }

    inner class HeaderViewHolder(val binding: VhDirectoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(alphabet: String) {
            binding.directoryPLaceholder.text = alphabet
        }
    }

    inner class ContactViewHolder(val binding: VhDirectoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(businessContact: BusinessContact) {
            with(binding) {
                // glideBuilder is null exactly when imageUrl is null; in that case any earlier
                // image load on this recycled view is cleared, and the initials placeholder is
                // shown on a coloured background.
                val glideBuilder = businessContact.imageUrl?.let { imageUrl ->
                    directoryPLaceholder.gone()
                    Glide.with(root.context).load(imageUrl)
                        .into(binding.imageDirectory)

                }

                if (glideBuilder == null) {
                    Glide.with(root.context).clear(binding.imageDirectory)
                    binding.directoryPLaceholder.visible()
                    binding.imageDirectory.setBackgroundColor(
                        root.context.getColor(R.color.quote_category_border)
                    )
                    binding.directoryPLaceholder.text =
                        getInitials(businessContact.title)
                }

                name.text = businessContact.title


                directoryCardView.setOnClickListener {
                    directoryView.showDirectoryDetail(businessContact)
                }
            }
        }

        /**
         * With more than two words, the initials are the first letters of the first two words;
         * otherwise only the first letter is used. For example, "Acme Pipe Co" gives "AP", while
         * "Acme Pipe" gives "A".
         */
        private fun getInitials(text: String): String {
            val words = text.split(" ")
            return if (words.size > 2) {
                words.take(2).joinToString("") { it.first().toString().uppercase() }
            } else {
                words.first().first().toString().uppercase()
            }
        }
    }

    /**
     * Matches the text anywhere in the title, ignoring case, across all inserted contacts; an
     * empty search matches every contact. The recorded original size is not changed.
     */
    fun filterList(
        searchText: String
    ) {
        val filteredList = businessContacts
            .filter { contact -> contact.title.contains(searchText, ignoreCase =  true) }
            .toMutableList()
        with(groupedBusinessContacts){
            clear()
            groupContacts(filteredList)
        }

        notifyDataSetChanged()
    }

    fun reset() {
        groupedBusinessContacts.clear()
        groupContacts(businessContacts)
        notifyDataSetChanged()
    }

    /**
     * This is true whenever the displayed count differs from the first grouped count, so a filter
     * that keeps the same number of entries reports false.
     */
    fun shouldReset(): Boolean {
        return originalGroupedBusinessContactsSize != groupedBusinessContacts.size
    }
}
