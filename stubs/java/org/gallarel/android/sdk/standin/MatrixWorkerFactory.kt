// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the SDK's WorkManager worker factory.
package org.gallarel.android.sdk.standin

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Sync runs in-process here, so the SDK has no workers: every worker is unknown to this factory and
 * null lets WorkManager build it with its default factory.
 */
internal class MatrixWorkerFactory : WorkerFactory() {
    /**
     * This is null for every class name, unlike the SDK's factory, which builds the SDK's own
     * workers.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = null
}
