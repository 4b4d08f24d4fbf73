/*
 * Keeps an editable list of poll answer options in options, and callers read the same list back
 * through getOptions or getNonEmptyOptions. Each row writes its text straight into its PollOptions
 * through a TextWatcher, the remove button deletes the row's option, and addOptions appends a
 * blank option. Rows at positions 0 and 1 have no remove button. disableEditingOfOption disables
 * both editing and removal, but it only affects rows when they are next bound.
 */
package com.telrero.dailyfixme.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhOptionAnswerBinding
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PollAnswerOptionAdapter : RecyclerView.Adapter<PollAnswerOptionAdapter.OptionViewHolder>() {

    var options: MutableList<PollOptions> = mutableListOf()
    /**
     * The property options already produces a JVM getter named getOptions, so JvmName gives this
     * function a different JVM name to avoid the clash.
     */
    @JvmName("optionsValue") fun getOptions(): MutableList<PollOptions> = options
    var disableEditingOfOption: Boolean = false
    @JvmName("assignDisableEditingOfOption") fun setDisableEditingOfOption(disable: Boolean) { disableEditingOfOption = disable }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            VhOptionAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(position, options[position])
    }

    inner class OptionViewHolder(
        val binding: VhOptionAnswerBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private var textWatcher: TextWatcher? = null

        fun bind(position: Int, optionValue: PollOptions) = with(binding) {

            // Removes the option at the tapped row's current position.
            removeOption.setOnClickListener {
                // adapterPosition is read at tap time because earlier removals shift rows away
                // from the position captured at bind. It is NO_POSITION while the row is being
                // removed.
                val current = adapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    options.removeAt(current)
                    notifyItemRemoved(current)
                    // Rebinds every row from the removed index onwards, so titles are renumbered
                    // and the rule for the first two rows is checked again. For example, with 4
                    // options, removing index 1 leaves a size of 3, and rows 1 and 2 are rebound.
                    notifyItemRangeChanged(current, options.size - current)

                }
            }

            this.optionEditText.isEnabled = !disableEditingOfOption

            if (position < 2 || disableEditingOfOption) {
                removeOption.gone()
            } else {
                removeOption.visible()
            }



            val string = root.context.getString(R.string.poll_option)

            // The title number is 1-based, so position 0 shows "<poll_option> 1".
            this.optionTitle.text = "$string ${position + 1}"


            // The previous watcher is detached before setText. Otherwise the text set here would
            // fire it, and each rebind of a recycled row would add one more watcher.
            textWatcher?.let { optionEditText.removeTextChangedListener(it) }
            this.optionEditText.setText(optionValue.value)

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Writes every edit into the option at this row's current position.
                override fun afterTextChanged(s: Editable?) {
                    val current = adapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        options[current].value = s.toString()
                    }
                }
            }

            optionEditText.addTextChangedListener(watcher)
            textWatcher = watcher

            return@with watcher
        }

    }


    /**
     * Returns a new list holding the same PollOptions objects. Only values equal to the empty
     * string are dropped, so an option of spaces is kept.
     */
    fun getNonEmptyOptions(): MutableList<PollOptions> {
        return options.filter { it.value.isNotEmpty() }.toMutableList()
    }

    fun addOptions() {
        options.add(PollOptions())
        // The new option always goes at the end, so its index is the new size minus one.
        notifyItemInserted(options.size - 1)
    }

    override fun getItemCount(): Int {
        return options.size
    }

}
