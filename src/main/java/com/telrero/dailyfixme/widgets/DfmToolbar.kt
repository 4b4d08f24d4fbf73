/*
 * Toolbar built in code from styled attributes: an optional single-line heading that fills the
 * frame, plus optional square icon buttons at the start and end. Each child exists only when its
 * attribute names a resource, and every later method uses safe calls, so a missing child turns
 * that call into a no-op. The icons are added after the heading, so they draw above it and receive
 * touches before it. Both are passed to ExpandedTouchDelegate together. Width and height are
 * forced when the view is attached, and applyTheme styles each child that exists.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.utils.ExpandedTouchDelegate
import com.telrero.dailyfixme.utils.toDp

class DfmToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), DfmThemeableView {
    /**
     * Null when the heading attribute is absent; fixed after init.
     */
    private val label: TextView?;
    private val startAlignedIcon: DfmImageButton?;
    private val endAlignedIcon: DfmImageButton?;
    /**
     * Used only by setGravity for the toDp margin conversion.
     */
    private var ctx: Context =  context;

    init {
        // The button_plus dimension serves as both the width and the height of each icon.
        val buttonWidth = this.resources.getDimensionPixelSize(R.dimen.button_plus);
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DfmToolbar, 0, 0);
        // These are declared outside the try, so each is definitely assigned by the time it is
        // used after recycle.
        val headingStringResourceId: Int
        val headingGravity: Int
        val firstImageButtonDrawable: Int
        val firstIconContentDescription: Int
        val secondImageButtonDrawable: Int
        val secondIconContentDescription: Int
        try {
            headingStringResourceId = attributes.getResourceId(R.styleable.DfmToolbar_heading, 0);
            // Without the override, the heading is centred both ways inside the frame.
            headingGravity = attributes.getInteger(R.styleable.DfmToolbar_headingGravityOverride, Gravity.CENTER);
            firstImageButtonDrawable = attributes.getResourceId(R.styleable.DfmToolbar_startAlignedIcon, 0);
            firstIconContentDescription = attributes.getResourceId(R.styleable.DfmToolbar_startIconContentDescriptor, 0);
            secondImageButtonDrawable = attributes.getResourceId(R.styleable.DfmToolbar_endAlignedIcon, 0);
            secondIconContentDescription = attributes.getResourceId(R.styleable.DfmToolbar_endIconContentDescriptor, 0);
        } finally {
            attributes.recycle();
        };

        label = if (headingStringResourceId != 0) {
            TextView(context).apply {
                // The label spans the whole frame, icon areas included, so its gravity positions
                // the text across the full toolbar.
                this.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                this.gravity = headingGravity
                this.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.textsize_jumbo));
                this.setText(headingStringResourceId);
                // Keep the heading on one line, shrinking it if it is too long:
                this.maxLines = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and up, the text shrinks from 20sp down to 12sp in 1sp steps to
                    // fit one line; older versions keep the textsize_jumbo size.
                    this.setAutoSizeTextTypeUniformWithConfiguration(
                        12,
                        20,
                        1,
                        TypedValue.COMPLEX_UNIT_SP,
                    )
                }
            }
        } else {
            null
        }

        startAlignedIcon = if (firstImageButtonDrawable != 0) {
            DfmImageButton(context).apply {
                this.setImageResource(firstImageButtonDrawable);
                // A square of buttonWidth, centred vertically and pinned to the start edge.
                this.layoutParams = LayoutParams(buttonWidth, buttonWidth, Gravity.CENTER_VERTICAL or Gravity.START)
                this.scaleType = ImageView.ScaleType.FIT_CENTER;
                if (firstIconContentDescription != 0) {
                    this.contentDescription = this.resources.getString(firstIconContentDescription)
                }
            }
        } else {
            null
        }

        endAlignedIcon = if (secondImageButtonDrawable != 0) {
            DfmImageButton(context).apply {
                this.setImageResource(secondImageButtonDrawable);
                this.layoutParams = LayoutParams(buttonWidth, buttonWidth, Gravity.CENTER_VERTICAL or Gravity.END)
                this.scaleType = ImageView.ScaleType.FIT_CENTER;
                if (secondIconContentDescription != 0) {
                    this.contentDescription = this.resources.getString(secondIconContentDescription);
                }
            }
        } else {
            null
        }

        val nominalToolbarPadding = this@DfmToolbar.resources.getDimensionPixelSize(R.dimen.toolbar_padding)
        // Only horizontal padding is set, which insets the edge icons and the heading from the
        // sides.
        setPadding(nominalToolbarPadding, 0, nominalToolbarPadding, 0);

        // Children are added in this order so the icons are drawn over the label and are
        // hit-tested before it.
        if (label != null) {
            addView(label);
        }

        if (startAlignedIcon != null) {
            addView(startAlignedIcon);
        }

        if (endAlignedIcon != null) {
            addView(endAlignedIcon);
        }

        // Collects only the icons that exist and passes them as an array to
        // createTouchDelegateForViews; this is skipped when neither exists.
        if (startAlignedIcon != null || endAlignedIcon != null) {
            ArrayList<View>()
                .also {
                    if (startAlignedIcon != null) it.add(startAlignedIcon)
                    if (endAlignedIcon != null) it.add(endAlignedIcon)
                }.toTypedArray()
                .apply(ExpandedTouchDelegate.Applicator::createTouchDelegateForViews)
        }
    };

    /**
     * Width and height are overwritten here, once the parent has supplied layoutParams, so any
     * values from XML are replaced by match-parent width and std_toolbar_height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.also {
            it.width = LayoutParams.MATCH_PARENT;
            it.height = resources.getDimensionPixelSize(R.dimen.std_toolbar_height);
        }
    }

    /**
     * Each present child is themed on its own; this view's background is left untouched.
     */
    override fun applyTheme(rootView: View, theme: Theme) {
        label?.let { ViewTheme.TEXT_PRIMARY.applyTheme(it, theme) }
        startAlignedIcon?.let { ViewTheme.DFM_IMAGE_BUTTON_PRIMARY.applyTheme(it, theme) }
        endAlignedIcon?.let { ViewTheme.DFM_IMAGE_BUTTON_PRIMARY.applyTheme(it, theme) }
    }

    fun setHeading(
        @StringRes headingStringResourceId: Int
    ) {
        label?.setText(headingStringResourceId);
    }

    fun setHeading(heading: String) {
        label?.setText(heading)
    }
    var heading: String get() = label?.text?.toString() ?: ""; @JvmName("assignHeading") set(value) = setHeading(value)

    fun setStartAlignedButtonClickAction(listener: OnClickListener) {
        startAlignedIcon?.setOnClickListener(listener);
    }

    fun setEndAlignedButtonClickAction(listener: OnClickListener) {
        endAlignedIcon?.setOnClickListener(listener);
    }

    /**
     * Reads NO_GRAVITY when there is no label; the setter goes through setGravity so the margin
     * rule below applies.
     */
    var gravity: Int get() = label?.gravity ?: Gravity.NO_GRAVITY; @JvmName("assignGravity") set(value) = setGravity(value)
    /**
     * Only CENTER replaces the label's layout params, with match-parent size and toDp(48, ctx)
     * margins on both sides. Other gravities change alignment only and keep whatever params the
     * label already has, including margins left by an earlier CENTER call.
     */
    fun setGravity(gravity: Int){
        label?.gravity = gravity

        if (gravity == Gravity.CENTER)
            label?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                setMargins(toDp(48, ctx), 0, toDp(48, ctx), 0)
            }
    }

}
