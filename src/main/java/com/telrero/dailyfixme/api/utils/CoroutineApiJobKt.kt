@file:JvmName("CoroutineApiJobKt")

package com.telrero.dailyfixme.api.utils

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 *  Runs the request on the IO dispatcher, applies the optional extra processing
 *  step to the success data, then posts the result actions on the main dispatcher
 */
fun CoroutineScope.runBackgroundJob(request: URLRequest,
                                    responseClass: Class<*>,
                                    function: (suspend (context: CoroutineContext, data: DfmApiResponse) -> Unit)? = null): Job {
    val job = CoroutineApiJob()
    return launch(Dispatchers.IO) {
        job.runRequestInBackground(request, responseClass)
        // A cancelled job skips both the processing step and posting, so neither callback fires.
        if (!isActive) return@launch
        request.successData?.let {
            // The extra step runs on the IO thread, before the result is posted.
            function?.invoke(coroutineContext, it)
        }
        // As a child, this keeps the returned Job from completing until postActions has run.
        launch(Dispatchers.Main) {
            job.postActions(request)
        }
    }
}

/**
 *  Executes request in scope
 */
fun CoroutineScope.runRequestInScope(request: URLRequest, responseClass: Class<*>) {
    val job = CoroutineApiJob()
    job.runRequestInBackground(request, responseClass)
    // Both steps run on the caller's thread, though postActions is marked @MainThread.
    if (!isActive) return
    job.postActions(request)
}

/**
 *  Plain-call form of runBackgroundJob, taking the scope as its first argument
 */
@JvmName("runBackgroundJobIn")
fun runBackgroundJob(coroutineScope: CoroutineScope,
                     request: URLRequest,
                     responseClass: Class<*>,
                     function: (suspend (context: CoroutineContext, data: DfmApiResponse) -> Unit)? = null): Job =
    coroutineScope.runBackgroundJob(request, responseClass, function)
