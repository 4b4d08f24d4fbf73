/*
 * Presenter for the article list that asks ArticleRoutes for articles within the view's lifecycle
 * scope and hands results back to the view. The first-page and next-page fetches make the same
 * route call and differ only in the page token (null for the first page) and in which view
 * callback receives the articles. Errors from both go to onArticleFetchFailed. It also caches the
 * list state for the view and remembers which articles it has already reported as read.
 */
package com.telrero.dailyfixme.scenes.articlelist

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.ArticleRoutes
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.PresenterAbstract

class ArticleList(private val view: ArticleListView) : PresenterAbstract(view), ArticleListPresenter {

    private var articleListState: ArticleListState? = null
    /**
     * Holds the uuids already posted as read, so each article is reported at most once for the
     * life of this presenter instance.
     */
    private val readArticles = HashSet<String>()

    override fun getState(): ArticleListState? = articleListState

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    private fun onQuoteFetchFirstSucceeded(articles: List<Article>, isRefresh: Boolean) {
        view.onFirstArticlesFetched(articles, isRefresh)
    }

    private fun onQuoteFetchMoreSucceeded(articles: List<Article>, isRefresh: Boolean) {
        view.onMoreArticlesFetched(articles)
    }

    override fun fetchFirstArticles(isRefresh: Boolean) {
        ArticleRoutes.getArticles(
            view.lifecycleScope,
            this::onQuoteFetchFirstSucceeded,
            makeErrorHandler(ArticleList::class.java.name) { err ->
                view.onArticleFetchFailed(err)
            },
            null,
            isRefresh)
    }

    override fun fetchMoreArticles(pageToken: String?, isRefresh: Boolean) {
        ArticleRoutes.getArticles(
            view.lifecycleScope,
            this::onQuoteFetchMoreSucceeded,
            makeErrorHandler(ArticleList::class.java.name) { err ->
                view.onArticleFetchFailed(err)
            },
            pageToken,
            isRefresh)
    }

    override fun notifyApiOfArticleRead(uuid: String) {
        if (readArticles.contains(uuid)) return
        readArticles.add(uuid)
        ArticleRoutes.postArticleRead(view.lifecycleScope, uuid)
    }

    override fun saveState(state: ArticleListState?) {
        // Saving a null state also calls ArticleRoutes.clear() before the cached state is dropped;
        // a non-null state only replaces the cache.
        if (state == null) {
            ArticleRoutes.clear()
        }

        articleListState = state
    }
}
