/*
 * Adapts a list of label strings for a spinner: the closed spinner shows a data-bound label row,
 * while each open drop-down row uses the platform's simple_spinner_dropdown_item with plain text.
 * When built as a priority spinner, the closed label also gets a priority drawable and colours
 * chosen from its own text. Every closed view built by getView reports taps to the
 * OnCustomSpinnerTapped listener.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.LayoutChecklistDropDownBinding
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.scenes.checklists.applyPriorityColorsNoBackground

class CustomChecklistSpinnerAdapter (
    context: Context,
    items: List<String>,
    val listener: OnCustomSpinnerTapped,
    private val isPrioritySpinner: Boolean
) : ArrayAdapter<String>(context, 0, items) {


    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The closed view is built by createViewFromResource; the click listener is set again on
        // every call, replacing the one from an earlier bind of a recycled view.
        val view  = createViewFromResource(position,
            convertView,parent, R.layout.layout_checklist_drop_down)
        view.setOnClickListener{
            listener.onTapped()
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if(view == null){
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        }

       // view is non-null here because it was either recycled or inflated just above; text1 is the
       // TextView id inside the platform drop-down layout.
       val textView = view!!.findViewById<TextView>(android.R.id.text1)
        textView.text = getItem(position)
        return view
    }

    private fun createViewFromResource(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        resource: Int
    ): View {
        val view: View
        val binding: LayoutChecklistDropDownBinding

        // The binding is kept in the view's tag so a recycled view can be rebound without
        // inflating again; any convertView passed in must therefore carry a
        // LayoutChecklistDropDownBinding tag, or the cast fails.
        if(convertView == null){
            val layoutInflater = LayoutInflater.from(this.context)
            binding =
                DataBindingUtil.inflate(layoutInflater, resource, parent, false)
            view = binding.root
            view.tag = binding
        }else{
            view  = convertView
            binding = convertView.tag as LayoutChecklistDropDownBinding
        }

        with(binding.textDropDownLabel){
            text = getItem(position)

            if(isPrioritySpinner) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this,
                    R.drawable.checklist_priority_drawable, 0,0,0)
                // The priority is looked up from the visible label text, so labels must be ones
                // ChecklistPriority.getPriorityFromUiLabel recognises.
                applyPriorityColorsNoBackground(
                    this,
                    ChecklistPriority.getPriorityFromUiLabel(getItem(position))
                )
            }
        }

        return view
    }


    /**
     * Callback used by getView to report a tap on the closed spinner.
     */
    interface OnCustomSpinnerTapped{
        fun onTapped()
    }
}
