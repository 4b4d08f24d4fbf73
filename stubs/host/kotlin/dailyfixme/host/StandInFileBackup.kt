// Stand-in for the device's native file backup (libandroid_runtime, behind FileBackupHelperBase),
// which the host leaves as no-ops: a backup writes each file whole, every time; a restore writes an entity to its file.
package dailyfixme.host

import android.app.backup.BackupDataInputStream
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.DataInputStream
import java.io.File

/** Use with @Config(shadows = [StandInFileBackup::class]). */
@Implements(className = "android.app.backup.FileBackupHelperBase")
class StandInFileBackup {
    @Implementation
    fun writeFile(f: File, data: BackupDataInputStream): Boolean {
        val bytes = ByteArray(data.size())
        DataInputStream(data).readFully(bytes)
        f.parentFile?.mkdirs()
        f.writeBytes(bytes)
        return true
    }

    companion object {
        /**
         * Ignores oldState and writes nothing to newState, so unlike the platform every file is
         * sent each time, whether or not it changed.
         */
        @JvmStatic
        @Implementation
        fun performBackup_checked(oldState: ParcelFileDescriptor?, data: BackupDataOutput, newState: ParcelFileDescriptor,
                                  files: Array<String>, keys: Array<String>) {
            for (i in files.indices) {
                val file = File(files[i])
                if (!file.exists()) continue
                val bytes = file.readBytes()
                data.writeEntityHeader(keys[i], bytes.size)
                data.writeEntityData(bytes, bytes.size)
            }
        }
    }
}
