/*
 * Presenter contract adding one call that reports an article read by uuid.
 */
package com.telrero.dailyfixme.scenes.articledetail

import com.telrero.dailyfixme.scenes.Presenter

interface ArticleDetailPresenter : Presenter {
    fun notifyApiOfArticleRead(uuid: String)
}
