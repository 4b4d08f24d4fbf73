package com.telrero.dailyfixme.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.squareup.moshi.JsonClass

/**
 * Room entity; an id of 0 lets Room assign the key on insert.
 */
@JsonClass(generateAdapter = true)
@Entity
data class DbRecentTextQuote(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val uuid: String,
    val quote: String,
    val author: String,
    val isFavorite: Boolean,
    val publishDate: Long
)
