/*
 * Request codes that route TTS check and install results back to the host.
 */
package com.telrero.dailyfixme.traits

const val TTS_INIT_REQUEST_CODE = 0x1010
const val TTS_INSTALL_REQUEST_CODE = 0x1011
