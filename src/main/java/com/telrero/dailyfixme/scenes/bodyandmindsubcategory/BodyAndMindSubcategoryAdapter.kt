/*
 * Lists body and mind subcategories as rows, followed by one extra favourites row that comes after
 * the last subcategory. Notices from every category are kept in one flat list. Each category row
 * filters that list by categoryName when bound, and shows an unread marker if any matching notice
 * is unread. Clicking a category row passes its notices to actionHandler.showCategoryPosts with
 * the favourites flag false. Clicking the favourites row passes the favourited notices with the
 * flag true. When a non-English translation language is available, the favourites label is
 * translated before that row's click target is set.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindSubcategoryActions
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader

/**
 * A [RecyclerView.Adapter] for rendering contents of body and mind sub category screen.
 */
class BodyAndMindSubcategoryAdapter(
    private val parentFragment: Fragment,
    private val context: Context,
    internal val actionHandler: HandlesBodyAndMindSubcategoryActions
) : RecyclerView.Adapter<BodyAndMindSubcategoryViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private val data: MutableList<BodyAndMindSubcategory> = ArrayList()

    // Only set when the selected language is available and is not English
    private val languageTag: String? = LanguageChoicesHelper.languageSelection?.takeIf {
        LanguageLoader.isAvailable(it) && it != "en"
    }

    /**
     * languageTag is computed once, when the adapter is constructed. A language change made later
     * takes effect only in a new adapter.
     */
    val translationLanguage: String? get() = languageTag

    /**
     * Holds the notices for all categories; insertData appends to it and clearAll empties it.
     */
    internal val posts: MutableList<Notice> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindSubcategoryViewHolder {
        val view = inflater.inflate(R.layout.row_body_and_mind_sub_category, parent, false)
        return BodyAndMindSubcategoryViewHolder(view, parentFragment)
    }

    override fun onBindViewHolder(holder: BodyAndMindSubcategoryViewHolder, position: Int) {
        if (data.size == 0) {
            return
        }
        // Positions 0 to data.size-1 are categories, and the final position is the favourites row.
        // For example, 3 categories give an itemCount of 4, so position 3 is favourites.
        if (position < itemCount - 1) {
            val item = data[position]
            val postsList = ArrayList<Notice>()
            posts.forEach {
                if (it.categoryName == item.categoryName) {
                    postsList.add(it)
                }
            }

            // A category with no matching notices gets false here, so it shows no unread marker.
            val unread = postsList.any { !it.isRead }
            holder.setContent(item, unread)

            // postsList is a snapshot taken at bind time. Notices added afterwards reach this
            // listener only after the row is bound again.
            holder.itemView.setOnClickListener {
                actionHandler.showCategoryPosts(item.categoryName, postsList, false)
            }
        } else {
            // The last row is the favourites entry
            holder.showAsFavourite()

            // On this path the listener is set only inside the translation callback, and the
            // translated label is used as the category name.
            languageTag?.also { language ->
                LanguageLoader.queueTranslation(
                    parentFragment.lifecycle, language,
                    context.getString(R.string.favourites)
                ) { category ->
                    holder.itemView.setOnClickListener {
                        // Favourites are filtered when the row is clicked, not when it is bound,
                        // so changes made through updatePost are picked up.
                        val favouritesList = posts.filter { post -> post.isFavourite }
                        actionHandler.showCategoryPosts(category, favouritesList, true)
                    }
                }
            } ?: kotlin.run {
                holder.itemView.setOnClickListener {
                    val category = context.getString(R.string.favourites)
                    val favouritesList = posts.filter { post -> post.isFavourite }
                    actionHandler.showCategoryPosts(category, favouritesList, true)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for favourites. With no categories the favourites row is hidden as well.
        return if (data.size > 0) {
            data.size + 1
        } else {
            0
        }
    }

    fun insertData(categories: List<BodyAndMindSubcategory>, notices: List<Notice>) {
        // Position and count are captured before the add. For example, with 2 categories (count
        // 3), adding 1 inserts 4 - 3 = 1 row at position 2, and the favourites row moves down to
        // position 3. Starting empty, adding 2 inserts 3 rows at position 0, favourites included.
        val position = data.size
        val itemCount = itemCount
        data.addAll(categories)
        notifyItemRangeInserted(position, this.itemCount - itemCount)
        // Notices are appended as given, with no check for duplicate uuids.
        this.posts.addAll(notices)
    }

    fun updatePost(uuid: String, isFavourite: Boolean) {
        // Only the first notice with a matching uuid is changed. An unknown uuid changes nothing,
        // but every row is still redrawn.
        this.posts.firstOrNull { it.uuid == uuid }?.also { post ->
            post.isFavourite = isFavourite
        }
        notifyDataSetChanged()
    }

    fun clearAll() {
        // The count must be read before clearing, because itemCount becomes 0 once data is empty.
        val itemCount = itemCount
        data.clear()
        posts.clear()
        notifyItemRangeRemoved(0, itemCount)
    }
}
