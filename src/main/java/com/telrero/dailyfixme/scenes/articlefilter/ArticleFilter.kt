/*
 * Passes its view to PresenterAbstract and keeps no state of its own; all four lifecycle hooks are
 * empty, so their call order does not matter.
 */
package com.telrero.dailyfixme.scenes.articlefilter

import com.telrero.dailyfixme.scenes.PresenterAbstract

/**
 * The filter screen saves its choice itself (ArticleFilterViewModel and the result bundle), so
 * this presenter only takes the lifecycle hooks.
 */
class ArticleFilter(view: ArticleFilterView) : PresenterAbstract(view), ArticleFilterPresenter {

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
