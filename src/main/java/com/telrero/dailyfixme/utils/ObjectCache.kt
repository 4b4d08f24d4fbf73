/*
 * Keeps one lazily loaded object per Id in process-wide maps, together with callbacks waiting for
 * that object. whenAvailable answers at once from the cache; otherwise it queues the callback and
 * calls the Id's preload. On success, preload stores the value, then runs and drops every queued
 * callback for that Id. A failed or empty load stores nothing, so its callbacks stay queued until
 * a later load succeeds.
 */
package com.telrero.dailyfixme.utils

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.ArticleResponse
import com.telrero.dailyfixme.api.routes.ArticleRoutes
import kotlinx.coroutines.GlobalScope

object ObjectCache {
    private val objectCache = HashMap<Id, Any>()
    private val callbacks = HashMap<Id, MutableList<(Any) -> Unit>>()

    enum class Id {
        GoalArticle {
            override fun preload() {
                ArticleRoutes.getGoalArticle(
                    GlobalScope,
                    success = { response: DfmApiResponse ->
                        val theResponse = (response as? ArticleResponse)
                        theResponse?.article?.let {
                            objectCache[this] = it
                            processCallback(withObject = it)
                        }
                    },
                    error = { /*Ignore at the moment*/ })
            }
        },

        FeatureFlags {
            override fun preload() {
                FeatureFlagsLoader(onComplete = { featureFlags ->
                    featureFlags?.let {
                        objectCache[this] = featureFlags
                        processCallback(withObject = featureFlags)
                    }
                }).runTask()
            }
        };

        // Runs the queued callbacks in the order they were registered, then removes the list so
        // each callback fires only once.
        protected fun processCallback(withObject: Any) {
            if (callbacks.containsKey(this)) {
                val callbacksToCall = callbacks[this]
                callbacksToCall?.forEach { callback ->
                    callback.invoke(withObject)
                }
            }
            callbacks.remove(this)
        }

        abstract fun preload()

        fun whenAvailable(callback: (Any) -> Unit) {
            val objectNow = getNow()
            if (objectNow != null) {
                // Each call that finds no cached value starts another preload, even if one is
                // already pending.
                return callback(objectNow)
            }
            if (!callbacks.containsKey(this)) {
                callbacks[this] = mutableListOf()
            }
            callbacks[this]?.add(callback)
            preload()
        }

        fun getNow(): Any? {
            return objectCache[this]
        }
    }
}
