/*
 * Lists the name and value custom fields of a directory contact from a list fixed at construction.
 * Each row shows exactly one of two cards. A value that fully matches the web URL pattern gets a
 * "view" card that opens it with ACTION_VIEW. Any other value is shown as text, and the text card
 * opens the dialer only when the value matches the phone pattern.
 */
package com.telrero.dailyfixme.adapters

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhCustomeFieldBinding
import com.telrero.dailyfixme.models.CustomFields
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

class DirectoryCustomFieldAdapter(
    private val fields: List<CustomFields>) :
    RecyclerView.Adapter<DirectoryCustomFieldAdapter.VoteViewHolder>() {

    inner class VoteViewHolder(val binding: VhCustomeFieldBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteViewHolder {
        return VoteViewHolder(
            VhCustomeFieldBinding.inflate( LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = fields.size
    override fun onBindViewHolder(holder: VoteViewHolder, position: Int) {
        val item = fields[position]
        with(holder.binding) {

            // Every row after the first gets a 5dp gap above its title.
            if (position > 0){
                val layoutParams = customFieldTitle.layoutParams
                        as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 5.toDp(root.context)
                customFieldTitle.layoutParams = layoutParams
            }

            customFieldTitle.text = item.name
            val value = item.value
            // Both cards are hidden first so that a recycled holder shows only the card chosen
            // below.
            customTextCardView.gone()
            customIntentCardView.gone()

            if (Patterns.WEB_URL.matcher(value).matches()){
                customIntentCardView.visible()
                customIntentCardView.setOnClickListener {
                    val uri = Uri.parse(value)
                    val intent = Intent(Intent.ACTION_VIEW,
                        if (uri.scheme == null) Uri.parse("http://$value") else uri)
                    root.context.startActivity(intent)
                }
                "${root.context.getString(R.string.view)} ${item.name}".also {
                    customIntent.text = it
                }
            }else {
                customTextCardView.visible()
                customText.text = value
                // The listener is cleared so a holder reused from a phone row does not keep
                // dialing an old number.
                customTextCardView.setOnClickListener(null)
                if (Patterns.PHONE.matcher(value).matches()){
                    customTextCardView.setOnClickListener {
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in
                        // but does not place the call.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
                        root.context.startActivity(intent)
                    }
                }

            }
        }
    }
}
