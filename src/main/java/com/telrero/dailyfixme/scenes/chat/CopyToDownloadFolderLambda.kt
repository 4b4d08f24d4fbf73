/*
 * Copies one file into a destination that is read from a mutable reference only when invoked,
 * passing that destination to the callback on success or null on IOException.
 */
package com.telrero.dailyfixme.scenes.chat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class CopyToDownloadFolderLambda(
   private val internalFile: File,
   private val callback: (File?) -> Unit,
   private val destinationFile: Ref.ObjectRef<File>
) : Function0<Unit> {

   override operator fun invoke() {
      try {
         internalFile.inputStream().use { input ->
            FileOutputStream(destinationFile.element).use { output ->
               input.copyTo(output)
            }
         }

         // Runs only after both streams have closed.
         callback(destinationFile.element)
      } catch (e: IOException) {
         callback(null)
      }
   }
}
