/*
 * Serializes a two-variant verification request to and from a byte buffer shared with native code.
 * The layout is a 4-byte integer tag (1 for ToDevice, 2 for InRoom) followed by that variant's
 * string fields in a fixed order. read, allocationSize and write must agree on the tags, the field
 * order and the sizes. allocationSize lets a caller size a buffer before write fills it.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

internal object FfiConverterTypeOutgoingVerificationRequest: FfiConverterRustBuffer<OutgoingVerificationRequest> {
    override fun read(buf: ByteBuffer): OutgoingVerificationRequest {
        // The tag is consumed before any field. Any value other than 1 or 2 throws, because the
        // bytes after it could not be split into fields.
        return when(buf.getInt()) {
            1 -> OutgoingVerificationRequest.ToDevice(
                requestId = FfiConverterString.read(buf),
                eventType = FfiConverterString.read(buf),
                body = FfiConverterString.read(buf),
            )
            // InRoom has four strings, one more than ToDevice, with roomId second. The buffer
            // holds no field names, so this order must match the putInt(2) branch of write
            // exactly.
            2 -> OutgoingVerificationRequest.InRoom(
                requestId = FfiConverterString.read(buf),
                roomId = FfiConverterString.read(buf),
                eventType = FfiConverterString.read(buf),
                content = FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The result is 4 bytes for the tag plus each field's encoded size. For example, ToDevice is 4
     * plus the sizes of requestId, eventType and body.
     */
    override fun allocationSize(value: OutgoingVerificationRequest): Int {
        return when(value) {
            is OutgoingVerificationRequest.ToDevice -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.body)
            )
            is OutgoingVerificationRequest.InRoom -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.roomId)
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.content)
            )
        }
    }

    /**
     * The tag written here is the one read dispatches on, so 1 and 2 must stay paired with the
     * same variants in both methods.
     */
    override fun write(value: OutgoingVerificationRequest, buf: ByteBuffer) {
        when(value) {
            is OutgoingVerificationRequest.ToDevice -> {
                buf.putInt(1)
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.body, buf)
                Unit
            }
            is OutgoingVerificationRequest.InRoom -> {
                buf.putInt(2)
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.roomId, buf)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.content, buf)
                Unit
            }
        }
    }


}
