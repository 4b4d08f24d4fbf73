/*
 * Inflates a card with a title, a button label and a background image, and sets the image's height
 * from the screen width. Callers set the two texts directly. An Article supplies only the image's
 * content description.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Article

class GoalArticleCard : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.goal_article_card, this)
        articleTitle = findViewById(R.id.goal_title)
        articleButton = findViewById(R.id.read_text)
        backgroundImage = findViewById(R.id.background_image)
        // Width -1 is MATCH_PARENT. The height is the screen width minus eight small paddings,
        // e.g. 1080 px minus 8 × 16 px gives 1016 px.
        backgroundImage.layoutParams= LayoutParams(-1,viewSize)

    }

    private val articleTitle: TextView
    private val articleButton: TextView
    private val backgroundImage: ImageView
    private val viewSize = resources.displayMetrics.widthPixels - resources.
    getDimensionPixelSize(R.dimen.padding_small) * 8


    fun contentTitle(s:String?){
        articleTitle.text=s
    }

    fun contentButton(s: String?) {
        articleButton.text=s
    }

    fun putArticle(article: Article) {
        backgroundImage.contentDescription = article.title
    }
}
