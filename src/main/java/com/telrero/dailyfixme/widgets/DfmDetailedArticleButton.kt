/*
 * A card button that shows a header line, a title and a thumbnail beside a black chevron. Each of
 * the three constructors inflates widget_detailed_article_button, finds the same four child views
 * and tints the chevron. The content is then filled in by one of two setContent overloads: one
 * loads a remote image through Glide, and the other uses local resources with a colour tint.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.R

class DfmDetailedArticleButton : CardView {
    private val headerText: TextView
    private val titleText: TextView
    private val chevronView: DfmImageButton
    private val imageThumbnail: ImageView

    /**
     * The three constructors repeat the same setup, so any change to the view lookups or the
     * chevron tint must be made in all of them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.widget_detailed_article_button, this)

        headerText = findViewById(R.id.btn_header_text)
        titleText = findViewById(R.id.btn_title_text)
        chevronView = findViewById(R.id.btn_chevron)
        imageThumbnail = findViewById(R.id.btn_image_thumb)
        // setThemeTint sets a fixed black tint, which stays until setThemeTint is called again and
        // is darkened while the chevron is pressed.
        chevronView.setThemeTint(Color.BLACK)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_detailed_article_button, this)

        headerText = findViewById(R.id.btn_header_text)
        titleText = findViewById(R.id.btn_title_text)
        chevronView = findViewById(R.id.btn_chevron)
        imageThumbnail = findViewById(R.id.btn_image_thumb)
        chevronView.setThemeTint(Color.BLACK)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_detailed_article_button, this)

        headerText = findViewById(R.id.btn_header_text)
        titleText = findViewById(R.id.btn_title_text)
        chevronView = findViewById(R.id.btn_chevron)
        imageThumbnail = findViewById(R.id.btn_image_thumb)
        chevronView.setThemeTint(Color.BLACK)
    }

    fun setContent(title: String?, imageSource: String?, header: String?) {
        // If any of the three values is null, the method returns before changing anything, so the
        // button keeps its earlier content.
        title ?: return
        imageSource ?: return
        header ?: return

        titleText.text = title
        headerText.text = header

        // The same pixel size is used for width and height, so Glide produces a square image that
        // circleCrop then masks into a circle.
        val imageSize = resources.getDimensionPixelSize(R.dimen.button_article_image_size)

        // A transparent background keeps any colour behind the thumbnail from showing around the
        // circular crop.
        imageThumbnail.background = ColorDrawable(Color.TRANSPARENT)
        // Glide loads asynchronously, so the thumbnail appears after the method has returned.
        Glide.with(context).load(imageSource).apply(RequestOptions().override(imageSize, imageSize).circleCrop()).into(imageThumbnail)
    }

    fun setContent(@StringRes header: Int, @StringRes title: Int, @DrawableRes image: Int, @ColorInt tint: Int) {
        headerText.setText(header)
        titleText.setText(title)

        imageThumbnail.setImageResource(image)
        // The tint applies to every colour in the drawable, so a single-colour icon image works
        // best here.
        imageThumbnail.imageTintList = ColorStateList.valueOf(tint)
    }
}
