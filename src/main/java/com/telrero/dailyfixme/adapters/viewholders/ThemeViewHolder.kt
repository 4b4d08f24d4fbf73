/*
 * Base for theme list rows. It keeps the adapter only weakly, maps child view ids to theme roles
 * for ThemeUtil, and gives subclasses a rounded network-icon loader plus the bind and check hooks
 * that subclasses implement.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.adapters.ThemeSelectorAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.traits.IntoTheme
import com.telrero.dailyfixme.utils.ThemeUtil

import java.lang.ref.WeakReference

sealed class ThemeViewHolder(adapter: ThemeSelectorAdapter, view: View) : RecyclerView.ViewHolder(view), DfmThemeableView {

    lateinit var themingMap: Map<Int, ViewTheme>
    @JvmName("assignThemingMap") fun setThemingMap(map: Map<Int, ViewTheme>) { themingMap = map }
    protected val adapter: WeakReference<ThemeSelectorAdapter> = WeakReference(adapter)

    override fun applyTheme(rootView: View, theme: Theme) {
        // Always styles itemView from themingMap, so themingMap must be assigned first or the
        // lateinit read throws.
        ThemeUtil.applyTheme(itemView, themingMap, theme)
    }
    protected fun View.applyTheme() = applyTheme(this)

    protected fun loadRoundedImage(target: ImageView, url: String?) {
        // A null url starts no load, so the view keeps whatever image it already showed.
        url ?: return
        // Radius is 16 times the screen density in pixels, e.g. density 2.0 gives 32f, truncated
        // to 32 px; CenterCrop runs before the corners are rounded.
        val radius = target.resources.displayMetrics.density * 16f
        Glide.with(target).load(url)
                .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(radius.toInt())))
                .into(target)
    }

    abstract fun bindThemeData(position: Int, theme: IntoTheme, checked: Boolean, isAllUnlocked: Boolean)
    abstract fun setCheckedState(checked: Boolean)
}
