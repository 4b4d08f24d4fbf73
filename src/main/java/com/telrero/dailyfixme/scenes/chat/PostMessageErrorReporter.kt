/*
 * Tells the presenter's view that posting a message failed.
 */
package com.telrero.dailyfixme.scenes.chat

class PostMessageErrorReporter(private val presenter: ChatPresenterImpl) {
    operator fun invoke() {
        presenter.view.onMessagePostError()
    }
}
