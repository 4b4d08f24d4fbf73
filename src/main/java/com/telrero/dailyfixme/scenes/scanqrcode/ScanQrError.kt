/*
 * Scanner failure kinds; the fragment maps each one to a toast message.
 */
package com.telrero.dailyfixme.scenes.scanqrcode

enum class ScanQrError {
    ERROR_INIT,
    ERROR_IMG_PROXY,
    ERROR_BINDING
}
