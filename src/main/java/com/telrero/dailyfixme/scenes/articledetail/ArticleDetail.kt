/*
 * Presenter for the article screen whose lifecycle hooks do nothing; its only work is reporting a
 * read article.
 */
package com.telrero.dailyfixme.scenes.articledetail

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.ArticleRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract

class ArticleDetail(val view: ArticleDetailView) : PresenterAbstract(view),
    ArticleDetailPresenter {

    /***** Presenter Interface  */

    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}
    override fun onCreate() {}

    override fun notifyApiOfArticleRead(uuid: String) {
        // The request is launched in the view's lifecycleScope, tying it to that lifecycle.
        ArticleRoutes.postArticleRead(view.lifecycleScope, uuid)
    }
}
