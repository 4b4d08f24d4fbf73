/*
 * Supplies a premium popup's content: the order of its pages, a randomly picked visual set for a
 * page and the id of the string array of feature lines. Each entry in the three private lists sets
 * exactly one of its first three arguments, a drawable, a raw resource or a file name string, with
 * the other two null; background, tint and text colour resources and a gradient drawable follow.
 * getPages decides the order once, then getPageData and getLines are asked per page, and both send
 * QUOTES and any page other than NOTICEBOARD or HABITS to the articles branch.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import android.widget.ImageView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.Page

object PremiumFeatureData {

    /**
     * Also serves QUOTES and any page that falls to the else branch of getPageData.
     */
    private val articles = mutableListOf(
        PremiumFeaturePageData(
            R.drawable.premium_popup_article_quote1,
            null, null,
            R.color.background_premium_feature_articles1,
            R.color.tint_premium_feature_articles1,
            R.color.text_color_premium_feature_articles1,
            R.drawable.premium_feature_gradient_articles1),
        PremiumFeaturePageData(
            R.drawable.premium_popup_article_quote2,
            null, null,
            R.color.background_premium_feature_articles2,
            R.color.tint_premium_feature_articles2,
            R.color.text_color_premium_feature_articles2,
            R.drawable.premium_feature_gradient_articles2),
        PremiumFeaturePageData(
            null, null, "premium_popup_article_quote3.json",
            R.color.background_premium_feature_articles3,
            R.color.tint_premium_feature_articles3,
            R.color.text_color_premium_feature_articles3,
            R.drawable.premium_feature_gradient_articles3,
            lottieScaleType = ImageView.ScaleType.FIT_CENTER)
    )

    /**
     * Serves Page.HABITS.
     */
    private val goals = mutableListOf(
        PremiumFeaturePageData(
            R.drawable.premium_popup_goals1,
            null, null,
            R.color.background_premium_feature_goals1,
            R.color.tint_premium_feature_goals1,
            R.color.text_color_premium_feature_goals1,
            R.drawable.premium_feature_gradient_goals1),
        PremiumFeaturePageData(
            null, null,"premium_popup_goals2.json",
            R.color.background_premium_feature_goals2,
            R.color.tint_premium_feature_goals2,
            R.color.text_color_premium_feature_goals2,
            R.drawable.premium_feature_gradient_goals2),
        PremiumFeaturePageData(
            null, null,"premium_popup_goals3.json",
            R.color.background_premium_feature_goals3,
            R.color.tint_premium_feature_goals3,
            R.color.text_color_premium_feature_goals3,
            R.drawable.premium_feature_gradient_goals3)
    )

    /**
     * Serves Page.NOTICEBOARD, though the image resources carry body_mind names.
     */
    private val noticeboards = mutableListOf(
        PremiumFeaturePageData(
            R.drawable.premium_popup_body_mind1,
            null, null,
            R.color.background_premium_feature_noticeboard1,
            R.color.tint_premium_feature_noticeboard1,
            R.color.text_color_premium_feature_noticeboard1,
            R.drawable.premium_feature_gradient_noticeboard1),
        PremiumFeaturePageData(
            null, R.raw.premium_popup_body_mind2, null,
            R.color.background_premium_feature_noticeboard2,
            R.color.tint_premium_feature_noticeboard2,
            R.color.text_color_premium_feature_noticeboard2,
            R.drawable.premium_feature_gradient_noticeboard2),
        PremiumFeaturePageData(
            null, R.raw.premium_popup_body_mind3, null,
            R.color.background_premium_feature_noticeboard3,
            R.color.tint_premium_feature_noticeboard3,
            R.color.text_color_premium_feature_noticeboard3,
            R.drawable.premium_feature_gradient_noticeboard3),
        PremiumFeaturePageData(
            R.drawable.premium_popup_body_mind4, null, null,
            R.color.background_premium_feature_noticeboard4,
            R.color.tint_premium_feature_noticeboard4,
            R.color.text_color_premium_feature_noticeboard4,
            R.drawable.premium_feature_gradient_noticeboard4,
            overrideUnlockTextColor = true)
    )

    /**
     * The requested page comes first and the rest follow in random order. getPages(QUOTES) drops
     * ARTICLES, finds no QUOTES to remove and returns QUOTES followed by HABITS and NOTICEBOARD in
     * either order; getPages(HABITS) returns HABITS followed by ARTICLES and NOTICEBOARD shuffled.
     */
    fun getPages(page: Page): List<Page> {
        val pages = mutableListOf(Page.ARTICLES, Page.HABITS, Page.NOTICEBOARD)
        // Quotes share the articles page, so it is not shown twice
        if (page == Page.QUOTES) {
            pages.remove(Page.ARTICLES)
        }
        // Returns false without error when the page is not in the list, as for QUOTES.
        pages.remove(page)
        // Uses the default random source, so two calls with the same page can give different
        // orders.
        pages.shuffle()
        val newPages = mutableListOf<Page>()
        newPages.add(page)
        newPages.addAll(pages)
        return newPages
    }

    /**
     * Each list is non-empty, so random() cannot throw; repeated calls for one page may give
     * different entries, so callers wanting the same look must keep the result.
     */
    fun getPageData(page: Page): PremiumFeaturePageData {
        return when (page) {
            Page.NOTICEBOARD -> noticeboards.random()
            Page.HABITS -> goals.random()
            else -> articles.random()
        }
    }

    /**
     * Returns an array resource id, not the lines themselves; the branches mirror getPageData, so
     * quotes and articles share one array.
     */
    fun getLines(page: Page): Int {
        return when(page) {
            Page.NOTICEBOARD -> R.array.premium_popups_lines_noticeboard
            Page.HABITS -> R.array.premium_popups_lines_goals
            else -> R.array.premium_popups_lines_articles_quotes
        }
    }
}
