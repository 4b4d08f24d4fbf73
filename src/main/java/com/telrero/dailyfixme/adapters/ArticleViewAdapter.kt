/*
 * Builds a paged article list in which plain article rows are mixed with go-premium promo rows and
 * a loading row at the end. Premium and favourite lists show only articles, plus one trailing
 * loader until the data is known to be complete. Other lists put a promo at the middle position
 * and a promo or loader in the last slot. getItemCount, getItemViewType and onBindViewHolder all
 * recompute the same layout from dataSet, dataKnownComplete and the flags, so they must change
 * together. appendData and clearData are the only methods that change the data, and each sends the
 * matching notify calls.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.ArticleGoPremiumViewHolder
import com.telrero.dailyfixme.adapters.viewholders.ArticleViewHolder
import com.telrero.dailyfixme.adapters.viewholders.LoadingIndicatorViewHolder
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import com.telrero.dailyfixme.scenes.articlelist.ArticleListPresenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

class ArticleViewAdapter(
        private val parentFragment: ArticleListFragment,
        private val parentActivity: ContainerAbstract,
        val presenter: ArticleListPresenter,
        private var isPremium: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once an append brings no new articles. After that, appends are ignored until clearData
     * resets it.
     */
    private var dataKnownComplete : Boolean = false
    val dataSet : MutableList<Article> = ArrayList()
    /**
     * The dataSet property already compiles to getDataSet() on the JVM, so this function needs a
     * different JVM name to avoid a clash.
     */
    @JvmName("dataSetValue") fun getDataSet(): MutableList<Article> = dataSet
    private var isFavourite: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            HOLDER_GO_PREMIUM -> {
                ArticleGoPremiumViewHolder.create(parentActivity, parent)
            }

            HOLDER_ARTICLE -> {
                val view = parentFragment
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.article_list_holder, parent, false)
                ArticleViewHolder(view, layout, parentActivity, presenter)
            }

            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.vh_article_loading, parent, false)
                LoadingIndicatorViewHolder(layout)
            }
        }
    }

    /**
     * Worked example for a non-premium list with 10 articles: the count is 12 (one promo row and
     * one tail row) whether or not the data is complete. An empty list that is not complete has a
     * count of 1, which is just the loader.
     */
    override fun getItemCount(): Int {

        var actualCount = dataSet.size

        actualCount = when {
            isPremium || isFavourite -> if(dataKnownComplete) actualCount else actualCount + 1
            dataKnownComplete -> actualCount + 2
            dataSet.isEmpty() -> actualCount + 1
            else -> actualCount + 2
        }

        return actualCount
    }

    /**
     * Depends on itemCount. For 12 items it gives 6, the row where the promo is inserted.
     */
    private fun median(): Int {
        return itemCount / 2
    }

    override fun getItemViewType(position: Int) : Int {
        return when {
            isPremium || isFavourite -> {
                if (dataSet.size == position) {
                    HOLDER_LOADING
                } else {
                    HOLDER_ARTICLE
                }
            }
            // With 12 items, position 6 is the middle promo, and position 11 is a loader until the
            // data is complete, then a second promo. With an empty list every slot reached here is
            // a loader.
            position == median() || position >= itemCount - 1 -> {
                when {
                    dataSet.isEmpty() -> {
                        HOLDER_LOADING
                    }
                    dataKnownComplete || position != itemCount - 1 -> {
                        HOLDER_GO_PREMIUM
                    }
                    else -> {
                        HOLDER_LOADING
                    }
                }

            }
            else -> {
                HOLDER_ARTICLE
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ArticleViewHolder)
        {
            // Rows after the middle promo are shifted back by one to find their article. For
            // example, position 7 maps to dataSet[6] and position 10 maps to dataSet[9].
            val actualPosition =
                if(isPremium || isFavourite || position < median()) position
                else position - 1

            // Out-of-range positions leave the holder unbound rather than throwing.
            val thisArticle = dataItemAt(actualPosition) ?: return

            holder.bindArticle(thisArticle, if(!isPremium && !isFavourite && position >= median()) position + 1 else position)
        }
        else if(holder is LoadingIndicatorViewHolder)
            // Passes whether the loader sits below other rows instead of being the only row.
            holder.bind(position > 0)
    }

    fun clearData()
    {
        dataKnownComplete = false
        // The count is captured before clearing, because itemCount is derived from dataSet.
        val count = itemCount
        dataSet.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun appendData(newData : List<Article>, isFavourite: Boolean) {
        // The favourite flag is updated even when the append is then skipped because the data is
        // complete.
        this.isFavourite = isFavourite
        if(dataKnownComplete) return


        // Drops articles already present using Article equality. Duplicates within newData itself
        // are not filtered.
        val addData = newData.filterNot { dataSet.contains(it) }.toCollection(ArrayList())

        // A page with nothing new marks the list complete, which changes which tail row is shown.
        if(addData.isEmpty()) {
            val itemCount = itemCount
            dataKnownComplete = true
            notifyItemRemoved(itemCount)
        }
        else {
            val dataItemCount = dataItemCount()
            notifyItemRemoved(dataItemCount)
            dataSet.addAll(addData)
            notifyItemRangeInserted(dataItemCount, newData.size + if(isPremium) 1 else 2)
        }
    }

    fun dataItemCount(): Int {
        return dataSet.size
    }

    fun dataItemAt(position: Int): Article? {
        return if(position < 0 || position >= dataSet.size) null else dataSet[position]
    }

    fun isLoadingCell(position: Int): Boolean {
        return getItemViewType(position) == HOLDER_LOADING
    }
}
