/*
 * Promotional theme model that Moshi decodes through a generated adapter and that converts to and
 * from the DbTheme database entity. fromDbModel turns the stored integer colours into "#rrggbb"
 * strings. toNewDbModel builds an entity whose colours come from the Theme returned by toTheme().
 * The identifier used through IntoTheme is the uuid.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.database.entities.DbTheme
import com.telrero.dailyfixme.traits.IntoTheme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property has a default, so keys missing from the JSON leave empty strings or nulls.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PromoTheme(
    @Json(name = "uuid") var uuid: String = "",
    @Json(name = "companyName") var companyName: String = "",
    @Json(name = "companyLogo") var companyLogo: String? = null,
    @Json(name = "iconImage") var iconImage: String? = null,
    @Json(name = "primaryColour") var primaryColour: String? = null,
    @Json(name = "secondaryColour") var secondaryColour: String? = null,
    @Json(name = "backgroundColour") var backgroundColour: String? = null,
    @Json(name = "created_at") var created_at: String? = null,
) : Serializable, IntoTheme {

    companion object {
        /**
         * Serialized copies only deserialize while this value stays the same; it needs a Long
         * because it exceeds the Int range.
         */
        private const val serialVersionUID = 54491212975

        /**
         * Null uuid or companyName becomes an empty string, and created_at is not copied, so it
         * stays null.
         */
        fun fromDbModel(model: DbTheme): PromoTheme {
            return PromoTheme(
                uuid = model.promoUuid ?: "",
                companyName = model.companyName ?: "",
                companyLogo = model.companyLogo,
                iconImage = model.iconImage,
                primaryColour = colourToString(model.primaryColour),
                secondaryColour = colourToString(model.secondaryColour),
                backgroundColour = colourToString(model.backgroundColour),
            )
        }

        // Formats the RGB part of a colour as "#rrggbb"
        private fun colourToString(colour: Int): String {
            // Masking drops the alpha byte. For example, 0xFF00FF00 gives "ff00", which is padded
            // to "#00ff00" in lowercase.
            val hex = Integer.toHexString(colour and 0x00FFFFFF)
            return "#${"0".repeat(6 - hex.length)}$hex"
        }
    }

    /**
     * localId becomes profileId, and the colours are taken from the converted Theme rather than
     * the raw strings.
     */
    fun toNewDbModel(localId: Int = 0): DbTheme {
        val thisTheme = this.toTheme()
        return DbTheme(
            id = 0,
            profileId = localId,
            stockThemeId = null,
            promoUuid = this.uuid,
            backgroundColour = thisTheme.backgroundColour,
            primaryColour = thisTheme.primaryColour,
            secondaryColour = thisTheme.secondaryColour,
            companyName = this.companyName,
            companyLogo = this.companyLogo,
            iconImage = this.iconImage,
            created_at = this.created_at,
        )
    }

    override fun toTheme(): Theme {
        return Theme.from(this)
    }

    /**
     * Returns an empty string when uuid was never set.
     */
    override fun makeIdentifier(): String {
        return this.uuid
    }
}
