/*
 * Opens an article image in FullScreenImageActivity with a shared-element transition started from
 * the implementer's parent container. The same transitionName goes to the transition and the built
 * intent. Nothing happens when getParentContainer returns null.
 */
package com.telrero.dailyfixme.traits

import android.view.View
import com.telrero.dailyfixme.modals.FullScreenImageActivity
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity

interface OpensArticleImages {
    fun getParentContainer(): LoggedInContainerActivity?
    fun openArticleImageFullScreen(
        imageUrl: String,
        sharedElement: View,
        transitionName: String
    ) {
        getParentContainer()?.startActivityWithSharedElement(
            sharedElement,
            transitionName,
            FullScreenImageActivity.Factory.buildIntent(
                imageUrl,
                transitionName
            )
        )
    }
}
