/*
 * Room row for a premium quote; toQuote turns it into the Quote model, decoding the categories and
 * turning the publish timestamp into a string.
 */
package com.telrero.dailyfixme.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.utils.DateUtil
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class DbPremiumQuote (
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        val imageUrl: String,
        val quoteText: String,
        val uuid: String,
        val createdAt: String,
        val publishDate: Long,
        val favourite: Boolean?,
        val articleUuid: String?,
        val author: String?,
        val quoteCategories: String?)
{
    fun toQuote(): Quote {
        // Null or empty categories give an empty list without any parsing, and a null parse result
        // also falls back to an empty list.
        val quoteCategoriesList: List<String> = quoteCategories?.takeIf { it.isNotEmpty() }?.let {
            ObjectSerializerHelper.stringToObjectListMoshi(it, String::class.java) ?: emptyList()
        }?: emptyList()
        // publishDate is formatted through DateUtil, and a non-null articleUuid becomes an Article
        // that carries only that uuid.
        return Quote(
                imageUrl,
                quoteText,
                uuid,
                createdAt,
                DateUtil.dateToIso8601String(publishDate, true, false),
                favourite,
                articleUuid?.let { uuid -> Article(uuid) },
                author,
                quoteCategoriesList
        )
    }
}
