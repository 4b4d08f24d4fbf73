// Stand-in for the app's backend (the server behind APIClient.baseUrl) and its feature-flag file:
// a small HTTP server on 127.0.0.1 with in-memory state, run in-process by the start and the tests.
package dailyfixme.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors

typealias Json = MutableMap<String, Any?>

/** A request as a route handler sees it. */
class Call(
    val server: StandInServer,
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: Any?,
    val token: String?,
) {
    /** A value from the path, the query string, the form body or a JSON object body. */
    fun param(name: String): String? = pathParams[name] ?: query[name] ?: form[name]
        ?: ((body as? Map<*, *>)?.get(name))?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }

    fun need(name: String): String = param(name) ?: throw Reply.Failure(422, validation(listOf(name), listOf("The $name field is required.")))

    @Suppress("UNCHECKED_CAST")
    fun bodyMap(): Map<String, Any?> = (body as? Map<String, Any?>) ?: emptyMap()

    /** The signed-in account of the bearer token, or a 401 (also while its licence has lapsed or a policy awaits acceptance). */
    val account: Json
        get() = (server.state.accountByToken(token) ?: throw Reply.Failure(401, error("Unauthenticated.")))
            .also { server.licenceCheck(it); server.policyCheck(it) }
}

/** What a handler answers: a status and a JSON body. */
class Reply(val status: Int, val body: Any?) {
    class Failure(val status: Int, val body: Any?) : RuntimeException(body.toString())
}

fun ok(body: Any?) = Reply(200, body)

fun success() = ok(mutableMapOf("info" to "success", "error" to null))

/** The error body the app reads as DfmApiError. */
fun error(message: String, licenseStatus: String? = null, policyType: String? = null): Json =
    mutableMapOf("error" to message, "licenseStatus" to licenseStatus, "policyType" to policyType)

/** The error body of a failed validation, as DfmApiError reads it: its messages, a line each. */
fun validation(fields: List<String>, messages: List<String>): Json = error(messages.joinToString("\n"))

/** The same, as ValidateRegistrationResponse (the one request that reads its errors so) reads it. */
fun registrationValidation(fields: List<String>, messages: List<String>): Json =
    mutableMapOf("error" to mutableMapOf("fields" to fields, "messages" to messages))

fun fail(status: Int, message: String, licenseStatus: String? = null, policyType: String? = null): Nothing =
    throw Reply.Failure(status, error(message, licenseStatus, policyType))

class StandInServer(val state: ServerState = ServerState.seeded()) {
    private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java).serializeNulls()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    /** Each request as "METHOD path", in order, so that tests can see what the app sent. */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        registerRoutes()
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { exchange -> handle(exchange) }
    }

    /** Adds a route; `{name}` segments are path parameters. */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun start(): StandInServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        log += "$method $path"
        val reply = try {
            val segments = path.trim('/').split('/').map { decode(it) }
            val (route, params) = routes.asSequence()
                .filter { it.method == method && it.pattern.size == segments.size }
                .mapNotNull { r -> match(r.pattern, segments)?.let { r to it } }
                .firstOrNull() ?: fail(404, "Not found: $method $path")
            val bytes = exchange.requestBody.readBytes()
            val text = bytes.toString(StandardCharsets.UTF_8)
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val isForm = contentType.startsWith("application/x-www-form-urlencoded")
            val form = if (isForm) parseQuery(text) else emptyMap()
            // a JSON body is parsed; any other body (an uploaded file) stays bytes
            val body = when {
                contentType.startsWith("application/json") -> if (text.isEmpty()) null else json.fromJson(text)
                isForm || bytes.isEmpty() -> null
                else -> bytes
            }
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            synchronized(state) {
                route.handler(Call(this, method, path, params, parseQuery(exchange.requestURI.rawQuery ?: ""), form, body, token))
            }
        } catch (failure: Reply.Failure) {
            Reply(failure.status, failure.body)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Reply(500, error("Server error: $ex"))
        }
        if (System.getProperty("host.log") == "true") println("server: $method $path -> ${reply.status}")
        val bytes = (reply.body as? ByteArray) ?: json.toJson(reply.body).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = s
            else if (p != s) return null
        }
        return params
    }

    private fun decode(s: String) = URLDecoder.decode(s, StandardCharsets.UTF_8)

    private fun parseQuery(q: String): Map<String, String> = q.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
    }

    fun toJson(value: Any?): String = json.toJson(value)

    fun fromJson(text: String): Any? = json.fromJson(text)
}
