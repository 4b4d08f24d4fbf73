/*
 * Maps named styling roles to routines that repaint one Android view from a Theme and, for many
 * roles, from the signed-in profile. Each constant overrides applyTheme. It casts the view to the
 * widget type it styles, takes colours from the theme, fixed colours or colour resources, and
 * writes them to the view's background drawable, text, tint, gravity or visibility. Roles that
 * read ProfileUtil.profile pick a personal branch from isPersonalSignupUser or isPersonal; a null
 * profile follows the non-personal branch. Some roles also read ThemeUtil.theme, DayPeriod or the
 * ad-banner flag in ContainerAbstract.AppLifetimeVars. Existing backgrounds are mutated before
 * recolouring, and several button roles reuse DFM_WIDGET or another constant.
 */
package com.telrero.dailyfixme.enums

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.showAdAsFirstChild
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.RecyclerViewPageIndicator
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRegularButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton
import com.telrero.dailyfixme.widgets.DfmTextButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.ValidatedInput

/**
 * Each constant is one styling role and holds no state of its own. Callers pick the constant for a
 * view and pass the view with a Theme. Every decision is worked out again from the arguments and
 * the global profile and theme state on each call, so applying a role again after the profile or
 * theme changes picks up the new values.
 */
enum class ViewTheme {
    AD_BANNER_CONTAINER {
        override fun applyTheme(view: View, theme: Theme) {
            // When the ad banner should show, showAdAsFirstChild puts the ad at the front of the
            // container. Otherwise removeAllViews clears every child, including any placed in the
            // container by its layout. A view that is not a ViewGroup is left untouched on both
            // paths.
            if (ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()) {
                (view as? ViewGroup)?.showAdAsFirstChild()
            } else {
                (view as? ViewGroup)?.removeAllViews()
            }
        }

    },
    AD_BANNER_PLACEHOLDER {
        override fun applyTheme(view: View, theme: Theme) {
            if (ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()) {
                // The ad margin serves as top padding and is also added to the height, so the
                // reserved area covers the banner plus the gap above it.
                val adMarginPadding = view.resources.getDimensionPixelSize(R.dimen.ad_margin)
                view.setPadding(0, adMarginPadding, 0, 0)
                // AdSize.BANNER gives its height in dp, and multiplying by density turns it into
                // pixels. For a 50 dp banner at density 2.0 the height is 100 px, plus the margin.
                // The height is written straight into layoutParams, so the view must already have
                // layout params.
                view.layoutParams.height = (AdSize.BANNER.getHeight() * view.resources.displayMetrics.density).toInt() + adMarginPadding
                // Changing layoutParams.height in place does not start a new measure pass by
                // itself, so requestLayout is needed for the new height to take effect.
                view.requestLayout()
            } else {
                // Zero padding and zero height collapse the placeholder so it takes no space while
                // no banner is shown.
                view.setPadding(0, 0, 0, 0)
                view.layoutParams.height = 0
                view.requestLayout()
            }
        }

    },
    NAVBAR_CONTAINER {
        override fun applyTheme(view: View, theme: Theme) {
            // navbarColour is nullable. A set colour is painted into a ColorDrawable, while a null
            // colour removes the background completely (the run branch).
            theme.navbarColour?.also {
                // The existing ColorDrawable is reused but mutated first, so other views sharing
                // the same drawable state are not recoloured. A background of any other drawable
                // type is replaced by a new ColorDrawable.
                val background = view.background?.mutate() as? ColorDrawable
                    ?: ColorDrawable()
                background.color = it
                // The drawable is reassigned so the view picks it up even when it was newly
                // created rather than reused.
                view.background = background
            } ?: run { view.background = null }
        }
    },
    NAVBAR_SHADOW {
        override fun applyTheme(view: View, theme: Theme) {
            // Counterpart of NAVBAR_CONTAINER: the shadow is visible only when navbarColour is
            // null, which is when that role has removed the navbar background.
            if (theme.navbarColour != null) view.visibility = View.GONE else view.visibility = View.VISIBLE
        }
    },
    /**
     * Follows the same reuse-or-create ColorDrawable pattern as NAVBAR_CONTAINER, with the fill
     * always set to the theme's primary colour.
     */
    BG_COLOUR_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            background.color = theme.primaryColour
            view.background = background
        }
    },
    BG_COLOUR_PERSONA_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            // A personal signup profile gets the theme's primary colour. A non-personal profile or
            // no profile at all gets black.
            val primaryColour: Int = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) theme.primaryColour else Color.BLACK
            } ?: Color.BLACK
            background.color = primaryColour
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_WHITE_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()

            // A personal signup profile gets white. A non-personal profile gets the theme
            // background, and the run branch gives the same background when there is no profile.
            val bgColour: Int = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) {
                    Color.WHITE
                } else {
                    theme.backgroundColour
                }
            } ?: run {
                theme.backgroundColour
            }

            background.color = bgColour
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_GREY_94_COMPANY_WHITE_ALPHA_50 {
        override fun applyTheme(view: View, theme: Theme) {
            val background = view.background?.mutate() as? ColorDrawable
                ?: ColorDrawable()
            // The colour comes from a resource; passing null as the Theme argument of
            // ResourcesCompat.getColor resolves it without a theme. Personal signup profiles get
            // grey94, and all others, including a null profile, get whiteAlpha50.
            background.color = ResourcesCompat.getColor(
                view.resources,
                ProfileUtil.profile?.let { if (it.isPersonalSignupUser) R.color.grey94 else R.color.whiteAlpha50 }
                    ?: R.color.whiteAlpha50,
                null
            )
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94 {
        override fun applyTheme(view: View, theme: Theme) {
            val background = view.background?.mutate() as? ColorDrawable
                ?: ColorDrawable()
            // Mirror of the previous role: personal signup profiles get whiteAlpha50, and every
            // other case, including a null profile, gets grey94.
            background.color = ResourcesCompat.getColor(
                view.resources,
                ProfileUtil.profile?.let { if (it.isPersonalSignupUser) R.color.whiteAlpha50 else R.color.grey94 }
                    ?: R.color.grey94,
                null
            )
            view.background = background
        }
    },
    BG_SHAPE_COLOUR_REPAINT_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Only shape drawables are repainted. A missing background or one that is not a
            // GradientDrawable makes the method return unchanged, unlike the ColorDrawable roles,
            // which create a new drawable.
            val background = view.background?.mutate() as? GradientDrawable
                ?: return
            // setColor replaces only the fill. The shape, corners and any stroke defined on the
            // drawable stay as they are.
            background.setColor(theme.primaryColour)
            view.background = background
        }
    },
    BG_SHAPE_COLOUR_REPAINT_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // Same early return as BG_SHAPE_COLOUR_REPAINT_PRIMARY when the background is not a
            // GradientDrawable; the fill becomes the theme background colour.
            val background = view.background?.mutate() as? GradientDrawable
                ?: return
            background.setColor(theme.backgroundColour)
            view.background = background
        }
    },
    BG_SHAPE_COLOUR_REPAINT_PERSONAL_GREY_94_COMPANY_WHITE_ALPHA_50 {
        override fun applyTheme(view: View, theme: Theme) {
            val background = view.background?.mutate() as? GradientDrawable
                ?: return
            // Personal signup profiles get grey94, others get whiteAlpha50. The fill is applied to
            // the existing shape, keeping its corners and stroke.
            background.setColor(ResourcesCompat.getColor(
                view.resources,
                ProfileUtil.profile?.let { if (it.isPersonalSignupUser) R.color.grey94 else R.color.whiteAlpha50 }
                    ?: R.color.whiteAlpha50,
                null
            ))
            view.background = background
        }
    },
    BG_SHAPE_COLOUR_REPAINT_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94 {
        override fun applyTheme(view: View, theme: Theme) {
            val background = view.background?.mutate() as? GradientDrawable
                ?: return
            // Swapped mapping of the role above: personal signup profiles get whiteAlpha50, and
            // others, including a null profile, get grey94.
            background.setColor(ResourcesCompat.getColor(
                view.resources,
                ProfileUtil.profile?.let { if (it.isPersonalSignupUser) R.color.whiteAlpha50 else R.color.grey94 }
                    ?: R.color.grey94,
                null
            ))
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_NULL_COMPANY_BG {
        //For views which should reflect company personaliseFreeSignup data ONLY for companies.
        override fun applyTheme(view: View, theme: Theme) {
            // For personal signup users the background is set to null, which removes it; the safe
            // call on the next line then skips the colour assignment.
            val background = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                null
            } else {
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            }

            // Only the company path reaches this with a drawable, so only companies get the theme
            // background colour.
            background?.color = theme.backgroundColour
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_PRIMARY_COMPANY_BACKGROUND {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            // isPersonalSignupUser == true is false for a null profile, so a missing profile takes
            // the background-colour branch.
            background.color = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                theme.primaryColour
            } else {
                theme.backgroundColour
            }
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_WHITE_BUSINESS_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            // Personal signup profiles get white; companies and a null profile get the theme's
            // primary colour.
            background.color = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                Color.WHITE
            } else {
                theme.primaryColour
            }
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_NULL_COMPANY_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // Same pattern as BG_COLOUR_PERSONAL_NULL_COMPANY_BG, but the company fill is fixed
            // white instead of a theme colour.
            val background = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                null
            }  else {
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            }

            background?.color = Color.WHITE
            view.background = background
        }
    },
    BG_COLOUR_PERSONAL_WHITE_53_COMPANY_BLACK_10 {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            // Both colours are translucent resources, chosen by the personal signup flag; the
            // theme argument is not used.
            background.color = if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                ResourcesCompat.getColor(view.resources, R.color.whiteAlpha53, null)
            } else {
                ResourcesCompat.getColor(view.resources, R.color.blackAlpha10, null)
            }
            view.background = background
        }
    },
    /**
     * Hands all styling to the view's own DfmThemeableView implementation, passing the view as its
     * argument. A view that does not implement that interface is ignored.
     */
    DFM_WIDGET {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmThemeableView)?.applyTheme(view, theme)
        }
    },
    DFM_WIDGET_BLACK_ON_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmThemeableView)?.apply {
                // A fresh Theme is built so the caller's theme is not modified. Only the three
                // colours below are set; any other field keeps whatever Theme() starts with.
                val localTheme = Theme()
                localTheme.backgroundColour = Color.WHITE
                localTheme.primaryColour = Color.BLACK
                localTheme.secondaryColour = Color.BLACK
                applyTheme(view, localTheme)
            }
        }
    },
    /**
     * Ignores the passed theme and hands the secondary button white plus the checklist colour
     * resource.
     */
    DFM_TEXT_BUTTON_WHITE_ON_BLUE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyTheme(
                Color.WHITE,
                ResourcesCompat.getColor(view.resources,
                R.color.checklist_item_bottom_background_active, null)
            )

        }
    },
    DFM_WIDGET_BUSINESS_BLACK_PERSONAL_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Reads isPersonal rather than isPersonalSignupUser. An isPersonal profile yields the
            // theme's primary colour and anything else yields black. This value becomes the second
            // argument, while white is always the first.
            val secondaryBtn = ProfileUtil.profile?.takeIf {  //Personal.
                it.isPersonal
            }?.let {
                theme.primaryColour
            } ?: Color.BLACK

            (view as? DfmSecondaryButton)?.applyTheme(Color.WHITE, secondaryBtn)
        }
    },
    DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // A new StateListDrawable is built on every call and replaces whatever background the
            // view had.
            val stateListDrawable = StateListDrawable()

            // The selected-state shape is a rounded rectangle filled white for isPersonal profiles
            // and with the theme's primary colour otherwise.
            val shapeDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius =
                    view.resources.getDimensionPixelSize(R.dimen.switch_buttons_corner_radius_sm)
                        .toFloat()
                setColor(ProfileUtil.profile?.takeIf {
                    it.isPersonal
                }?.run { Color.WHITE } ?: theme.primaryColour)
            }

            // StateListDrawable uses the first entry whose state spec matches. The selected entry
            // must therefore come before StateSet.WILD_CARD, which matches every state and would
            // otherwise always win.
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_selected),
                shapeDrawable
            )
            // Every state other than selected shows a transparent fill, so only the selected item
            // shows the shape.
            stateListDrawable.addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
            view.background = stateListDrawable

            (view as? TextView)?.apply {
                // The same colour is used for both states, so the text does not change with
                // selection. isPersonal profiles get the theme's primary colour and all others get
                // the theme background.
                val personal = ProfileUtil.profile?.isPersonal ?: false
                val primColour = if (personal) theme.primaryColour else theme.backgroundColour
                setTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(primColour, primColour)
                    )
                )
            }
        }
    },
    DFM_WIDGET_PERSONAL_PASSTHROUGH_COMPANY_WHITE_ON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get the passed theme unchanged. Everyone else gets a local
            // theme with a black background and white primary and secondary colours; the caller's
            // theme object is never modified.
            val appliedTheme = theme.takeIf {
                ProfileUtil.profile?.isPersonalSignupUser == true
            } ?: run {
                val localTheme = Theme()
                localTheme.backgroundColour = Color.BLACK
                localTheme.primaryColour = Color.WHITE
                localTheme.secondaryColour = Color.WHITE
                localTheme
            }
            (view as? DfmThemeableView)?.applyTheme(view, appliedTheme)
        }
    },
    TEXT_GLOWING_HEADER {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // The glow radius is 5 dp in pixels, for example 15 px at density 3.0. Zero
                // offsets centre the white shadow on the glyphs, so it reads as a halo.
                val glowRadius = resources.displayMetrics.density * 5
                setTextColor(Color.WHITE)
                setShadowLayer(glowRadius, 0f, 0f, Color.WHITE)
            }
        }
    },
    TEXT_GLOWING_HEADER_MORNING_DARK_ELSE_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // The background counts as dark only for StockTheme.MORNING, or DFM_TRANSIENT
                // while DayPeriod.current is MORNING. Any other theme, including one that is not a
                // StockTheme, gives false.
                val darkBackground = (ThemeUtil.theme as? StockTheme)?.let {
                    it == StockTheme.MORNING ||
                    (it == StockTheme.DFM_TRANSIENT && DayPeriod.current == DayPeriod.MORNING)
                } ?: false
                // Dark case: the glow is the theme's primary colour with a 3 dp radius. Otherwise
                // the glow is white with a 5 dp radius. At density 2.0 this gives a 6 px primary
                // glow or a 10 px white one, and the text itself stays white either way.
                val glowColour = darkBackground.takeIf { it }?.let { theme.primaryColour } ?: Color.WHITE
                val glowRadius = resources.displayMetrics.density * if (darkBackground) 3f else 5f
                setTextColor(Color.WHITE)
                setShadowLayer(glowRadius, 0f, 0f, glowColour)
            }
        }
    },
    TEXT_GLOWING_HEADER_MORNING_DARK_ELSE_NONE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // The radius is fixed at 3 dp here; only whether a glow is drawn depends on the
                // period.
                val glowRadius =  resources.displayMetrics.density * 3
                val darkBackground = (ThemeUtil.theme as? StockTheme)?.let {
                    it == StockTheme.MORNING ||
                    (it == StockTheme.DFM_TRANSIENT && DayPeriod.current == DayPeriod.MORNING)
                } ?: false
                // glowColour is null whenever the background is not dark.
                val glowColour = darkBackground.takeIf { it }?.let { theme.primaryColour }
                setTextColor(Color.WHITE)
                // With a null colour setShadowLayer is skipped, so any shadow set earlier on this
                // view is left as it was.
                glowColour?.also {
                    setShadowLayer(glowRadius, 0f, 0f, it)
                }
            }
        }
    },
    /**
     * The link colour is set as well, so links inside the text match the body text.
     */
    TEXT_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(Color.BLACK)
            (view as? TextView)?.setLinkTextColor(Color.BLACK)
        }
    },
    TEXT_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(theme.primaryColour)
            (view as? TextView)?.setLinkTextColor(theme.primaryColour)
        }
    },
    /**
     * Only the body text colour changes; link colours keep their current value.
     */
    TEXT_SECONDARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(theme.secondaryColour)
        }
    },
    TEXT_PERSONAL_PRIMARY_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // The takeIf/run chain yields the theme's primary colour for personal signup users. A
            // non-personal profile or a null profile falls through to the theme background.
            val textColour = ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run { theme.primaryColour } ?: theme.backgroundColour
            (view as? TextView)?.setTextColor(textColour)
            (view as? TextView)?.setLinkTextColor(textColour)
        }
    },
    TEXT_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Same chain as above, with black as the non-personal fallback.
            val textColour = ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run { theme.primaryColour } ?: Color.BLACK

            (view as? TextView)?.setTextColor(textColour)
            (view as? TextView)?.setLinkTextColor(textColour)
        }
    },
    TEXT_PRIMARY_WITH_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // The text takes the background colour while the view's background is tinted with
                // the primary colour, swapping the two roles.
                setTextColor(theme.backgroundColour)
                // Any drawable type is accepted and mutated; a new GradientDrawable is created
                // only when the view has no background at all.
                val background = view.background?.mutate() ?: GradientDrawable()
                background.apply {
                    setTint(theme.primaryColour)
                }
                view.background = background
            }
        }
    },
    TEXT_INPUT_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            val primaryColour = theme.primaryColour
            // The hint is the primary colour with its alpha forced to 128 of 255, about half
            // opacity. For example, 0xFF1E88E5 becomes 0x801E88E5. Whatever alpha the primary
            // colour had is discarded.
            val hintColour =
                Color.argb(128, Color.red(primaryColour), Color.green(primaryColour), Color.blue(primaryColour))
            (view as? TextView)?.apply {
                setTextColor(primaryColour)
                setHintTextColor(hintColour)
            }
        }
    },
    TEXT_INPUT_HINT_PERSONAL_PRIMARY_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a primary-coloured hint and everyone else gets the theme
            // background. The typed text is black in both cases.
            val hintColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                theme.primaryColour
            } ?: theme.backgroundColour

            (view as? TextView)?.apply {
                setTextColor(Color.BLACK)
                setHintTextColor(hintColour)
            }
        }
    },
    TEXT_VALIDATED_INPUT_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            val primaryColour = theme.primaryColour
            // Builds the same half-alpha hint as TEXT_INPUT_PRIMARY, and hands it with the primary
            // colour to ValidatedInput.setTextColors.
            val hintColour =
                Color.argb(128, Color.red(primaryColour), Color.green(primaryColour), Color.blue(primaryColour))
            (view as? ValidatedInput)?.setTextColors(primaryColour, hintColour)
        }
    },
    TEXT_VALIDATED_INPUT_SIGN_UP {
        override fun applyTheme(view: View, theme: Theme) {
            // The sign-up colour comes from a resource and is passed as both arguments; the theme
            // argument is not used.
            val colour = ContextCompat.getColor(view.context, R.color.background_signup_refresh)
            (view as? ValidatedInput)?.setTextColors(colour, colour)
        }
    },
    TEXT_VALIDATED_INPUT_SIGN_UP_COMPANY_THEME {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ValidatedInput)?.apply {
                // The background colour goes in both text-colour arguments, and the primary colour
                // goes to setBackgroundColorKeepDrawable.
                setTextColors(theme.backgroundColour, theme.backgroundColour)
                setBackgroundColorKeepDrawable(theme.primaryColour)
            }
        }
    },
    TEXT_VALIDATED_INPUT_COMPANY_THEME_SOLID_HINT {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ValidatedInput)?.setTextColors(theme.primaryColour, theme.primaryColour)
        }
    },
    TEXT_VALIDATED_INPUT_COMPANY_THEME_FADE_HINT {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ValidatedInput)?.apply {
                // The second colour is the theme background at alpha 128. For example, 0xFF004D40
                // becomes 0x80004D40.
                setTextColors(
                    theme.backgroundColour, Color.argb(
                        128, Color.red(theme.backgroundColour),
                        Color.green(theme.backgroundColour),
                        Color.blue(theme.backgroundColour)
                    )
                )
                // The outline is drawn in the theme's primary colour after the text colours are
                // set.
                setOutlineBackground(theme.primaryColour)
            }
        }
    },
    //This will change based on the day period,
    TEXT_TIME_OF_DAY_HIGHLIGHT {
        // The passed theme is used only while ThemeUtil.theme is a StockTheme. Any other app theme
        // falls back to Theme.default().
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                val dayPeriodThemedColours = theme.takeIf {
                    ThemeUtil.theme is StockTheme
                } ?: Theme.default()

                // When tertiaryHighlightColour is null, the chosen theme's background colour is
                // used instead.
                setTextColor(dayPeriodThemedColours.tertiaryHighlightColour ?: dayPeriodThemedColours.backgroundColour)
            }
        }
    },
    /**
     * The cast is unchecked, so this role expects the view to be a DfmToolbar.
     */
    TOOLBAR {
        override fun applyTheme(view: View, theme: Theme) {
            (view as DfmToolbar).applyTheme(view, theme)
        }
    },
    TOOLBAR_CONTAINER {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get the theme's primary colour, while companies and a null
            // profile get the theme background.
            val bgColour = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) theme.primaryColour else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }

            ((view as? CollapsingToolbarLayout))?.background = ColorDrawable(bgColour)
        }
    },
    /**
     * Expects a DfmToolbar, applies the toolbar theme, then overrides the gravity.
     */
    TOOLBAR_PERSONAL_CENTRED_COMPANY_START_ALIGNED {
        override fun applyTheme(view: View, theme: Theme) {
            (view as DfmToolbar).run {
                // Gravity is assigned after applyTheme, so the value chosen here is the last one
                // written.
                applyTheme(view, theme)
                // The title is centred when ThemeUtil.theme is a StockTheme; any other theme
                // aligns it to the start, centred vertically.
                val isProper = ThemeUtil.theme is StockTheme
                gravity = when(isProper) {
                    true -> {
                        Gravity.CENTER
                    }
                    false -> {
                        Gravity.START or Gravity.CENTER_VERTICAL
                    }
                }
            }
        }
    },
    TOOLBAR_PERSONAL_COMPANY_START_ALIGNED {
        override fun applyTheme(view: View, theme: Theme) {
            (view as DfmToolbar).run {
                applyTheme(view, theme)
                // Start-aligned for every profile and theme, set after the toolbar theme so it is
                // the last gravity written.
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }
    },
    LIST_ITEM_INPUT_OUTLINED_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Read once; only the stroke colour below depends on it.
            val isPersonal = ProfileUtil.profile?.isPersonalSignupUser == true

            (view as? TextView)?.apply {
                // The text is black and the hint uses a fixed resource colour, whatever the
                // profile.
                setTextColor(Color.BLACK)
                setHintTextColor(ResourcesCompat.getColor(resources, R.color.blackOnWhiteInputHintTextColor, null))
            }

            // An existing GradientDrawable is mutated and reused. Any other background, or none,
            // is replaced by a rectangle with the standard button corner radius.
            val background = view.background?.mutate() as? GradientDrawable ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = view.resources.getDimensionPixelSize(R.dimen.std_button_corner_radius).toFloat()
            }

            // The stroke is 1 dp truncated to whole pixels, for example 2 px at density 2.75 and 0
            // px below density 1.0. The colour is the theme's primary colour for personal signup
            // users and black otherwise.
            background.setStroke(
                view.resources.displayMetrics.density.toInt(),
                isPersonal.takeIf { it }?.run { theme.primaryColour } ?: Color.BLACK
            )

            view.background = background
        }
    },
    LIST_ITEM_INPUT_OUTLINED_PERSONAL_HINT_COLOURED {
        override fun applyTheme(view: View, theme: Theme) {
            // Applies the outlined base role first, then for personal signup users overwrites the
            // black-on-white hint with the primary colour. Reversing the order would lose the
            // primary hint.
            LIST_ITEM_INPUT_OUTLINED_PERSONAL_PRIMARY_COMPANY_BLACK.applyTheme(view, theme)
            if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                (view as? TextView)?.setHintTextColor(theme.primaryColour)
            }
        }
    },
    TEXT_NOTICEBOARD {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(Color.BLACK)
        }
    },
    /**
     * Personal signup users get black text; companies and a null profile get the theme background.
     */
    TEXT_GOAL_CELL_CONTENT {
        override fun applyTheme(view: View, theme: Theme) {
            val colour = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) Color.BLACK else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }
            (view as? TextView)?.setTextColor(colour)
        }
    },
    LIST_ITEM_CARD {
        override fun applyTheme(view: View, theme: Theme) {
            (ProfileUtil.profile?.let {
                // The CardView background is white for personal signup users and the theme's
                // primary colour otherwise.
                if (it.isPersonalSignupUser) Color.WHITE else theme.primaryColour
            } ?: run {
                theme.primaryColour
            }).also {
                ((view) as? CardView)?.setCardBackgroundColor(it)
            }
        }
    },
    LOADING_VIEW_ITEM {
        override fun applyTheme(view: View, theme: Theme) {
            val background =
                view.background?.mutate() as? ColorDrawable ?: ColorDrawable()
            // The placeholder fill is grey94 for personal signup users and the theme's primary
            // colour for companies and a null profile.
            background.color = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) {
                    ResourcesCompat.getColor(
                        view.resources,
                        R.color.grey94, null
                    )
                } else {
                    theme.primaryColour
                }
            } ?: run {
                theme.primaryColour
            }
            view.background = background
        }
    },
    /**
     * The body text is black and the links take the theme background, so links stand out from the
     * text.
     */
    TEXT_NOTICEBOARD_LINKIFIED {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(Color.BLACK)
            (view as? TextView)?.setLinkTextColor(theme.backgroundColour)
        }
    },
    TEXT_ARTICLE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.setTextColor(Color.BLACK)
        }
    },
    /**
     * ImageView.setColorFilter(int) uses SRC_ATOP mode, so every opaque pixel of the image takes
     * the primary colour.
     */
    IMAGE_TINT_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ImageView)?.setColorFilter(theme.primaryColour)
        }
    },
    IMAGE_TINT_PERSONAL_WHITE_COMPANY_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a white tint; everyone else gets the theme's primary
            // colour.
            val personalBusiness = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.let {
                Color.WHITE
            } ?: theme.primaryColour

            (view as? ImageView)?.setColorFilter(personalBusiness)
        }
    },
    IMAGE_TINT_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get the primary colour; everyone else gets black.
            val colour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.let {
                theme.primaryColour
            } ?: Color.BLACK

            (view as? ImageView)?.setColorFilter(colour)
        }
    },
    IMAGE_COMPANY_LOGO {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ImageView)?.apply {
                // Loading and display of the logo happen in Theme.applyLogo.
                theme.applyLogo(this)
            }
        }
    },
    IMAGE_COMPANY_LOGO_KEEP_CORNERS {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ImageView)?.apply {
                // Differs from IMAGE_COMPANY_LOGO only by passing false as the second argument to
                // applyLogo.
                theme.applyLogo(this, false)
            }
        }
    },
    USER_PICTURE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? AppCompatImageView)?.apply {
                // Only AppCompatImageView instances are handled; any other view is ignored.
                theme.applyProfilePicture(this)
            }
        }
    },
    USER_SHOW_HIDE_INITIALS  {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // Theme.showHideUserInitials decides what this TextView shows.
                theme.showHideUserInitials(this)
            }
        }
    },
    USER_FIRSTNAME {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? TextView)?.apply {
                // The first name is written through the theme, then both the text and its links
                // are coloured with the primary colour.
                theme.setUsersFirstName(this)
            }
            (view as? TextView)?.setTextColor(theme.primaryColour)
            (view as? TextView)?.setLinkTextColor(theme.primaryColour)
        }
    },
    //While the ad banner is shown the logo is made invisible but keeps its space.
    IMAGE_COMPANY_LOGO_BENEATH_AD_BANNER {
        override fun applyTheme(view: View, theme: Theme) {
            // While the banner shows, the logo is not loaded at all. When it is hidden, the view
            // is made visible again before the logo is applied.
            if (ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                (view as? ImageView)?.apply {
                    theme.applyLogo(this, false)
                }
            }
        }
    },
    IMAGE_COMPANY_LOGO_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            // The logo is hidden when the ad banner shows or when companyLogo is null or empty.
            val hideLogo = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
                    || theme.companyLogo.isNullOrEmpty()

            if (hideLogo.not()) {
                view.visibility = View.VISIBLE

                // An existing GradientDrawable is reused after mutating it. Otherwise a rectangle
                // is created with the company-logo corner radius.
                val background = view.background?.mutate() as? GradientDrawable
                    ?: GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = view.resources.getDimensionPixelSize(R.dimen.comp_logo_corner_radius).toFloat()
                    }

                // The stroke is 2 dp truncated to pixels, for example 5 px at density 2.75 (5.5
                // truncated).
                background.setStroke(
                    (view.resources.displayMetrics.density * 2f).toInt(),
                    theme.primaryColour
                    )
                view.background = background
            } else {
                // GONE releases the view's space, unlike the INVISIBLE used by
                // IMAGE_COMPANY_LOGO_BENEATH_AD_BANNER.
                view.visibility = View.GONE
            }
        }
    },
    LOADING_INDICATOR {
        override fun applyTheme(view: View, theme: Theme) {
            // SRC_IN keeps the drawable's alpha shape and replaces its colour with the primary
            // colour.
            val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                theme.primaryColour,
                BlendModeCompat.SRC_IN
            )
            (view as? ProgressBar)?.indeterminateDrawable?.apply {
                colorFilter = filter
            }
        }
    },
    LOADING_INDICATOR_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // Same SRC_IN recolouring as LOADING_INDICATOR, but built with a PorterDuff filter and
            // fixed white.
            val filter = PorterDuffColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_IN
            )
            (view as? ProgressBar)?.indeterminateDrawable?.apply {
                colorFilter = filter
            }
        }
    },
    VIEW_BG_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Paints the whole background in the primary colour, with no profile check.
            view.setBackgroundColor(theme.primaryColour)
        }
    },
    COMPANY_BG_REMOVED {
        override fun applyTheme(view: View, theme: Theme) {
            // The background is removed for companies and for a null profile; personal signup
            // users keep theirs.
            if (ProfileUtil.profile?.isPersonalSignupUser != true) {
                view.background = null
            }
        }
    },
    QUOTE_BOTTOM_NAV_TOP_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users have the view hidden. Companies and a null profile get a
            // primary-coloured background.
            ProfileUtil.profile?.also {
                if (it.isPersonalSignupUser) {
                    view.gone()
                } else {
                    view.setBackgroundColor(theme.primaryColour)
                }
            } ?: run {
                view.setBackgroundColor(theme.primaryColour)
            }
        }
    },
    SHAPE_COLOUR_PERSONAL_WHITE_COMPANY_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // The cast is unchecked, so the view must already have a non-null GradientDrawable
            // background. Personal signup users get a white fill; everyone else gets the primary
            // colour.
            val drawable = view.background.mutate() as GradientDrawable
            drawable.setColor(
                ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run {
                    Color.WHITE
                } ?: theme.primaryColour
            )
            view.background = drawable
        }
    },
    SHAPE_COLOUR_PERSONAL_REMOVED_COMPANY_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users lose the background. The company branch and the null-profile
            // branch both recolour the existing GradientDrawable with the primary colour.
            ProfileUtil.profile?.also {
                 if (it.isPersonalSignupUser) {
                    view.background = null
                } else {
                    val drawable = view.background.mutate() as GradientDrawable
                    drawable.setColor(theme.primaryColour)
                    view.background = drawable
                }
            } ?: run {
                val drawable = view.background.mutate() as GradientDrawable
                drawable.setColor(theme.primaryColour)
                view.background = drawable
            }
        }
    },
    QUOTE_TINT {
        override fun applyTheme(view: View, theme: Theme) {
            // A fixed resource colour; the theme is not used.
            val color = ResourcesCompat.getColor(view.resources, R.color.quoteTint, null)
            (view as? CardView)?.setCardBackgroundColor(color)
        }
    },
    DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get the button's own theming through DFM_WIDGET. Everyone else
            // gets DfmButton.applyBlackTheme.
            if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                DFM_WIDGET.applyTheme(view, theme)
            } else {
                (view as? DfmButton)?.applyBlackTheme()
            }
        }
    },
    DFM_TEXT_BUTTON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.apply {
                // Fixed black and white arguments; the theme is not used.
                applySolidColourTheme(Color.BLACK, Color.WHITE)
            }
        }
    },
    DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Same split as DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK, but the fallback targets
            // DfmRegularButton.
            if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                DFM_WIDGET.applyTheme(view, theme)
            } else {
                (view as? DfmRegularButton)?.applySolidColourTheme(Color.BLACK, Color.WHITE)
            }
        }
    },
    DFM_TEXT_BUTTON_PERSONAL_PRIMARY_WHITE_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // For personal signup users, DFM_WIDGET runs first and applyTextColor runs after it,
            // so white is the last text colour written. Companies and a null profile take the run
            // branch.
            ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.also {
                DFM_WIDGET.applyTheme(view, theme)
                (view as? DfmRegularButton)?.applyTextColor(Color.WHITE)
            } ?: run {
                (view as? DfmRegularButton)?.applySolidColourTheme(Color.BLACK, Color.WHITE)
            }
        }
    },
    /**
     * Passes the sign-up colour resource and white; the theme is not used.
     */
    DFM_TEXT_BUTTON_WHITE_ON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applySolidColourTheme(
                ResourcesCompat.getColor(
                    view.resources, R.color.background_signup_refresh, null
                ), Color.WHITE
            )
        }
    },
    /**
     * Passes a fixed red resource and white; the theme is not used.
     */
    DFM_TEXT_BUTTON_WHITE_ON_RED {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applySolidColourTheme(
                ResourcesCompat.getColor(
                    view.resources, R.color.deepSalmonRed, null
                ), Color.WHITE
            )
        }
    },
    /**
     * applyBlackOutlineTheme runs first and applySolidColourTheme second, so the solid-colour call
     * writes last.
     */
    DFM_TEXT_BUTTON_WHITE_BLACK_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applyBlackOutlineTheme()
            (view as? DfmRegularButton)?.applySolidColourTheme(
                ResourcesCompat.getColor(
                    view.resources, R.color.gnt_white, null
                ), Color.BLACK
            )
        }
    },
    /**
     * The fill is a green resource, and strokeGreen is passed for both the second and the third
     * argument.
     */
    DFM_TEXT_BUTTON_GREEN_DARKGREEN_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applySolidColourThemeWithStroke(
                ResourcesCompat.getColor(
                    view.resources, R.color.filledCompleteGreen, null
                ),
                ResourcesCompat.getColor(view.resources, R.color.strokeGreen, null),
                ResourcesCompat.getColor(view.resources, R.color.strokeGreen, null)
            )
        }
    },
    /**
     * Passes the completed_green resource and white; the theme is not used.
     */
    DFM_TEXT_BUTTON_GREEN_DARKGREEN {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applySolidColourTheme(
                ResourcesCompat.getColor(view.resources, R.color.completed_green, null),
                Color.WHITE
            )
        }
    },

    DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get DFM_WIDGET's theming; companies and a null profile get the
            // black outline with radius.
            if (ProfileUtil.profile?.isPersonalSignupUser == true) {
                DFM_WIDGET.applyTheme(view, theme)
            } else {
                (view as? DfmRegularButton)?.applyBlackOutlineThemeWithRadius()
            }
        }
    },
    /**
     * No profile or theme value is read; every caller gets the same black-outline, white-filled
     * style.
     */
    DFM_TEXT_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK_OUTLINE_FILLED {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applyBlackOutlineWhiteFilledThemeWithRadius()
        }
    },
    /**
     * A fixed white outline style; the theme is not used.
     */
    DFM_TEXT_BUTTON_WHITE_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmRegularButton)?.applyWhiteOutlineTheme()
        }
    },
    /**
     * The primary colour is the only argument passed to applyOutlineTheme.
     */
    DFM_TEXT_BUTTON_PRIMARY_OUTLINE_WHITE_FILL {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyOutlineTheme(theme.primaryColour)
        }
    },
    /**
     * The outline is primary. The second argument is white for personal signup users and the theme
     * background otherwise.
     */
    DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyOutlineTheme(theme.primaryColour,
                ProfileUtil.profile?.takeIf {
                    it.isPersonalSignupUser
                }?.run {
                    Color.WHITE
                } ?: theme.backgroundColour
                )
        }
    },
    /**
     * The first colour is the tertiary highlight, or the background when that is null; the primary
     * colour is second.
     */
    DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyTheme (
                theme.tertiaryHighlightColour ?: theme.backgroundColour,
                theme.primaryColour
            )
        }
    },
    /**
     * The same colours as DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT, followed by a bold typeface.
     */
    DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT_BOLD {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyTheme (
                theme.tertiaryHighlightColour ?: theme.backgroundColour,
                theme.primaryColour
            )
            (view as? DfmSecondaryButton)?.apply {
                applyBoldTypeface(context)
            }
        }
    },
    /**
     * Passes three colours: primary, then white or the background depending on the signup flag,
     * then primary again.
     */
    DFM_TEXT_BUTTON_PRIMARY_HIGHLIGHT_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyTheme(
                theme.primaryColour,
                ProfileUtil.profile?.takeIf {
                    it.isPersonalSignupUser
                }?.run {
                    Color.WHITE
                } ?: theme.backgroundColour,
                theme.primaryColour
            )
        }
    },
    /**
     * Outline only: primary for personal signup users, black for everyone else.
     */
    DFM_TEXT_BUTTON_PERSONAL_PRIMARY_OUTLINE_COMPANY_BLACK_OUTLINE_WHITE_FILL {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.applyOutlineTheme(
                ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run{ theme.primaryColour }
                ?: Color.BLACK
            )
        }
    },
    DFM_TEXT_BUTTON_SIGN_UP {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.apply {
                // The text colour comes from the sign-up resource, and the typeface is made bold;
                // the theme is not used.
                applyTextColour(ContextCompat.getColor(context, R.color.background_signup_refresh))
                applyBoldTypeface(context)
            }
        }
    },
    DFM_TEXT_BUTTON_SIGN_UP_MEDIUM {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.apply {
                // Same sign-up text colour as DFM_TEXT_BUTTON_SIGN_UP, without the bold typeface.
                applyTextColour(ContextCompat.getColor(context, R.color.background_signup_refresh))
            }
        }
    },
    DFM_TEXT_BUTTON_SIGN_UP_GET_STARTED {
        override fun applyTheme(view: View, theme: Theme) {
            val context = view.context
            // Two related resources: the get-started colour is passed as the first argument and
            // the sign-up colour as the second.
            val backgroundColor = ContextCompat.getColor(context, R.color.background_signup_refresh_get_started)
            val textColor = ContextCompat.getColor(context, R.color.background_signup_refresh)
            (view as? DfmSecondaryButton)?.apply {
                applySolidColourTheme(backgroundColor, textColor)
                applyBoldTypeface(context)
            }
        }
    },
    DFM_TEXT_BUTTON_WHITE_PRIMARY_PERSONAL_BLACK_COMPANY {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a primary fill; companies and a null profile get black.
            // The text is white in both cases.
            val solidColour = ProfileUtil.profile?.let {
                if (it.isPersonalSignupUser) theme.primaryColour else Color.BLACK
            } ?: run {
                Color.BLACK
            }
            (view as? DfmRegularButton)?.applySolidColourTheme(solidColour, Color.WHITE)
        }
    },
    DFM_TEXT_BUTTON_SIGN_UP_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.apply {
                // The bold typeface is applied before the outline, with white and the sign-up
                // colour as arguments.
                applyBoldTypeface(context)
                applyOutlineTheme(Color.WHITE, ContextCompat.getColor(context
                    , R.color.background_signup_refresh))
            }
        }
    },
    DFM_TEXT_BUTTON_OTHER_OPTION_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.apply {
                applyBoldTypeface(context)
                // The second argument is transparent, with the primary colour as the outline.
                applyOutlineTheme(theme.primaryColour, Color.TRANSPARENT)
            }
        }
    },
    DFM_TEXT_BUTTON_CANCEL_OUTLINE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmSecondaryButton)?.apply {
                applyBoldTypeface(context)
                // Black is the outline colour and the second argument is transparent; the theme is
                // not used.
                applyOutlineTheme(Color.BLACK, Color.TRANSPARENT)
            }
        }
    },
    DFM_TEXT_BUTTON_SOLID_PRIMARY_STYLE {
        override fun applyTheme(view: View, theme: Theme) {
            // Reads isPersonal. Only true picks the tertiary highlight (or the background when
            // that is null); false and null both fall to else.
            val textColour = when(ProfileUtil.profile?.isPersonal) {
                true -> {
                    theme.tertiaryHighlightColour ?: theme.backgroundColour
                }
                else -> {
                    theme.backgroundColour
                }
            }
            (view as? DfmTextButton)?.applySolidColourTheme(theme.primaryColour,
                textColour
                )
        }
    },
    DFM_IMAGE_BUTTON_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(theme.primaryColour)
        }
    },
    DFM_IMAGE_BUTTON_SIGN_UP {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(ContextCompat.getColor(view.context
                , R.color.background_signup_refresh))
        }
    },
    DFM_IMAGE_BUTTON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(Color.BLACK)
        }
    },
    DFM_IMAGE_BUTTON_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(Color.WHITE)
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a primary tint; everyone else gets the theme background.
            val refreshColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                theme.primaryColour
            } ?: theme.backgroundColour
            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a primary tint; everyone else gets black.
            val refreshColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                theme.primaryColour
            } ?: Color.BLACK
            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    VIEW_BG_PRIMARY_PERSONAL {
        override fun applyTheme(view: View, theme: Theme) {
            // Reads isPersonal. isPersonal profiles get a primary background; others, and a null
            // profile, get the theme background.
            val bgColour = ProfileUtil.profile?.let {
                if (it.isPersonal) theme.primaryColour else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }
            view.setBackgroundColor(bgColour)
        }
    },
    DFM_IMAGE_BUTTON_BLACK_ON_GRAY {
        override fun applyTheme(view: View, theme: Theme) {
            ((view as? DfmImageButton) ?: return).also {
                // targetColor fills the button shape and fixedColor tints the icon. Every layered
                // image-button role below follows this same structure.
                val targetColor = ContextCompat.getColor(view.context, R.color.grey)
                val fixedColor = Color.BLACK
                it.setThemeTint(fixedColor)
                // Returns early when the background is not a StateListDrawable. The icon tint
                // applied just above stays in place.
                val background = it.background  as? StateListDrawable ?: return
                // Mutating gives this view its own constant state, so the child GradientDrawables
                // edited below belong only to this button.
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                // The constant state is cast to DrawableContainerState to reach the children
                // array.
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                // Assumes the first child is the pressed state and the second the normal state,
                // both GradientDrawable, following the item order of the background's state list.
                // Any other type fails the cast.
                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // blendARGB with ratio 0.60 moves 60 percent of the way from the fill toward
                // black, so a pressed button looks darker than its normal fill.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                // The mutated state list is reassigned as the view's background.
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_WHITE_ON_CHAT_BLUE {
        override fun applyTheme(view: View, theme: Theme) {
            ((view as? DfmImageButton) ?: return).also {
                // Same layered structure with a chat_blue fill and a white icon.
                val targetColor = ContextCompat.getColor(view.context, R.color.chat_blue)
                val fixedColor = Color.WHITE
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // The pressed state is chat_blue blended 60 percent toward black.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_WHITE_ON_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            ((view as? DfmImageButton) ?: return).also {
                // The fill is black and the icon white.
                val targetColor = ContextCompat.getColor(view.context, android.R.color.black)
                val fixedColor = Color.WHITE
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // Black blended 40 percent toward Color.GRAY (0xFF888888) gives channels of 136 ×
                // 0.4 = 54.4, truncated to 54. The pressed colour is therefore 0xFF363636.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.GRAY, 0.40f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // Reads isPersonal. isPersonal profiles get a primary icon on a white fill; others get
            // a background-coloured icon on a primary fill.
            val fixedColor = ProfileUtil.profile?.let {
                if (it.isPersonal == true) theme.primaryColour else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }

            // The fill colour follows the same isPersonal split as the icon above it.
            val targetColor = ProfileUtil.profile?.let {
                if (it.isPersonal == true) Color.WHITE else theme.primaryColour
            } ?: run {
                theme.primaryColour
            }

            ((view as? DfmImageButton) ?: return).also {
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // The pressed colour derives from whichever fill was chosen, blended 60 percent
                // toward black.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_FIX_COLOR {
        override fun applyTheme(view: View, theme: Theme) {
            // Fixed colours: a black icon on a white fill, with no theme or profile input.
            val targetColor = Color.WHITE
            val fixedColor = Color.BLACK

            ((view as? DfmImageButton) ?: return).also {
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // White blended 60 percent toward black gives 255 × 0.4 = 102 per channel, so the
                // pressed colour is 0xFF666666.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_LAYERED_BG_ON_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // isPersonal profiles get a white icon, others the theme background. The fill is
            // always the primary colour.
            val fixedColor = ProfileUtil.profile?.let {
                if (it.isPersonal == true) Color.WHITE else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }
            val targetColor = theme.primaryColour
            ((view as? DfmImageButton) ?: return).also {
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // The pressed colour is the primary colour blended 60 percent toward black.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_LAYERED_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // The icon is primary for isPersonal profiles and the background otherwise, always on
            // a white fill.
            val fixedColor = ProfileUtil.profile?.let {
                if (it.isPersonal == true) theme.primaryColour else theme.backgroundColour
            } ?: run {
                theme.backgroundColour
            }
            val targetColor = Color.WHITE
            ((view as? DfmImageButton) ?: return).also {
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // White pressed 60 percent toward black gives 0xFF666666, as in
                // DFM_IMAGE_BUTTON_FIX_COLOR.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP {
        override fun applyTheme(view: View, theme: Theme) {
            // The sign-up resource colour tints the icon on a white fill; the theme is not used.
            val refreshColour = ContextCompat.getColor(view.context, R.color.background_signup_refresh)
            val fixedColor = refreshColour
            val targetColor = Color.WHITE

            ((view as? DfmImageButton) ?: return).also {
                it.setThemeTint(fixedColor)
                val background = it.background  as? StateListDrawable ?: return
                val stateListDrawable =
                    background.mutate() as StateListDrawable
                val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState

                val pressedDrawable = stateListDrawableState.children[0] as GradientDrawable //Is pressed,
                val normalDrawable = stateListDrawableState.children[1] as GradientDrawable
                // Same 0xFF666666 pressed colour as the other white-filled roles.
                val pressedColour = ColorUtils.blendARGB(targetColor, Color.BLACK, 0.60f)

                pressedDrawable.setColor(pressedColour)
                normalDrawable.setColor(targetColor)
                view.background = stateListDrawable
            }
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_DAY_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(
                ProfileUtil.profile?.takeIf {
                    it.isPersonalSignupUser
                }?.run {
                    theme.primaryColour
                } ?: Theme.default().primaryColour
            )
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_SECONDARY {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.setThemeTint(
                ProfileUtil.profile?.takeIf {
                    it.isPersonalSignupUser
                }?.run {
                    theme.primaryColour
                } ?: theme.secondaryColour
            )
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_WHITE_COMPANY_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a white tint; everyone else gets the primary colour.
            val refreshColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                Color.WHITE
            } ?: theme.primaryColour
            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    DFM_IMAGE_BUTTON_TERTIARY_HIGHLIGHT {
        override fun applyTheme(view: View, theme: Theme) {
            // Uses the tertiary highlight, or the background when it is null, for every profile.
            val refreshColour = theme.tertiaryHighlightColour ?: theme.backgroundColour
            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_TERTIARY_COMPANY_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // Only true picks the tertiary highlight, with the background as fallback; false and a
            // null profile both get white.
            val refreshColour = when(ProfileUtil.profile?.isPersonalSignupUser) {
                true -> {
                    theme.tertiaryHighlightColour ?: theme.backgroundColour
                }
                else -> {
                    Color.WHITE
                }
            }

            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    DFM_IMAGE_BUTTON_THEME_BACKGROUND  {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get the primary colour; everyone else gets black.
            val refreshColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                theme.primaryColour
            } ?: Color.BLACK
            (view as? DfmImageButton)?.setThemeTint(refreshColour)
        }
    },
    DFM_IMAGE_BUTTON_PERSONAL_BLACK_COMPANY_BG {
        override fun applyTheme(view: View, theme: Theme) {
            // The chain turns the profile into a plain boolean: true only for a personal signup
            // user, false for anyone else or no profile.
            val textColour = when(ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run {
                    true
                } ?: false) {
                true -> {
                    Color.BLACK
                }
                else -> {
                    theme.backgroundColour
                }
            }
            (view as? DfmImageButton)?.setThemeTint(textColour)
        }
    },
    DFM_IMAGE_BUTTON_TIME_OF_DAY_HIGHLIGHT {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? DfmImageButton)?.apply {
                // Same theme choice as TEXT_TIME_OF_DAY_HIGHLIGHT: the passed theme under a
                // StockTheme, otherwise Theme.default().
                val dayPeriodThemedColours = theme.takeIf {
                    ThemeUtil.theme is StockTheme
                } ?: Theme.default()
                setThemeTint(dayPeriodThemedColours.tertiaryHighlightColour ?: dayPeriodThemedColours.backgroundColour)
            }
        }
    },
    SHAPE_DRAWABLE_COLOR_DAY_PERIOD_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            ((view.background.mutate()  as? GradientDrawable) ?: return).also {
                // Always fills with Theme.default().primaryColour and ignores the passed theme.
                // The background must be non-null; a non-GradientDrawable background makes the
                // method return unchanged.
                it.setColor(Theme.default().primaryColour)
            }

        }
    },
    SHAPE_DRAWABLE_COLOR_PRIMARY_WITH_STROKE  {
        override fun applyTheme(view: View, theme: Theme) {
            // The fill and the stroke are both the primary colour.
            val drawable= (view.background.mutate()  as? GradientDrawable)?.apply {
                setColor(theme.primaryColour)
                // The stroke width is a literal 1 px and is not scaled by density.
                setStroke(1, theme.primaryColour)
            }
            // When the background is not a GradientDrawable, drawable is null and this assignment
            // clears the background.
            view.background = drawable
        }
    },
    SHAPE_DRAWABLE_OUTLINE_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
           (view.background.mutate()  as? GradientDrawable)?.apply {
               // mutate() returns the same drawable instance, so the stroke shows without
               // reassigning the background. The width is 1 dp truncated to pixels.
               setStroke(view.resources.displayMetrics.density.toInt(), theme.primaryColour)
            }
        }
    },
    SHAPE_DRAWABLE_OUTLINE_PRIMARY_WIDE {
        override fun applyTheme(view: View, theme: Theme) {
            (view.background.mutate()  as? GradientDrawable)?.apply {
                // 2 dp truncated to pixels, for example 6 px at density 3.0.
                setStroke((view.resources.displayMetrics.density * 2f).toInt(), theme.primaryColour)
             }
        }
    },
    SHAPE_DRAWABLE_OUTLINE_BLACK_WIDE {
        override fun applyTheme(view: View, theme: Theme) {
            (view.background.mutate()  as? GradientDrawable)?.apply {
                // Same 2 dp width as above, in fixed black.
                setStroke((view.resources.displayMetrics.density * 2f).toInt(), Color.BLACK)
            }
        }
    },
    SHAPE_DRAWABLE_OUTLINE_PERSONAL_PRIMARY_COMPANY_BLACK  {
        override fun applyTheme(view: View, theme: Theme) {
            // Returns unchanged when the background is not a GradientDrawable; a null background
            // is not expected here.
            val drawable = (view.background.mutate()  as? GradientDrawable) ?: return
            val strokeColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                theme.primaryColour
            } ?: Color.BLACK
            // The stroke is 1 dp truncated: the primary colour for personal signup users, black
            // for everyone else.
            drawable.setStroke(view.resources.displayMetrics.density.toInt(), strokeColour)
        }
    },
    CARD_STROKE_PRIMARY {
        override fun applyTheme(view: View, theme: Theme) {
            ((view  as? MaterialCardView) ?: return).apply {
                // Only the card's stroke colour is set; the stroke width is left as configured
                // elsewhere.
                strokeColor = theme.primaryColour
            }
        }
    },
    SHAPE_OUTLINE_THIN_PERSONAL_NONE_COMPANY_BLACK {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users lose the background entirely and return early. Only companies
            // and a null profile reach the outline code.
            val isPersonal = ProfileUtil.profile?.isPersonalSignupUser == true

            if (isPersonal) {
                view.background = null
                return
            }

            // An existing GradientDrawable is reused. Otherwise a rectangle is built with the card
            // corner radius.
            val background = view.background?.mutate() as? GradientDrawable
                ?: GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = view.resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
                }

            // A thin black stroke, 1 dp truncated to pixels.
            background.setStroke(
                (view.resources.displayMetrics.density).toInt(),
                Color.BLACK
            )
            view.background = background
        }
    },
    SHAPE_DRAWABLE_OUTLINE_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // The stroke is added in place on the mutated drawable. A background that is not a
            // GradientDrawable is left unchanged.
            view.background.mutate().also {
                (it  as? GradientDrawable)?.apply {
                    setStroke(view.resources.displayMetrics.density.toInt(), ContextCompat.getColor(view.context, android.R.color.white))
                }
            }
        }
    },
    SHAPE_DRAWABLE_SWITCH_TRACK_PERSONAL_PRIMARY_COMPANY_BLACK  {
        override fun applyTheme(view: View, theme: Theme) {
            // Non-switch views return immediately. Only the track drawable is recoloured, and only
            // when it is a StateListDrawable.
            val switchCompat = (view  as? SwitchCompat) ?: return
            (switchCompat.trackDrawable.mutate() as? StateListDrawable)?.apply {
                // The mutated constant state gives access to the track's children without
                // affecting other switches.
                val stateListDrawableState: DrawableContainer.DrawableContainerState = this.constantState as DrawableContainer.DrawableContainerState

                // The track colour is primary for personal signup users and black for everyone
                // else.
                val targetColor = ProfileUtil.profile?.takeIf { it.isPersonalSignupUser }?.run {
                    theme.primaryColour
                } ?: Color.BLACK

                // The second child gets the target colour blended halfway toward white. Black
                // becomes 127.5 truncated to 127 per channel, giving 0xFF7F7F7F.
                val fixedColour = ColorUtils.blendARGB(targetColor, Color.WHITE, 0.50f)

                (stateListDrawableState.getChild(0) as GradientDrawable).setColor(targetColor)
                (stateListDrawableState.getChild(1) as GradientDrawable).setColor(fixedColour)
            }
        }
    },
    CARD_STROKE_LIGHT_GRAY {
        override fun applyTheme(view: View, theme: Theme) {
            // A fixed border resource; the theme is not used.
            val lightSilver = ContextCompat.getColor(view.context, R.color.general_stroke_border_color)
            ((view  as? MaterialCardView) ?: return).apply {
                strokeColor = lightSilver
            }
        }
    },
    CARD_BACKGROUND_COMPANY_BACKGROUND_PERSONAL_WHITE {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users get a white card; everyone else gets the theme background.
            val backgroundColour = ProfileUtil.profile?.takeIf {
                it.isPersonalSignupUser
            }?.run {
                Color.WHITE
            } ?: theme.backgroundColour
            (view  as? MaterialCardView)?.run {
                setCardBackgroundColor(backgroundColour)
            }
        }
    },
    CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT {
        override fun applyTheme(view: View, theme: Theme) {
            (view  as? MaterialCardView)?.run {
                val colour = theme.primaryColour
                // The alpha is 255 × 0.4 = 102. For example, 0xFF3F51B5 becomes 0x663F51B5; the
                // primary colour's own alpha is replaced.
                val hintColour = Color.argb(((255 * 0.4f)).toInt(), Color.red(colour), Color.green(colour), Color.blue(colour))
                setCardBackgroundColor(hintColour)
            }
        }
    },
    RECYCLER_VIEW_WITH_PAGE_INDICATOR {
        override fun applyTheme(view: View, theme: Theme) {
            ((view  as? RecyclerView) ?: return).apply {
                // Walks every item decoration, but only RecyclerViewPageIndicator instances
                // receive the new colour.
                for (i in 0 until itemDecorationCount) {
                    (getItemDecorationAt(i) as? RecyclerViewPageIndicator)?.apply {
                        this.updateColour(theme.primaryColour)
                    }
                }
            }
        }
    },
    CHECKBOX {
        override fun applyTheme(view: View, theme: Theme) {
            val primary = theme.primaryColour
            val accent = ResourcesCompat.getColor(view.resources, R.color.checkBoxAccent, null)
            // The checked state uses the accent resource; every other state uses the primary
            // colour.
            val iconColours = intArrayOf(accent, primary)
            // The checked spec must come before the empty spec, because the empty spec matches any
            // state and ColorStateList uses the first match.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val iconColor = ColorStateList(states, iconColours)

            (view as? AppCompatCheckBox)?.also {
                CompoundButtonCompat.setButtonTintList(it, iconColor)
            }
        }
    },
    RECYCLER_VIEW {
        override fun applyTheme(view: View, theme: Theme) {
            ((view  as? RecyclerView) ?: return).apply {
                ((adapter ?: return@apply).also {
                    // Visits positions 0 until itemCount. findViewHolderForAdapterPosition returns
                    // null for positions that are not laid out, and those are skipped. Holders
                    // must implement DfmThemeableView, and each receives the RecyclerView itself
                    // as its view argument.
                    for(i in 0 until it.itemCount) {
                        (findViewHolderForAdapterPosition(i) as? DfmThemeableView)?.apply {
                            applyTheme(view, theme)
                        }
                    }
                })
            }
        }
    },
    TOGGLE_CONTAINER {
        override fun applyTheme(view: View, theme: Theme) {
            val transparentColour = theme.primaryColour
            // 0x80 shifted left by 24 sets the alpha byte to 128, about 50 percent opacity.
            val alphaSet = 0x80 shl 24 //50%
            // The mask keeps the red, green and blue bytes and clears the alpha byte.
            val alphaReset = 0x00ffffff
            val alphaTransparent = transparentColour and alphaReset
            // For primary 0xFF2196F3, the mask gives 0x002196F3 and or-ing in the alpha gives
            // 0x802196F3.
            val resultColour = alphaSet or alphaTransparent

            // A new rounded drawable is created each call; it is applied only when the view is a
            // LinearLayout.
            val cornerRadius = view.resources.getDimensionPixelSize(R.dimen.switch_buttons_corner_radius_medium).toFloat()

            val drawable = GradientDrawable().apply {
                setCornerRadius(cornerRadius)
                setColor(resultColour)
            }

            (view as? LinearLayout)?.background = drawable
        }
    },
    QUOTE_DISPLAY_BTN_TOGGLE {
        override fun applyTheme(view: View, theme: Theme) {
            // A null profile counts as company.
            val isPersonal = ProfileUtil.profile?.isPersonalSignupUser ?: false

            // Selected shape: primary fill for personal signup users, background fill for
            // companies.
            val selectedDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = view.resources.getDimensionPixelSize(R.dimen.std_button_glow_outer_padding_screen_remainder).toFloat()
                setColor(if (isPersonal) theme.primaryColour else theme.backgroundColour)
            }

            // Unselected shape: white fill for personal signup users, primary fill for companies.
            val unselectedDrawable = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = view.resources.getDimensionPixelSize(R.dimen.std_button_glow_outer_padding_screen_remainder).toFloat()
                setColor(if (isPersonal) Color.WHITE else theme.primaryColour)
            }

            // Only companies get a 1 dp primary stroke on the selected shape, outlining the
            // background-coloured fill.
            if (!isPersonal) {
                selectedDrawable.setStroke(
                    (view.resources.displayMetrics.density).toInt(),
                    theme.primaryColour
                )
            }

            // The selected entry goes first, because StateSet.WILD_CARD matches every state and
            // would hide it if added before it.
            val stateListDrawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                addState(
                    StateSet.WILD_CARD,
                    unselectedDrawable
                )
            }

            // The new state list replaces any existing background on every call.
            view.background = stateListDrawable

            (view as? TextView)?.run {
                // The selected spec must come before the empty fallback spec, for the same
                // first-match reason as the drawable above.
                val colorStates = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                )

                // Companies get primary text on the selected background fill; personal users get
                // white text on the selected primary fill.
                val selectedTextColour = if (!isPersonal) {
                    theme.primaryColour
                } else Color.WHITE
                // Unselected text contrasts with the unselected fill: primary on white for
                // personal users, background on primary for companies.
                val unselectedTextColour = if (isPersonal) {
                    theme.primaryColour
                } else theme.backgroundColour

                val textColours = intArrayOf(
                    selectedTextColour,
                    unselectedTextColour
                )
                val textColorStateList = ColorStateList(colorStates, textColours)

                setTextColor(textColorStateList)
            }
        }
    },
    PASSWORD_TOGGLE {
        override fun applyTheme(view: View, theme: Theme) {
            (view as? ImageView)?.apply {
                // The eye icon takes the primary colour through ImageView's SRC_ATOP colour
                // filter.
                setColorFilter(theme.primaryColour)
            }
        }
    },
    LOADING_PLACEHOLDER_GRID {
        override fun applyTheme(view: View, theme: Theme) {
            // Personal signup users keep the placeholder cards as they are; only companies and a
            // null profile get recoloured.
            if (ProfileUtil.profile?.isPersonalSignupUser == true) return

            ((view  as? GridLayout) ?: return).apply {
                for (i in 0 until childCount) {
                    ((getChildAt(i) as? CardView) ?: return).apply {
                        setCardBackgroundColor(theme.primaryColour)
                        // Half alpha on each card softens the primary colour into a placeholder
                        // tone.
                        alpha = 0.5f
                    }
                }
            }
        }
    };

    /**
     * Every constant overrides this method. Most entries cast the view with as? and skip views of
     * the wrong type, while TOOLBAR, TOOLBAR_PERSONAL_CENTRED_COMPANY_START_ALIGNED and
     * TOOLBAR_PERSONAL_COMPANY_START_ALIGNED cast without a check.
     */
    abstract fun applyTheme(view: View, theme: Theme)
}
