/*
 * Lets the user pick an image from the system gallery and returns a uri and a readable file
 * descriptor for it, shrinking and rotating the image when needed. pickMedia checks the storage
 * permission, then openGallery registers fromImagePickerResult as the host's success callback and
 * launches an ACTION_PICK intent. fromImagePickerResult rejects non-images, re-encodes oversized
 * images as JPEG, rotates them upright from their EXIF orientation, and then calls the
 * ImagePickerCallback. Resizing and rotation write the same cache file, temp.jpg, so each call
 * replaces what the previous one wrote.
 */
package com.telrero.dailyfixme.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.ImagePickerResultHost
import com.telrero.dailyfixme.traits.PermissionsHost
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream

object ImageVideoPickerUtil {
  private const val MAX_IMAGE_SIZE_BYTES = 4L * 1024 * 1024 // 4MB

  private const val ASPECT_TOLERANCE = 0.02f

  /**
   * Launches the system photo/video gallery.  When the user picks something,
   * [callback] is invoked with the picked uri and its file-descriptor.
   */
  fun pickMedia(
    activity: Activity,
    resultHost: ImagePickerResultHost,
    permissionsHost: PermissionsHost,
    type: String,
    callback: ImagePickerCallback
  ) {
    // Up to API 32 (S_V2) the gallery opens only after the host grants READ_EXTERNAL_STORAGE; on
    // later levels it opens straight away.
    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2) {
      permissionsHost.ifPermissionsGranted(
        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
      ) {
        openGallery(activity, resultHost, type, callback)
      }
    } else {
      openGallery(activity, resultHost, type, callback)
    }
  }

  internal fun openGallery(
    activity: Activity,
    host: ImagePickerResultHost,
    type: String,
    callback: ImagePickerCallback
  ) {
    // The success callback is set before the launch so that the picked uri goes to
    // fromImagePickerResult; if no gallery app exists, only a toast is shown.
    host.setSuccessCallback { uri -> fromImagePickerResult(activity, uri, callback) }
    val intent = Intent(Intent.ACTION_PICK)
    intent.setType(type)
    try {
      host.launchIntent(intent)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(activity, R.string.err_no_gallery_app, Toast.LENGTH_SHORT).show()
    }
  }

  internal fun fromImagePickerResult(
    activity: Activity,
    uri: Uri?,
    callback: ImagePickerCallback
  ) {
    if (uri == null) return
    val resolver = activity.contentResolver

    val pfd = resolver.openFileDescriptor(uri, "r")
    var fd = pfd?.fileDescriptor
    // A descriptor that cannot be opened and an unknown MIME type both end with the same
    // unsupported-media toast.
    if (fd == null) {
      Toast.makeText(activity, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
      return
    }

    val mime = resolver.getType(uri)
    if (mime == null) {
      Toast.makeText(activity, R.string.notice_media_type_not_supported, Toast.LENGTH_SHORT).show()
      return
    }

    // The match is by substring and ignores case, so "image/jpeg" passes while a video type gets
    // the unsupported notice at the end.
    if (mime.contains("image", true)) {
      var imSize = pfd?.statSize ?: 0L
      var rUri = uri
      var scale = 1
      // Re-encode the original at decreasing quality until it fits the size limit
      while (imSize > MAX_IMAGE_SIZE_BYTES) {
        // scale starts at 1, so the passes encode at quality 90, 80, 70 and so on, each from the
        // original uri; a size of 0 from a failed open ends the loop.
        rUri = resizeImage(activity, resolver, uri, scale++)
        imSize = resolver.openFileDescriptor(rUri, "r")?.statSize ?: 0L
      }

      // A statSize of -1 never enters the loop and gets the too-large toast.
      if (imSize != -1L && imSize <= MAX_IMAGE_SIZE_BYTES) {
        val newLocalURI = guaranteeImageIsUpright(activity, resolver, rUri, fd)
        // This is an identity check: when no resize or rotation happened, guaranteeImageIsUpright
        // returns this same uri object and the original descriptor is kept; otherwise a descriptor
        // is opened on the returned uri.
        if (newLocalURI !== uri) {
          fd = resolver.openFileDescriptor(newLocalURI, "r")?.fileDescriptor
          rUri = newLocalURI
          if (fd == null) return
        }
        callback.onImagePickerResult(rUri, fd)
      } else {
        Toast.makeText(activity, R.string.err_image_too_large, Toast.LENGTH_SHORT).show()
      }
    } else {
      val message = activity.resources?.getString(R.string.notice_media_type_not_supported)
      if (message != null) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /**
   * Decodes the full bitmap and writes it to temp.jpg in the cache directory as JPEG at quality
   * 100 − 10·i, so i = 2 gives 80, and returns a file uri for that file.
   */
  @Throws(FileNotFoundException::class)
  private fun resizeImage(
    activity: Activity,
    resolver: ContentResolver,
    uri: Uri,
    i: Int
  ): Uri {
    val bitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
    val tempImage = File(activity.cacheDir, "temp.jpg")
    if (tempImage.exists()) {
      tempImage.delete()
    }
    tempImage.createNewFile()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - (i * 10), FileOutputStream(tempImage))
    return Uri.fromFile(tempImage)
  }

  private fun guaranteeImageIsUpright(
    activity: Activity,
    resolver: ContentResolver,
    uri: Uri,
    fd: FileDescriptor
  ): Uri {
    val orientation = ExifInterface(fd).getAttributeInt(
      ExifInterface.TAG_ORIENTATION,
      ExifInterface.ORIENTATION_UNDEFINED
    )
    // A missing tag reads as ORIENTATION_UNDEFINED and, like NORMAL, leaves the uri unchanged.
    if (orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_UNDEFINED) {
      // Only the three pure rotations are handled; mirrored or transposed orientations return the
      // uri as it is.
      val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return uri
      }
      try {
        val bitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
        val matrix = Matrix().apply { postRotate(degrees) }
        // For example, a 4000×3000 image tagged ROTATE_90 comes out as 3000×4000.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val tempImage = File(activity.cacheDir, "temp.jpg")
        if (tempImage.exists()) tempImage.delete()
        tempImage.createNewFile()
        rotated.compress(Bitmap.CompressFormat.JPEG, 95, FileOutputStream(tempImage))
        return Uri.fromFile(tempImage)
      } catch (e: Exception) {
        // Any failure in decoding or writing falls back to the unrotated uri instead of failing
        // the pick.
        return uri
      }
    }
    return uri
  }

  // ── Callback type ─────────────────────────────────────────────────────────

  interface ImagePickerCallback {
    /**
     * Receives either the picked uri or a file uri for the cache copy, with a descriptor opened
     * for reading on it.
     */
    @Throws(FileNotFoundException::class)
    fun onImagePickerResult(uri: Uri, descriptor: FileDescriptor)
  }

}
