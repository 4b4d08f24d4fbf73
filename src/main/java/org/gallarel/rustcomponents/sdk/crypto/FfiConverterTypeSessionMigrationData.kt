/*
 * Converts SessionMigrationData to and from a RustBuffer. The user id, device id and the two
 * identity keys go first as strings, followed by the lists of pickled sessions and pickled inbound
 * group sessions, and last the pickle key as a sequence of unsigned bytes. Each field goes through
 * its own converter in one fixed order that read, write and allocationSize all share. The buffer
 * carries no field names, so any change to that order must be made in all three.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeSessionMigrationData: FfiConverterRustBuffer<SessionMigrationData> {
    override fun read(buf: ByteBuffer): SessionMigrationData {
        return SessionMigrationData(
            userId = FfiConverterString.read(buf),
            deviceId = FfiConverterString.read(buf),
            curve25519Key = FfiConverterString.read(buf),
            ed25519Key = FfiConverterString.read(buf),
            sessions = FfiConverterSequenceTypePickledSession.read(buf),
            inboundGroupSessions = FfiConverterSequenceTypePickledInboundGroupSession.read(buf),
            pickleKey = FfiConverterSequenceUByte.read(buf),
        )
    }

    /**
     * Adds up the size of each field so the buffer can be allocated before write fills it.
     */
    override fun allocationSize(value: SessionMigrationData) = (
        FfiConverterString.allocationSize(value.userId)
            + FfiConverterString.allocationSize(value.deviceId)
            + FfiConverterString.allocationSize(value.curve25519Key)
            + FfiConverterString.allocationSize(value.ed25519Key)
            + FfiConverterSequenceTypePickledSession.allocationSize(value.sessions)
            + FfiConverterSequenceTypePickledInboundGroupSession.allocationSize(value.inboundGroupSessions)
            + FfiConverterSequenceUByte.allocationSize(value.pickleKey)
    )

    override fun write(value: SessionMigrationData, buf: ByteBuffer) {
        FfiConverterString.write(value.userId, buf)
        FfiConverterString.write(value.deviceId, buf)
        FfiConverterString.write(value.curve25519Key, buf)
        FfiConverterString.write(value.ed25519Key, buf)
        FfiConverterSequenceTypePickledSession.write(value.sessions, buf)
        FfiConverterSequenceTypePickledInboundGroupSession.write(value.inboundGroupSessions, buf)
        FfiConverterSequenceUByte.write(value.pickleKey, buf)
    }
}
