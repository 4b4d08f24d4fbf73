/*
 * Gives each ImageView a round glow background and, when asked, keeps the views drifting back and
 * forth. Each background is an oval PaintDrawable whose radial gradient uses one of the theme's
 * four corner colours. initBackgroundGradients chooses an end theme and an optional start theme
 * from the current theme setting. It may start the motion, then either fades the colours over 2 s,
 * passing each step to the activity, or sets the end colours at once. Motion animators live in a
 * shared list, so each new motion call cancels the earlier ones, and points and views are paired
 * by index.
 */
package com.telrero.dailyfixme.utils

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.view.View
import android.widget.ImageView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.extensions.centerPixel
import com.telrero.dailyfixme.extensions.direction
import com.telrero.dailyfixme.extensions.distance
import com.telrero.dailyfixme.extensions.normalise
import com.telrero.dailyfixme.extensions.plus
import com.telrero.dailyfixme.extensions.scaleToDesiredRelativeSize
import com.telrero.dailyfixme.extensions.setPosition
import com.telrero.dailyfixme.extensions.toPixel
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.IntoTheme

object GradientUtil {

    /**
     * Holds the running infinite motion animators, so that setGradientInMotion can cancel them
     * before starting new ones instead of stacking more animators on the same views.
     */
    private val motionAnimators = mutableListOf<ValueAnimator>()

    /**
     * If given new points and views, then the background gradients are reinitialised with these new
     * points and views.
     */
    fun initBackgroundGradients(
        activity: ContainerAbstract,
        startingPoints: List<PointF>,
        pathVector: PointF,
        views: List<ImageView>,
        timeOfDayPeriod: DayPeriod,
        prevDayPeriod: DayPeriod?,
        scale: Float,
        alwaysAnimate: Boolean
    ) {
        // DFM_TRANSIENT and any non-stock theme follow timeOfDayPeriod and take a start theme only
        // when prevDayPeriod is non-null. Any other stock theme uses its own theme and dayPeriod
        // with a null start theme, so it never fades.
        val (endingTheme, endingTimeOfDay, startingTheme) = run {
            val theme = ThemeUtil.getTheme()
            when (theme) {
                is StockTheme -> {
                    if (theme == StockTheme.DFM_TRANSIENT) {
                        Triple(Theme.of(timeOfDayPeriod), timeOfDayPeriod, prevDayPeriod?.let { Theme.of(it) })
                    } else {
                        Triple(theme.toTheme(), theme.dayPeriod, null)
                    }
                }

                else -> {
                    Triple(Theme.of(timeOfDayPeriod), timeOfDayPeriod, prevDayPeriod?.let { Theme.of(it) })
                }
            }
        }
        // Only alwaysAnimate decides whether the views move; the chosen theme plays no part.
        val gradientInMotion = alwaysAnimate
        val evening = endingTimeOfDay == DayPeriod.EVENING

        if (gradientInMotion) {
            setGradientInMotion(startingPoints, views, pathVector, scale)
        }

        // For example, if prevDayPeriod is EVENING and the end period is also EVENING, there is no
        // fade and the colours are set directly.
        if (startingTheme != null && prevDayPeriod != endingTimeOfDay) {
            transitionBetween(
                activity,
                startingPoints,
                views,
                startingTheme,
                endingTheme,
                endingTimeOfDay
            )
        } else {
            setGradientColours(activity.resources, startingPoints, views, endingTheme, evening)
        }
    }

    /**
     * Moves the gradient views between [startingPoints] and [startingPoints] + [pathVector]
     */
    fun setGradientInMotion(
        startingPoints: List<PointF>,
        views: List<ImageView>,
        pathVector: PointF,
        scale: Float,
    ) {
        motionAnimators.forEach { it.cancel() }
        motionAnimators.clear()
        for (i in startingPoints.indices) {
            views[i].visibility = View.VISIBLE
            animateView(
                views[i],
                startingPoints[i],
                startingPoints[i] + pathVector,
                scale,
            )
        }
    }

    /**
     * Point i takes colour i in the order top-left, top-right, bottom-left, bottom-right, so
     * points must number four or fewer and views at least as many as points.
     */
    private fun setGradientColours(
        resources: Resources,
        points: List<PointF>,
        views: List<ImageView>,
        theme: Theme,
        evening: Boolean,
    ) {
        val colours = intArrayOf(
            theme.gradientTopLeft,
            theme.gradientTopRight,
            theme.gradientBottomLeft,
            theme.gradientBottomRight
        )
        val viewSize = resources.getDimensionPixelSize(R.dimen.theme_gradient_view_size).toFloat()
        points.indices.forEach {
            views[it].background = paintDrawable(
                shaderFactory(
                    colours[it],
                    viewSize,
                    evening
                )
            )
        }
    }

    fun transitionBetween(
        activity: ContainerAbstract,
        startingPoints: List<PointF>,
        views: List<ImageView>,
        startTheme: Theme,
        endTheme: Theme,
        endingTimeOfDay: DayPeriod
    ) {
        // Over 2000 ms each frame mixes the two themes by the animated fraction (0 to 1), builds
        // fresh backgrounds for every view and passes the mix to the activity.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            addUpdateListener {
                val updateTheme = Theme.mix(startTheme, endTheme, it.animatedFraction)
                setGradientColours(
                    activity.resources,
                    startingPoints,
                    views,
                    updateTheme,
                    endingTimeOfDay == DayPeriod.EVENING
                )
                activity.propagateTheme(updateTheme)
            }
        }.start()
    }

    /**
     * Causes the gradient views to disappear.
     */
    fun hideBackgroundGradients(
        views: List<ImageView>,
    ) {
        for (view in views) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns a [ShapeDrawable.ShaderFactory] that instantiates a new [Shader] upon resize.
     */
    private fun shaderFactory(colour: Int, viewSize: Float, evening: Boolean) =
        object : ShapeDrawable.ShaderFactory() {
            // Width and height are ignored: the gradient is centred in, and sized by, viewSize.
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                // Below API 26 only non-evening colours are changed by desaturate; in every other
                // case the theme colour is used as it is.
                val usableColour =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !evening) {
                        desaturate(colour)
                    } else colour
                // With viewSize 200 the radius is 100: the colour is solid out to 30 px, fades to
                // transparent at 100 px, and CLAMP keeps everything beyond the radius transparent.
                return RadialGradient(
                    viewSize / 2, viewSize / 2,
                    viewSize / 2,
                    intArrayOf(
                        usableColour,
                        Color.TRANSPARENT,
                    ),
                    floatArrayOf(
                        0.3f,
                        1f
                    ),
                    Shader.TileMode.CLAMP
                )
            }
        }

    /**
     * Moves the HSV value halfway toward full (0.4 becomes 0.7), keeps hue and saturation, and
     * returns the colour with alpha 96 out of 255.
     */
    private fun desaturate(colour: Int): Int {
        FloatArray(3).apply {
            Color.colorToHSV(colour, this)
            set(2, get(2) * 0.5f + 0.5f)
            return Color.HSVToColor(96, this)
        }
    }

    private fun paintDrawable(factory: ShapeDrawable.ShaderFactory) =
        PaintDrawable()
            .apply {
                shape = OvalShape()
                setShaderFactory(factory)
            }

    private fun animateView(
        view: View,
        start: PointF,
        end: PointF,
        scale: Float,
    ) {
        view.setPosition(start)
        view.scaleToDesiredRelativeSize(scale)

        // At fraction f the translation is point plus dir × pathLength × f. For example, a
        // pathLength of 100, a dir of (0.6, 0.8) and f = 0.5 add (30, 40).
        val pathLength = toPixel(start).distance(toPixel(end))
        val dir = (start.direction(end)).normalise()

        // With REVERSE and INFINITE, the view travels start→end in 5000 ms and back, forever.
        // The animator is kept so the next setGradientInMotion call cancels it.
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 5000
            val point = view.centerPixel(start)
            addUpdateListener {
                view.translationX = point.x + dir.x * pathLength * it.animatedFraction
                view.translationY = point.y + dir.y * pathLength * it.animatedFraction
            }
        }.also { motionAnimators.add(it) }.start()
    }
}
