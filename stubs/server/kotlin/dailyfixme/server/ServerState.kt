// Stand-in for the app's backend: its in-memory data, seeded from seed/*.json (one file an area).
package dailyfixme.server

import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Tables of JSON objects, as the backend keeps them; each object has a "uuid". Handlers read and
 * write them and answer with them, so that what is posted is stored and what is listed is computed
 * from what is stored.
 */
class ServerState(private val tables: MutableMap<String, MutableList<Json>>) {
    /** Bearer token -> employee uuid. */
    val tokens: MutableMap<String, String> = mutableMapOf()

    /** Uploaded files by key. */
    val uploads: MutableMap<String, ByteArray> = mutableMapOf()

    fun table(name: String): MutableList<Json> = tables.getOrPut(name) { mutableListOf() }

    fun find(table: String, uuid: String?): Json? = table(table).firstOrNull { it["uuid"] == uuid }

    fun insert(table: String, row: Json): Json = row.also {
        it.putIfAbsent("uuid", newUuid())
        table(table) += it
    }

    fun newUuid(): String = UUID.randomUUID().toString()

    fun accountByToken(token: String?): Json? = tokens[token]?.let { find("employees", it) }

    fun newToken(employeeUuid: String): String = newUuid().replace("-", "").also { tokens[it] = employeeUuid }

    companion object {
        /** The seed: every seed/<area>.json file's tables, joined. */
        @Suppress("UNCHECKED_CAST")
        fun seeded(): ServerState {
            val dir = java.io.File(ServerState::class.java.getResource("/dailyfixme/server/seed")!!.toURI())
            val adapter = Moshi.Builder().build().adapter(Any::class.java)
            val tables = mutableMapOf<String, MutableList<Json>>()
            dir.listFiles { f -> f.name.endsWith(".json") }!!.sortedBy { it.name }.forEach { file ->
                val seed = adapter.fromJson(file.readText()) as Map<String, Any?>
                seed.forEach { (name, rows) -> tables.getOrPut(name) { mutableListOf() } += deepCopy(rows) as List<Json> }
            }
            return ServerState(tables)
        }

        /** Mutable copies all the way down, with whole numbers as Long. */
        @Suppress("UNCHECKED_CAST")
        fun deepCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> (value as Map<String, Any?>).mapValuesTo(mutableMapOf()) { deepCopy(it.value) }
            is List<*> -> value.mapTo(mutableListOf()) { deepCopy(it) }
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            else -> value
        }
    }
}
