/*
 * Holds one playlist as read through Moshi, with every field defaulted so missing keys give empty
 * strings, null music links or false flags. createdAt is parsed into a Date only when it is asked
 * for.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.utils.DateUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class Playlist(
    @Json(name = "uuid") var uuid: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "description") var description: String = "",
    @Json(name = "spotifyUri") var spotifyUri: String? = null,
    @Json(name = "appleMusicUrl") var appleMusicUrl: String? = null,
    @Json(name = "imageUrl") var imageUrl: String = "",
    @Json(name = "createdAt") var createdAt: String = "",
    @Json(name = "isCompanyList") var isCompanyList: Boolean = false,
    @Json(name = "visibleToEmployees") var visibleToEmployees: Boolean = false,
    @Json(name = "visibleToClients") var visibleToClients: Boolean = false,
    @Json(name = "isPlaylistVisible") var isPlaylistVisible: Boolean = false
) : DfmApiResponse, Serializable {

    /**
     * Parses createdAt through DateUtil on every call; nothing is cached, so changing createdAt
     * changes later results.
     */
    fun getCreatedDateFormat(): Date? {
        return DateUtil.apiFormatToDate(createdAt)
    }
    val createdDateFormat: Date? @JvmName("createdDateFormatValue") get() = getCreatedDateFormat()
}
