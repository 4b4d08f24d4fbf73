/*
 * Placeholder skeleton for the noticeboard. The init block inflates the blocks, lines and rounded
 * shapes and gives each a theme entry. A pulsing alpha animation then runs while the skeleton is
 * shown. startLoading and hideLoading switch visibility and start or cancel that single animator.
 */
package com.telrero.dailyfixme.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.utils.ThemeUtil

class NoticeboardLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.widget_noticeboard_loading, this)

        ThemeUtil.applyTheme(this, mapOf(
            R.id.block_1 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.block_2 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.block_3 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.block_4 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.line_1 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.line_2 to ViewTheme.BG_COLOUR_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.rounded_1 to ViewTheme.BG_SHAPE_COLOUR_REPAINT_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.rounded_2 to ViewTheme.BG_SHAPE_COLOUR_REPAINT_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94,
            R.id.rounded_3 to ViewTheme.BG_SHAPE_COLOUR_REPAINT_PERSONAL_WHITE_ALPHA_50_COMPANY_GREY_94
        ))
    }

    /**
     * Fades the whole view between full and half opacity, 600 ms each way, reversing until
     * cancelled. It is created after the init block above, because property initializers and init
     * blocks run in source order.
     */
    private var animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f).apply {
        duration = 600
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = ObjectAnimator.INFINITE
    }

    fun startLoading() {
        visibility = View.VISIBLE
        animator.start()
    }

    fun hideLoading() {
        // INVISIBLE keeps the skeleton's layout space. cancel leaves alpha wherever it stopped,
        // and the next start begins again from 1.
        visibility = View.INVISIBLE
        animator.cancel()
    }
}
