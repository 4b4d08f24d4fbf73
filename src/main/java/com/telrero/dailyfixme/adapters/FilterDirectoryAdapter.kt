/*
 * Shows the 26 letters A to Z as toggleable filter cards for a directory. Letters missing from
 * availableAlphabets are drawn disabled. Tapping an available letter adds it to or removes it from
 * selectedAlphabets, the selection shared by all holders, and restyles the card. resetViewHolders
 * and setSelectedAlphanetsFromViewModel change that list without notifying the adapter, so
 * off-screen rows pick up the change when they are next bound.
 */
package com.telrero.dailyfixme.adapters

import android.graphics.Color.BLACK
import android.graphics.Color.LTGRAY
import android.graphics.Color.WHITE
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.VhAlphabetItemBinding
import com.telrero.dailyfixme.scenes.directory.filter.DirectoryFilterView
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

class FilterDirectoryAdapter(
		val directoryFilterView: DirectoryFilterView,
		val availableAlphabets: List<String>
) : RecyclerView.Adapter<FilterDirectoryAdapter.AlphabetViewHolder>() {

	private val alphabetList= ('A'..'Z').map { it.toString() }
	val selectedAlphabets = mutableListOf<String>()

	fun resetViewHolders(recyclerView: RecyclerView) {
		selectedAlphabets.clear()
		// Only attached children are restyled here; rows bound later read the now empty selection
		// in bind.
		for (i in 0 until recyclerView.childCount) {
			val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
			if (holder is AlphabetViewHolder) {
				holder.resetState()
			}
		}
	}

	fun setSelectedAlphanetsFromViewModel(selectedList: List<String>) {
		selectedAlphabets.clear()
		selectedAlphabets.addAll(selectedList)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlphabetViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = VhAlphabetItemBinding.inflate(inflater, parent, false)
		return AlphabetViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return alphabetList.size
	}

	override fun onBindViewHolder(holder: AlphabetViewHolder, position: Int) {
		val value = alphabetList[position]
		holder.bind(value)
	}

	inner class AlphabetViewHolder(val binding: VhAlphabetItemBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(value: String) {
			binding.letter.text = value
			if (availableAlphabets.contains(value)) {
				binding.alphabetCardView.isEnabled = true
				// Selection state is re-derived from the shared list on each bind, because
				// recycled holders keep the previous letter's styling.
				if (selectedAlphabets.contains(value)) selectedState() else resetState()
				binding.alphabetCardView.setOnClickListener {
					updateSelectedAlphabets(value)
				}
			} else {
				disableFields()
			}
		}

		fun updateSelectedAlphabets(value: String) {
			// E.g. tapping C with [A] selected gives [A, C] and black styling; tapping C again
			// removes it and restores the white card.
			val alphabetIndex = selectedAlphabets.indexOfFirst { str -> str == value }
			if (alphabetIndex == -1) {
				selectedAlphabets.add(value)
				selectedState()
			} else {
				selectedAlphabets.removeAt(alphabetIndex)
				resetState()
			}
		}

		fun selectedState() {
			// The view is notified on every move into the selected style, which includes binding a
			// letter that is already selected, not only taps.
			directoryFilterView.onViewHolderItemClick()
			binding.alphabetCardView.setCardBackgroundColor(BLACK)
			binding.alphabetCardView.strokeColor = BLACK
			binding.letter.setTextColor(WHITE)
			visible(binding.allContactImg)
		}

		fun resetState() {
			if (availableAlphabets.contains(binding.letter.text)) {
				with(binding) {
					alphabetCardView.setCardBackgroundColor(WHITE)
					alphabetCardView.strokeColor = BLACK
					alphabetCardView.strokeWidth = 1.toDp(root.context)
					letter.setTextColor(BLACK)
					gone(allContactImg)
				}
			} else {
				disableFields()
			}
		}

		fun disableFields() {
			with(binding) {
				alphabetCardView.isEnabled = false
				alphabetCardView.strokeColor = LTGRAY
				letter.setTextColor(LTGRAY)
				gone(allContactImg)
			}
		}
	}
}
