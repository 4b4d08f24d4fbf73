/*
 * Abstract button that inflates a layout with a label TextView and configures it from styled
 * attributes: text, padding, height, text size, alignment, width mode, and an optional chevron and
 * leading icon added in code. Clicks and the enabled state go to the label rather than to this
 * layout. Subclasses call baseConfiguration to set elevation, background, guideline margins and
 * text size. The background is either a rounded ripple built here or whatever backgroundOverride
 * returns. The ripple's content layer carries a known id, so the applySolidColour methods can
 * later recolour it in place; they need the label's background to still be a LayerDrawable.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.DfmThemeableView

/**
 * Layer id given to the ripple's content layer, so updateTextBackgroundDrawable can find that
 * GradientDrawable again.
 */
private const val CONTENT_DRAWABLE_ID = 261038;
/**
 * Values of the widthMode attribute; baseConfiguration throws for any other value.
 */
private const val WIDTH_MODE_DEFAULT = 0;
private const val WIDTH_MODE_FULL_WIDTH = 1;
private const val FORCE_OLD_SCHOOL_STYLING = false;

abstract class DfmTextButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ctx, attrs, defStyleAttr), DfmThemeableView {
    protected val label: TextView;
    /**
     * Stays null unless the iconDrawable attribute names a resource; baseConfiguration sets its
     * elevation only when present.
     */
    protected var icon: DfmImageButton? = null;
    /**
     * Stays null unless hasChevron is true.
     */
    protected var chevron: DfmImageButton? = null;
    protected var shownAgainstWhite: Boolean = false;
    protected var superBoldMode: Boolean = false;
    protected var centerAlign: Boolean = false;
    private var widthMode: Int = WIDTH_MODE_DEFAULT;
    /**
     * For this field and the next two, 0 means "not set", and the related step is skipped.
     */
    protected var exactTextSize:Int = 0;
    protected var exactHeight: Int = 0;
    protected var horizontalPadding: Int = 0;
    /**
     * Chooses between makeTextBackgroundDrawable (true) and the subclass's backgroundOverride
     * (false) in baseConfiguration.
     */
    private var useDefaultBackground: Boolean = true;

    init {
        val inflater = LayoutInflater.from(ctx);
        // Inflates with this view as the root, so the layout's label and the guide_left and
        // guide_right guidelines become direct children that later lookups and ConstraintSets
        // refer to.
        inflater.inflate(R.layout.dfm_solid_button_widget, this);
        label = this.findViewById(R.id.label);

        ctx.theme.obtainStyledAttributes(attrs, R.styleable.DfmTextButton, 0, 0).apply {
            try {
                label.text = this.getString(R.styleable.DfmTextButton_label);
                shownAgainstWhite = this.getBoolean(R.styleable.DfmTextButton_shownAgainstWhite, false);

                // Each append clones the current constraints and adds to them, so the chevron is
                // placed before the icon, and each keeps the other's constraints.
                if(this.getBoolean(R.styleable.DfmTextButton_hasChevron, false)) {
                    this@DfmTextButton.appendChevron();
                };

                useDefaultBackground = this.getBoolean(R.styleable.DfmTextButton_useDefaultShape, true);
                // The icon is appended before horizontalPadding is read, so the padding block
                // below sees icon as non-null and keeps the icon-widened start padding.
                this.getResourceId(R.styleable.DfmTextButton_iconDrawable, 0).also {
                    if (it != 0) {
                        this@DfmTextButton.appendIcon(it);
                    }
                }
                superBoldMode = this.getBoolean(R.styleable.DfmTextButton_superBoldMode, false);
                centerAlign = this.getBoolean(R.styleable.DfmTextButton_centerAlign, false);
                widthMode = this.getInteger(R.styleable.DfmTextButton_widthMode, 0);
                exactTextSize = this.getDimensionPixelSize(R.styleable.DfmTextButton_exactTextSize, 0);
                exactHeight = this.getDimensionPixelSize(R.styleable.DfmTextButton_exactHeight, 0);
                horizontalPadding = this.getDimensionPixelSize(R.styleable.DfmTextButton_horizontalPadding, 0);
                // This replaces the end padding, and the start padding unless appendIcon set
                // it; top and bottom keep their values.
                if (horizontalPadding != 0) {
                    label.setPadding(
                        if (icon != null) label.paddingLeft else horizontalPadding, label.paddingTop, horizontalPadding, label.paddingBottom
                    )
                }
                // Only the label's height is fixed; this layout's own layout params are left as
                // they are.
                if (exactHeight != 0) {
                    val params = label.layoutParams;
                    params.height = exactHeight;
                    label.layoutParams = params;
                }
            } finally {
                // Runs even when a lookup throws, so the TypedArray is always returned.
                this.recycle();
            };
        };
    };

    /**
     * The listener is attached to the label, not to this layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        label.setOnClickListener(listener);
    };

    /**
     * The flag lives on the label, and isEnabled reads it back from there; the whole view,
     * children included, is faded to half opacity while disabled.
     */
    override fun setEnabled(isEnabled: Boolean) {
        label.isEnabled = isEnabled;
        this.setAlpha(if (isEnabled) 1f else 0.5f);
    };
    override fun isEnabled(): Boolean {
        return label.isEnabled;
    }

    @JvmName("baseConfigurationOf") protected fun baseConfiguration(viewGroup: ViewGroup, constrainMarginPercentage: Float, backgroundTint: Int, hasElevation: Boolean = false, cornerRadiusPx: Int? = null) = viewGroup.baseConfiguration(constrainMarginPercentage, backgroundTint, hasElevation, cornerRadiusPx)
    /**
     * Full-width mode forces the margin to 0, so the guidelines sit at 0 and 1; in default mode a
     * margin of 0.1 puts them at 0.1 and 0.9.
     */
    protected fun ViewGroup.baseConfiguration(
        constrainMarginPercentage: Float,
        backgroundTint: Int,
        hasElevation: Boolean,
        cornerRadiusPx: Int? = null
    ) {
        var finalMarginPercent: Float = constrainMarginPercentage;
        when(widthMode) {
            WIDTH_MODE_FULL_WIDTH -> finalMarginPercent = 0f;
            WIDTH_MODE_DEFAULT -> {}
            else -> {
                throw RuntimeException("Invalid width mode");
            }
        };
        // Lets children draw into this group's padding area, including the shadows their elevation
        // casts.
        this.clipToPadding = false;
        val elevation: Float = if(hasElevation) {
            // The std_elevation dimension is converted to whole pixels before it is used as the
            // elevation.
            this.resources.getDimensionPixelSize(R.dimen.std_elevation).toFloat()
        } else {
            0f
        };

        // Set the elevation, including on any sub-elements:
        label.elevation = elevation;
        chevron?.elevation = elevation;
        icon?.elevation = elevation;

        val appliedBackground: Drawable? = when(useDefaultBackground) {
            true ->{
                makeTextBackgroundDrawable(
                    this,
                    backgroundTint,
                    cornerRadiusPx
                );
            };
            false -> {
               backgroundOverride();
            };
        };

        // If a subclass's backgroundOverride returns something other than a LayerDrawable, the
        // later casts in the applySolidColour methods fail.
        label.background = appliedBackground;

        this.findViewById<Guideline>(R.id.guide_left).setGuidelinePercent(finalMarginPercent);
        this.findViewById<Guideline>(R.id.guide_right).setGuidelinePercent(1.0f - finalMarginPercent);
        // Below API 26 the exact size is ignored, and the label keeps the size it got from the
        // layout.
        if(exactTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Remove text auto-size and set the size:
            label.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, exactTextSize.toFloat());
        }
        label.textAlignment = if (centerAlign) TextView.TEXT_ALIGNMENT_CENTER else TextView.TEXT_ALIGNMENT_TEXT_START;
    };

    abstract fun backgroundOverride():Drawable?;

    /**
     * Builds a ripple over a rounded rectangle filled with the tint. The white mask has the same
     * radius, which keeps the touch-down ripple inside the rounded shape. A null radius falls back
     * to std_button_corner_radius.
     */
    private fun makeTextBackgroundDrawable(
        context: View,
        tint: Int,
        cornerRadiusPx:Int?
    ): LayerDrawable {
        val rawCornerRadius: Int = cornerRadiusPx ?: context.resources.getDimensionPixelSize(R.dimen.std_button_corner_radius);
        val stateColours: ColorStateList = ColorStateList.valueOf(
            ResourcesCompat.getColor(context.resources, R.color.touchDownTint, null)
        );
        val baseDrawable: GradientDrawable = GradientDrawable().apply {
            this.setColor(tint);
            this.shape = GradientDrawable.RECTANGLE;
            this.cornerRadius = rawCornerRadius.toFloat()
        }
        val rippleMask: GradientDrawable = GradientDrawable().apply {
            this.setColor(Color.WHITE); //Mask
            this.shape = GradientDrawable.RECTANGLE;
            this.cornerRadius = rawCornerRadius.toFloat()
        }
        val retVal = RippleDrawable(
            stateColours, baseDrawable, rippleMask
        );
        // Layer 0 is the content layer, baseDrawable, not the mask.
        retVal.setId(0, CONTENT_DRAWABLE_ID);
        return retVal;
    };

    /**
     * Recolours the tagged content layer in place and returns the same LayerDrawable. A stroke,
     * when given, is density.toInt() pixels wide: density 2.75 gives 2px, and density 0.75 gives
     * 0, so no visible stroke. Without a tagged GradientDrawable layer, the drawable comes back
     * unchanged.
     */
    protected fun updateTextBackgroundDrawable(layerDrawable: LayerDrawable, tint: Int, strokeColor: Int? = null) : Drawable {
        return (layerDrawable.findDrawableByLayerId(CONTENT_DRAWABLE_ID) as? GradientDrawable)?.run {
            this.setColor(tint);
            // Add a stroke if the user has supplied one.
            if (strokeColor != null) {
                val ctx = this@DfmTextButton.context ?: return layerDrawable
                this.setStroke(ctx.resources.displayMetrics.density.toInt(), strokeColor)
            }
            layerDrawable;
        } ?: (layerDrawable);
    }

    /**
     * Puts a square chevron inside the label's end edge and centres it vertically on the label.
     * The end margin equals its own size, so it sits inset by one chevron width.
     */
    private fun appendChevron() {
        // Create a programmatic chevron element:
        val newChevronId = View.generateViewId();
        val chevronSize = this.resources.getDimensionPixelSize(R.dimen.std_button_chevron_size);
        chevron = DfmImageButton(this.context).apply {
            this.id = newChevronId;
            this.layoutParams = LayoutParams(
                chevronSize,
                chevronSize
            )
            this.background = null;
            this.setImageResource(R.drawable.ic_right_chevron);
        };

        // The view is added before the ConstraintSet clones this layout, so the clone and applyTo
        // include the new id.
        addView(chevron);

        ConstraintSet().also {
            it.clone(this@DfmTextButton)
            it.connect(newChevronId, ConstraintSet.END, R.id.label, ConstraintSet.END);
            it.connect(newChevronId, ConstraintSet.TOP, R.id.label, ConstraintSet.TOP);
            it.connect(newChevronId, ConstraintSet.BOTTOM, R.id.label, ConstraintSet.BOTTOM);

            it.setMargin(newChevronId, ConstraintSet.END, chevronSize);
        }.applyTo(this);
    };

    /**
     * Pins the icon to the parent's start and centres it vertically, with a start margin equal to
     * the label's current start padding. The label's start padding then grows to clear it: a
     * padding of 16, an icon size of 24 and a gap of 8 give 48.
     */
    private fun appendIcon(iconDrawableId: Int) {
        val newIconId = View.generateViewId();
        val startPadding = label.paddingStart;
        val iconSize = this.resources.getDimensionPixelSize(R.dimen.std_button_icon_size);
        icon = DfmImageButton(this.context).apply {
            this.id = newIconId;
            this.layoutParams = LayoutParams(
                iconSize,
                iconSize
            )
            this.background = null;
            this.setImageResource(iconDrawableId);
            this.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        };

        addView(icon);

        ConstraintSet().also {
            it.clone(this@DfmTextButton)
            it.connect(newIconId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            it.connect(newIconId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            it.connect(newIconId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            it.setMargin(newIconId, ConstraintSet.START, startPadding);
        }.applyTo(this);

        val textMargin = this.resources.getDimensionPixelSize(R.dimen.std_button_icon_to_text_margin);
        label.setPadding(iconSize + startPadding + textMargin, label.paddingTop, label.paddingRight, label.paddingBottom);
    };

    /**
     * Works only while the label's background is a LayerDrawable, such as the default ripple; any
     * other background throws ClassCastException.
     */
    fun applySolidColourTheme(backgroundColour: Int, textColour:Int) {
        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, backgroundColour);
        label.setTextColor(textColour);
    };

    fun applySolidColourThemeWithStroke(backgroundColour: Int, textColour:Int, strokeColor:Int) {
        label.background = updateTextBackgroundDrawable(label.background as LayerDrawable, backgroundColour, strokeColor);
        label.setTextColor(textColour);
    };

    fun applyTextColor(colour:Int) {
        label.setTextColor(colour)
    };

    fun setButtonText(text:String) {
        label.text = text;
    }

    fun getTextViewLabel(): TextView {
      return label;
    };
};
