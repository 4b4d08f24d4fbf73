package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ForeignCallbackTypeQrCodeListener: ForeignCallback {
    override fun callback(handle: Long, method: Int, args: Pointer, argsLen: Int, outBuf: RustBufferByReference ): Int {
        // The handle is lifted before the method is checked, so even the free call (method 0)
        // looks it up first.
        val cb = FfiConverterTypeQrCodeListener.lift(handle)
        return when (method) {
            0 -> {
               // Method 0 frees the callback handle
               FfiConverterTypeQrCodeListener.drop(handle)
               // Successfull return
               0
            }

            1 -> {
                try {
                    // The result of invokeOnChange becomes the status, and makeCall only ever
                    // returns 0 here.
                    invokeOnChange(cb, args, argsLen, outBuf)
                } catch (e: Throwable) {
                    // Report the error as a string
                    try {
                        outBuf.setValue(FfiConverterString.lower(e.toString()))
                    } catch (ignored: Throwable) {
                        // Nothing more can be reported
                    }
                    // Status 2 means outBuf holds the error text; 2 is still returned if lowering
                    // that text failed.
                    2
                }
            }

            else -> {
                // An unexpected error happened.
                try {
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (ignored: Throwable) {
                    // Nothing more can be reported
                }
                2
            }
        }
    }

    
    private fun invokeOnChange(kotlinCallbackInterface: QrCodeListener, args: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        // Assign Byte Buffer to pointer
        val buf = args.getByteBuffer(0, argsLen.toLong()).also {
            // The QrCodeState below is read in big-endian order, so the buffer order is set
            // explicitly before decoding.
            it.order(ByteOrder.BIG_ENDIAN)
        }

        // Make call and handle any error
        return makeCallAndHandleError(kotlinCallbackInterface, buf)
    }
    
    private fun makeCall(kotlinCallbackInterface: QrCodeListener, buf: ByteBuffer): Int {
        // Exactly one QrCodeState is decoded from the argument buffer and passed to onChange.
        kotlinCallbackInterface.onChange(FfiConverterTypeQrCodeState.read(buf))
        return 0
    }

    private fun makeCallAndHandleError(kotlinCallbackInterface: QrCodeListener, buf: ByteBuffer) = makeCall(kotlinCallbackInterface, buf) // TODO catch errors and report them
}
