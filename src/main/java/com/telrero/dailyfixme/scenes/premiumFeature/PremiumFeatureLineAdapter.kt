/*
 * Shows a list of feature strings in a RecyclerView, one row each, with a checkmark tinted by the
 * colour resource given to the constructor. Each bind resolves that colour through the row's own
 * context.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R

class PremiumFeatureLineAdapter(private val lines: List<String>, @ColorRes
                                private val tintColor: Int) : RecyclerView.Adapter<PremiumFeatureLineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_premium_feature_line,
            parent, false))
    }

    override fun getItemCount(): Int {
        return lines.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.bind(context, tintColor, lines[position])
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private val checkmark: ImageView = view.findViewById(R.id.checkmark)
        private val featureLine: TextView = view.findViewById(R.id.prem_feature_line)

        fun bind(context: Context, @ColorRes color: Int, featureLineText: String) {
            // The resource id is resolved to an ARGB value first; passing the raw id to
            // setColorFilter would be taken as a colour itself.
            checkmark.setColorFilter(ContextCompat.getColor(context, color))
            featureLine.text = featureLineText
        }
    }
}
