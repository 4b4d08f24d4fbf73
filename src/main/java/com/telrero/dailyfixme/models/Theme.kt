/*
 * Models the app's colour theme and turns it into view state: three base colour ints, four
 * menu-gradient corner colours, an optional logo URL and two transient colours. Themes are built
 * by factory functions in the companion: from day-period colour resources, stored database rows,
 * promo or registration responses with hex strings, or by blending two themes. Hex strings go
 * through colourToInt, which falls back to the current day period's default colours when a string
 * is null or empty. The instance methods push the theme and the signed-in profile from ProfileUtil
 * into image and text views. Logo loads share one companion-level Glide signature, which
 * invalidateCachedCompanyLogo replaces to force a reload.
 */
package com.telrero.dailyfixme.models

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.database.entities.DbTheme
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.traits.IntoTheme
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
class Theme : Serializable, IntoTheme
{
	// Returns the same instance rather than a copy, so changes made through the result also change
	// this theme; use copy() for an independent one.
	override fun toTheme(): Theme {
		return this
	}

	/**
     * The URL of the company's logo
     */
    var companyLogo: String? = null
    /**
     * The colour of the background used as an int
     */
    var backgroundColour: Int = 0
    // JvmName renames this function on the JVM so it does not clash with the getBackgroundColour
    // getter generated for the property.
    @JvmName("backgroundColourValue") fun getBackgroundColour() = backgroundColour
    /**
     * The primary colour used as an int
     */
    var primaryColour: Int = 0
    @JvmName("primaryColourValue") fun getPrimaryColour() = primaryColour
    /**
     * The secondary colour used as an int
     */
    var secondaryColour: Int = 0
	/**
	 * The top left colour of the menu gradient
	 */
	var gradientTopLeft: Int = 0

	/**
	 * The top right colour of the menu gradient
	 */
	var gradientTopRight: Int = 0

	/**
	 * The bottom left colour of the menu gradient
	 */
	var gradientBottomLeft: Int = 0

	/**
	 * The bottom right colour of the menu gradient
	 */
	var gradientBottomRight: Int = 0

	// Transient fields are skipped by Java serialization, so a deserialized theme has this colour
	// null; only of() sets it.
	@Transient
    var tertiaryHighlightColour: Int? = null

	@Transient
    var navbarColour: Int? = null
    /**
     * Copies the theme's logo, colours and gradient colours;
     * the transient navbar and tertiary highlight colours are not copied
     */
    fun copy(): Theme
    {
        val newTheme = Theme()
        newTheme.companyLogo = companyLogo
        newTheme.backgroundColour = backgroundColour
        newTheme.primaryColour = primaryColour
        newTheme.secondaryColour = secondaryColour
		newTheme.gradientTopLeft = gradientTopLeft
		newTheme.gradientTopRight = gradientTopRight
		newTheme.gradientBottomLeft = gradientBottomLeft
		newTheme.gradientBottomRight = gradientBottomRight
        return newTheme
    }

    /**
     * Colour type used when converting string colour to int
     */
    enum class ColourType
    {
        BACKGROUND,
        PRIMARY,
        SECONDARY
    }

    companion object
    {
        // A fixed value keeps previously serialized themes readable as long as it is not changed.
        private const val serialVersionUID: Long = -6816226383774394507L

        // Used as the Glide signature for every logo load, so it forms part of the cache key; a
        // new value makes Glide treat the same URL as a new image. It is seeded from the time the
        // class loads, so each process starts with a fresh key.
        private var logoSignature = ObjectKey(System.currentTimeMillis().toString())

		/** Invalidate the currently cached logo if one was cached. */
		fun invalidateCachedCompanyLogo() {
			logoSignature = ObjectKey(System.currentTimeMillis().toString())
		}

        /**
         * Generates default theme based on the current [DayPeriod]
         */
        fun default(): Theme
        {
            // The result depends on the time of the call, and so do colourToInt's fallback
            // colours.
            return of(DayPeriod.current)
        }

        /**
         * Give it a [DbTheme] model and it will return a [Theme]
         */
        fun fromDbModel(model: DbTheme): Theme
        {
            // The row carries only the three base colours and the logo, so the gradient colours
            // stay 0 and the transient colours stay null.
            val theme = Theme()
            theme.backgroundColour = model.backgroundColour
            theme.primaryColour = model.primaryColour
            theme.secondaryColour = model.secondaryColour
            theme.companyLogo = model.companyLogo
            return theme
        }

        fun from(promo: PromoTheme): Theme
        {
            val theme = Theme()
            // Null or empty promo strings fall back to the current default theme's colour of the
            // matching type.
            theme.primaryColour = colourToInt(promo.primaryColour, ColourType.PRIMARY)
            theme.secondaryColour = colourToInt(promo.secondaryColour, ColourType.SECONDARY)
            theme.backgroundColour = colourToInt(promo.backgroundColour, ColourType.BACKGROUND)
            theme.companyLogo = promo.companyLogo
            return theme
        }

        /**
         * Generates theme based on the given [DayPeriod]
         */
        fun of(currentDayPeriod: DayPeriod): Theme
        {
            val theme = Theme()
            theme.companyLogo = null
            // Without resources, the theme is returned with every colour at 0 and both transient
            // colours null.
            val res: Resources = ApplicationUtil.context.resources ?: return theme
            // Primary and secondary both use the period's text colour, and background reuses one
            // gradient corner. Any DayPeriod not listed here leaves all colours at 0.
            when (currentDayPeriod)
            {
                DayPeriod.SUNRISE ->
                {
                    theme.backgroundColour = from(R.color.sunrise_bottom_left, res)
                    theme.primaryColour = from(R.color.sunrise_text, res)
                    theme.secondaryColour = from(R.color.sunrise_text, res)
					theme.gradientTopLeft = from(R.color.sunrise_top_left, res)
					theme.gradientTopRight = from(R.color.sunrise_top_right, res)
					theme.gradientBottomLeft = from(R.color.sunrise_bottom_left, res)
					theme.gradientBottomRight = from(R.color.sunrise_bottom_right, res)
					theme.navbarColour = from(R.color.sunrise_navbar, res)
					theme.tertiaryHighlightColour = from(R.color.sunrise_tertiary_highlight, res)
                }
                DayPeriod.MORNING ->
                {
                    theme.backgroundColour = from(R.color.morning_bottom_left, res)
                    theme.primaryColour = from(R.color.morning_text, res)
                    theme.secondaryColour = from(R.color.morning_text, res)
					theme.gradientTopLeft = from(R.color.morning_top_left, res)
					theme.gradientTopRight = from(R.color.morning_top_right, res)
					theme.gradientBottomLeft = from(R.color.morning_bottom_left, res)
					theme.gradientBottomRight = from(R.color.morning_bottom_right, res)
					theme.navbarColour = from(R.color.morning_navbar, res)
					theme.tertiaryHighlightColour = from(R.color.morning_tertiary_highlight, res)
                }
                DayPeriod.MIDDAY ->
                {
                    // Midday takes its background from the top-right corner, whereas the other
                    // periods use bottom-left.
                    theme.backgroundColour = from(R.color.midday_top_right, res)
                    theme.primaryColour = from(R.color.midday_text, res)
                    theme.secondaryColour = from(R.color.midday_text, res)
					theme.gradientTopLeft = from(R.color.midday_top_left, res)
					theme.gradientTopRight = from(R.color.midday_top_right, res)
					theme.gradientBottomLeft = from(R.color.midday_bottom_left, res)
					theme.gradientBottomRight = from(R.color.midday_bottom_right, res)
					theme.navbarColour = from(R.color.midday_navbar, res)
					theme.tertiaryHighlightColour = from(R.color.midday_tertiary_highlight, res)
                }
                DayPeriod.AFTERNOON ->
                {
                    theme.backgroundColour = from(R.color.afternoon_bottom_left, res)
                    theme.primaryColour = from(R.color.afternoon_text, res)
                    theme.secondaryColour = from(R.color.afternoon_text, res)
					theme.gradientTopLeft = from(R.color.afternoon_top_left, res)
					theme.gradientTopRight = from(R.color.afternoon_top_right, res)
					theme.gradientBottomLeft = from(R.color.afternoon_bottom_left, res)
					theme.gradientBottomRight = from(R.color.afternoon_bottom_right, res)
					theme.navbarColour = from(R.color.afternoon_navbar, res)
					theme.tertiaryHighlightColour = from(R.color.afternoon_tertiary_highlight, res)
                }
                DayPeriod.EVENING ->
                {
                    theme.backgroundColour = from(R.color.evening_bottom_left, res)
                    theme.primaryColour = from(R.color.evening_text, res)
                    theme.secondaryColour = from(R.color.evening_text, res)
					theme.gradientTopLeft = from(R.color.evening_top_left, res)
					theme.gradientTopRight = from(R.color.evening_top_right, res)
					theme.gradientBottomLeft = from(R.color.evening_bottom_left, res)
					theme.gradientBottomRight = from(R.color.evening_bottom_right, res)
					theme.navbarColour = from(R.color.evening_navbar, res)
					theme.tertiaryHighlightColour = from(R.color.evening_tertiary_highlight, res)
                }
                else ->
                {
                    // no-op
                }
            }
            return theme
        }

        @ColorInt
		private fun from(@ColorRes id: Int, resource: Resources): Int {
			// Passing a null Resources.Theme resolves the colour without any context theme.
			return ResourcesCompat.getColor(resource, id, (null))
		}

        /**
         * Mixes two themes to generate a theme
         */
        fun mix(from: Theme, to: Theme, amount: Float): Theme
        {
            // The logo is taken from `to` unchanged, and the transient colours are not blended, so
            // they stay null. blendARGB mixes each channel linearly, with 0 giving `from` and 1
            // giving `to`. For example, black 0xFF000000 and white 0xFFFFFFFF at 0.5 give 127.5
            // per channel, truncated to 0xFF7F7F7F.
            val theme = Theme()
            theme.companyLogo = to.companyLogo
            theme.backgroundColour = ColorUtils.blendARGB(from.backgroundColour, to.backgroundColour, amount)
            theme.primaryColour = ColorUtils.blendARGB(from.primaryColour, to.primaryColour, amount)
            theme.secondaryColour = ColorUtils.blendARGB(from.secondaryColour, to.secondaryColour, amount)
			theme.gradientTopLeft = ColorUtils.blendARGB(from.gradientTopLeft, to.gradientTopLeft, amount)
			theme.gradientTopRight = ColorUtils.blendARGB(from.gradientTopRight, to.gradientTopRight, amount)
			theme.gradientBottomLeft = ColorUtils.blendARGB(from.gradientBottomLeft, to.gradientBottomLeft, amount)
			theme.gradientBottomRight = ColorUtils.blendARGB(from.gradientBottomRight, to.gradientBottomRight, amount)
            return theme
        }

        /**
         * Generates a theme which is used when there's
         * a business registered to the user
         */
        fun forBusiness(apiResponse: RegisterResponse): Theme
        {
            // Only the base colours and the logo URL come from the response; the gradient colours
            // stay 0.
            val theme = Theme()
            theme.companyLogo = apiResponse.companyLogoUrl
            theme.primaryColour = colourToInt(apiResponse.primaryColor, ColourType.PRIMARY)
            theme.secondaryColour = colourToInt(apiResponse.secondaryColor, ColourType.SECONDARY)
            theme.backgroundColour = colourToInt(apiResponse.backgroundColor, ColourType.BACKGROUND)
            return theme
        }

        /**
         * Converts a hex colour string into an int, prefixing it with '#' when missing.
         * Falls back to the default theme's colour of the given type when the string is null or empty
         * @param colourString is the colour which is sent in as a String
         * @param type the colour type
         */
        @ColorInt
        private fun colourToInt(colourString: String?, type: ColourType): Int
        {
            // For example, "FF0000" becomes "#FF0000" and parses to 0xFFFF0000. A malformed string
            // makes Color.parseColor throw IllegalArgumentException, and it is not caught here.
            return if (colourString != null && colourString.isNotEmpty())
	            Color.parseColor(if (colourString[0] == '#') colourString else "#$colourString")
            else
            {
                // A whole default theme is built for each fallback, using the day period at the
                // time of the call.
                val defaultTheme = default()
                when (type)
                {
                    ColourType.BACKGROUND -> defaultTheme.backgroundColour
                    ColourType.PRIMARY -> defaultTheme.primaryColour
                    ColourType.SECONDARY -> defaultTheme.secondaryColour
                }
            }
        }
    }

    override fun makeIdentifier(): String {
        // Only the three base colours and the logo take part, so themes that differ only in
        // gradient colours share an identifier. For example, primary -1, secondary 0, background 0
        // and no logo give "theme_-1_0_0_null".
        return "theme_" + primaryColour+"_"+secondaryColour+"_"+backgroundColour+"_"+companyLogo
    }

    fun toNewDbModel(accountId: Int, token: String?): DbTheme
    {
        // An id of 0 marks a new row, and the token is stored as stockThemeId. The gradient
        // colours are not stored, so reading the row back with fromDbModel leaves them at 0.
        return DbTheme(id = 0, profileId = accountId, stockThemeId = token, promoUuid = null, backgroundColour = backgroundColour, primaryColour = primaryColour, secondaryColour = secondaryColour, companyName = null, companyLogo = companyLogo, iconImage = null, created_at = null)
    }

    fun applyLogo(view: ImageView, rounded: Boolean = true) {
        val logo = companyLogo
        // With no logo, the view is hidden and its content description is cleared, so
        // accessibility services do not announce a logo that is not there.
        if (logo == null || logo.isEmpty()) {
            view.contentDescription = null
            view.visibility = View.GONE
        } else {
            // takeUnless turns an empty company name into null, so both a missing and an empty
            // name fall back to the generic company string.
            val companyName = ProfileUtil.profile?.companyName.takeUnless { it.isNullOrEmpty() }
                ?: view.resources.getString(R.string.acc_company)
            val logoCornerRadius = view.resources.getDimensionPixelSize(R.dimen.comp_logo_corner_radius)
            view.contentDescription = view.resources.getString(R.string.acc_company_logo_name, companyName)
            view.visibility = View.VISIBLE
            // Rounded loads apply RoundedCorners using the dimension's pixel radius. All loads
            // carry the shared signature, so invalidateCachedCompanyLogo affects every logo view.
            Glide.with(view)
                .load(companyLogo)
                .let {

                    if (rounded) {
                        it.transform(RoundedCorners(logoCornerRadius))
                    } else {
                        it
                    }
                }
                .signature(logoSignature)
                .into(view)
        }
    }

    fun applyProfilePicture(view: AppCompatImageView) {
        // This reads the profile, not the theme: with no picture URL the view is hidden, otherwise
        // it is shown and loaded circle-cropped.
        if (ProfileUtil.profile?.profilePictureUrl.isNullOrEmpty()) {
            view.gone()
        } else {
            Glide.with(view)
                .load(ProfileUtil.profile?.profilePictureUrl)
                .transform(CircleCrop())
                .into(view)
            view.visible()
        }
    }

    fun showHideUserInitials(view: TextView) {
        // This is the counterpart of applyProfilePicture: initials are shown exactly when there is
        // no picture. For example, names starting with 'J' and 'K' give "JK", a missing first name
        // gives just the last initial, and a null profile gives empty text.
        if (ProfileUtil.profile?.profilePictureUrl.isNullOrEmpty()) {
            view.visible()
            val firstName = ProfileUtil.profile?.firstName
            val lastName = ProfileUtil.profile?.lastName
            view.text = "${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}"
        } else {
            view.gone()
        }
    }

    fun setUsersFirstName(view: TextView) {
        val firstName: String? = ProfileUtil.profile?.firstName
        // When the profile is null, the flag is true or null, or the name is empty, the text is
        // left unchanged, so the view keeps whatever it showed before.
        if (ProfileUtil.profile?.shouldHideNames == false && !firstName.isNullOrEmpty()) {
            view.text = firstName
        }
    }
}

@Keep
private const val SERIAL_UUID_VERSION = -6816226383774394507L
