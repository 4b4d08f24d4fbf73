/*
 * Encodes each Request variant as a 4-byte int tag followed by its fields, from 1 for ToDevice to
 * 7 for SignatureUpload. Each field is handled by the string, string-sequence or nested-map
 * converter. read dispatches on the tag and pulls the fields in the same order that write emits
 * them. allocationSize adds the tag to each field's size so a buffer can be sized before write
 * fills it. Adding, removing or reordering a field means editing all three methods alike.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRequest : FfiConverterRustBuffer<Request> {
    override fun read(buf: ByteBuffer): Request {
        // For example, tag 3 means the next bytes are a requestId string followed by a sequence of
        // user strings. Unrecognised tags such as 0 or 8 throw before any field is read.
        return when(buf.getInt()) {
            // Kotlin evaluates call arguments in the order they are written. So the three strings
            // are taken from buf as requestId, then eventType, then body, which matches write.
            1 -> Request.ToDevice(
                requestId = FfiConverterString.read(buf),
                eventType = FfiConverterString.read(buf),
                body = FfiConverterString.read(buf),
            )
            2 -> Request.KeysUpload(
                requestId = FfiConverterString.read(buf),
                body = FfiConverterString.read(buf),
            )
            3 -> Request.KeysQuery(
                requestId = FfiConverterString.read(buf),
                users = FfiConverterSequenceString.read(buf),
            )
            // How the nested map of strings is laid out is left entirely to
            // FfiConverterMapStringMapStringString.
            4 -> Request.KeysClaim(
                requestId = FfiConverterString.read(buf),
                oneTimeKeys = FfiConverterMapStringMapStringString.read(buf),
            )
            // rooms is carried as one string, not as a collection.
            5 -> Request.KeysBackup(
                requestId = FfiConverterString.read(buf),
                version = FfiConverterString.read(buf),
                rooms = FfiConverterString.read(buf),
            )
            // RoomMessage has four string fields, the most of any variant, all read in declaration
            // order.
            6 -> Request.RoomMessage(
                requestId = FfiConverterString.read(buf),
                roomId = FfiConverterString.read(buf),
                eventType = FfiConverterString.read(buf),
                content = FfiConverterString.read(buf),
            )
            7 -> Request.SignatureUpload(
                requestId = FfiConverterString.read(buf),
                body = FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For each variant the sum must equal exactly the bytes write produces. A smaller figure
     * leaves the buffer too short, and a larger one leaves trailing bytes that the next read would
     * misinterpret. KeysUpload, for instance, totals 4 plus the sizes of requestId and body.
     */
    override fun allocationSize(value: Request): Int {
        return when(value) {
            is Request.ToDevice -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.body)
            )
            is Request.KeysUpload -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.body)
            )
            is Request.KeysQuery -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterSequenceString.allocationSize(value.users)
            )
            is Request.KeysClaim -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterMapStringMapStringString.allocationSize(value.oneTimeKeys)
            )
            is Request.KeysBackup -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.version)
                + FfiConverterString.allocationSize(value.rooms)
            )
            is Request.RoomMessage -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.roomId)
                + FfiConverterString.allocationSize(value.eventType)
                + FfiConverterString.allocationSize(value.content)
            )
            is Request.SignatureUpload -> (
                4
                + FfiConverterString.allocationSize(value.requestId)
                + FfiConverterString.allocationSize(value.body)
            )
        }
    }

    /**
     * Each branch writes the tag first and then the fields in the order read consumes them. The
     * `when` covers all seven variants.
     */
    override fun write(value: Request, buf: ByteBuffer) {
        when(value) {
            is Request.ToDevice -> {
                buf.putInt(1)
                Unit
                // ToDevice fields follow the tag in the order read expects: requestId, eventType,
                // body.
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.body, buf)
                Unit
            }
            is Request.KeysUpload -> {
                buf.putInt(2)
                Unit
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.body, buf)
                Unit
            }
            is Request.KeysQuery -> {
                buf.putInt(3)
                Unit
                FfiConverterString.write(value.requestId, buf)
                // users goes through the sequence converter, which is the same one read uses for
                // KeysQuery.
                FfiConverterSequenceString.write(value.users, buf)
                Unit
            }
            is Request.KeysClaim -> {
                buf.putInt(4)
                Unit
                FfiConverterString.write(value.requestId, buf)
                // The nested map is written by the same converter that reads it back for
                // KeysClaim.
                FfiConverterMapStringMapStringString.write(value.oneTimeKeys, buf)
                Unit
            }
            is Request.KeysBackup -> {
                buf.putInt(5)
                Unit
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.version, buf)
                FfiConverterString.write(value.rooms, buf)
                Unit
            }
            is Request.RoomMessage -> {
                buf.putInt(6)
                Unit
                // This order must match the RoomMessage order in read: requestId, roomId,
                // eventType, content.
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.roomId, buf)
                FfiConverterString.write(value.eventType, buf)
                FfiConverterString.write(value.content, buf)
                Unit
            }
            is Request.SignatureUpload -> {
                buf.putInt(7)
                Unit
                FfiConverterString.write(value.requestId, buf)
                FfiConverterString.write(value.body, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
