/*
 * Room table row, also Parcelable and JSON-serializable, for a quote whose categories are stored
 * as one serialized string. toQuote decodes that string into the Quote model, and
 * toRecentTextQuote makes a DbRecentTextQuote stamped with the current time.
 */
package com.telrero.dailyfixme.database.entities

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Quote
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@Entity
data class DbTextQuote(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val quote: String,
    val uuid: String,
    val author: String?,
    val quoteCategories: String,
    val hasShown: Boolean = false,
    val isFavorite: Boolean
) : Parcelable {

    fun toQuote(): Quote {
        // An empty string skips decoding, and a null decode result also becomes an empty list.
        val cats = if(quoteCategories.isNotEmpty()) {
            ObjectSerializerHelper.stringToObjectListMoshi(
                quoteCategories,
                String::class.java
            ) as MutableList<String>? ?: emptyList()
        } else { emptyList() }
        return Quote(
            "", quote, uuid,
            "", "",
            false, null, this.author, cats
        )
    }

    fun  toRecentTextQuote(): DbRecentTextQuote {
        return DbRecentTextQuote(
            0,
            uuid,
            quote,
            this.author ?: "",
            false,
            System.currentTimeMillis()
        )
    }
}
