/*
 * Chooses which picker pick opens: images, images and videos, or files.
 */
package com.telrero.dailyfixme.traits

enum class AttachmentType {
    IMAGE,
    IMAGE_VIDEO,
    FILE
}
