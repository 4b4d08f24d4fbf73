/*
 * Collects one translated subject per notice and counts completed results in a shared IntRef. When
 * every post has a translation, the fragment sorts the posts for the language tag and renders them
 * with the title and favourite flag.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice
import kotlin.jvm.internal.Ref

class TranslatedSubjectCallback (
        private val translated: Ref.IntRef,
        private val notice: Notice,
        private val posts: List<Notice>,
        private val fragment: BodyAndMindSubcategoryFragment,
        private val languageTag: String,
        private val title: String,
        private val isFavourite: Boolean
) : Function1<String, Unit> {

    override fun invoke(result: String) {
        translated.element = translated.element + 1

        notice.translatedSubject = result

        // Rendering happens only once the count reaches the post count. For example, with 3 posts
        // only the third result triggers sorting and rendering.
        if(translated.element == posts.size) {
            val sortedPosts = fragment.sortTranslatedLanguage(languageTag, posts)
            fragment.renderBodyAndMindPosts(title, sortedPosts, isFavourite)
        }
    }

}
