// Stand-in for the app's backend: the feature-flag file, keyed images and uploads to the URLs it
// hands out.
package dailyfixme.server

fun StandInServer.hostRoutes() {
    // utils/FeatureFlagsLoader.kt downloads this file
    route("GET", "/features.json") { ok(mutableMapOf("android" to state.table("featureFlags").firstOrNull())) }
    // uploads: the app PUTs the file's bytes to the URL a route handed out; GET serves them back
    route("PUT", "/uploads/{key}") { call ->
        state.uploads[call.param("key")!!] = call.body as? ByteArray ?: ByteArray(0)
        ok(null)
    }
    route("GET", "/uploads/{key}") { call ->
        Reply(200, state.uploads[call.param("key")] ?: fail(404, "No such file"))
    }
}

/** A URL the app can upload a file to, and the URL that file is then served at. */
fun StandInServer.uploadUrl(fileName: String): String = "$baseUrl/uploads/${state.newUuid()}-$fileName"
