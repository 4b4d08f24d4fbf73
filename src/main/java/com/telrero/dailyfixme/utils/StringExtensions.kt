/*
 * Maps a nullable MIME type to a post type: "image/png" gives "image", while null or
 * "application/pdf" gives "text".
 */
package com.telrero.dailyfixme.utils

fun String?.mimeToPostType(): String {
    return when {
        this == null -> "text"
        this.contains("image") -> "image"
        this.contains("video") -> "video"
        else -> "text"
    }
}
