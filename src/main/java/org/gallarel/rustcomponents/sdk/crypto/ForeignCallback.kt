/*
 * JNA callback that native code calls with an object handle, a method index and serialized
 * argument bytes, expecting an int status back.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Callback
import com.sun.jna.Pointer

internal interface ForeignCallback : Callback {
    public fun callback(handle: Long, method: Int, args: Pointer, argsLen: Int, outBuf: RustBufferByReference ): Int
}
