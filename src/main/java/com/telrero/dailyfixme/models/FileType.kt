/*
 * Lists the kinds of file: document, image, video or unknown.
 */
package com.telrero.dailyfixme.models

enum class FileType {
    DOCUMENT,
    IMAGE,
    VIDEO,
    UNKNOWN,
}
