/*
 * Exercises APIClient.request directly, against a StandInServer started for each test. send runs
 * each request on a fresh thread and joins it, and the test then reads the outcome from the
 * URLRequest object itself: the failure flag, the response code, the parsed error and any success
 * data. Extra routes are added with server.route and answer through ok or fail. The forced-logout
 * test combines a direct call with the app's signed-in container, then checks the finishing
 * activity and the stored profile.
 */
package com.telrero.dailyfixme.api

import android.content.Context
import android.net.ConnectivityManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.ProfileUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import dailyfixme.server.fail
import dailyfixme.server.ok
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import kotlin.concurrent.thread

/** APIClient's rules: errors, the forced logout, no network, empty bodies. */
@RunWith(RobolectricTestRunner::class)
class APIClientTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** APIClient.request blocks, so it runs off the main thread, as the app runs it. */
    private fun send(request: URLRequest, type: Class<*>) = thread { APIClient.request(request, type) }.join()

    /**
     * A POST with empty callbacks; form and json default to null, and each call here passes at
     * most one of them.
     */
    private fun post(path: String, form: String? = null, json: String? = null) =
        URLRequest(HttpMethod.POST, URL(APIClient.baseUrl + path), {}, {}, form, json)

    @Test
    fun aNon200BodyBecomesTheRequestsError() {
        // fail answers with a status code and a message, which APIClient parses into
        // errorResponse.
        server.route("POST", "/test/refuse") { fail(403, "Not for you.") }
        val request = post("/test/refuse")
        send(request, SimpleResponse::class.java)
        // The outcome is read from the request object: failed, code 403, the server's message as
        // errorMessage, and no success data.
        assertTrue(request.hasFailed)
        assertEquals(403, request.responseCode)
        assertEquals("Not for you.", request.errorResponse!!.errorMessage)
        assertNull(request.successData)
    }

    @Test
    fun anEmptyFormOrJsonBodyIsNotSent() {
        val seen = mutableListOf<String>()
        // Each call is recorded as its form and body joined by a bar, so empty and absent bodies
        // can be told apart.
        server.route("POST", "/test/echo") { call ->
            seen += "${call.form}|${call.body}"
            ok(mutableMapOf("info" to "success", "error" to null))
        }
        send(post("/test/echo", form = ""), SimpleResponse::class.java)
        send(post("/test/echo", json = ""), SimpleResponse::class.java)
        send(post("/test/echo", form = "a=1"), SimpleResponse::class.java)
        // An empty form and an empty JSON string both arrive as an empty form with a null body,
        // the same as sending nothing; only a=1 reaches the server as a form.
        assertEquals(listOf("{}|null", "{}|null", "{a=1}|null"), seen)
    }

    @Test
    fun withoutANetworkTheRequestFailsWithTheAppsMessage() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the request fails before anything is sent, so the server log
        // stays empty.
        shadowOf(cm).setActiveNetworkInfo(null)
        val request = post("/test/echo")
        send(request, SimpleResponse::class.java)
        assertTrue(request.hasFailed)
        assertEquals(context.getString(R.string.no_internet_connection), request.errorResponse!!.errorMessage)
        assertTrue(server.log.isEmpty())
    }

    @Test
    fun a401WithASuspendedLicenceLogsOutUnlessAPolicyIsNamed() {
        val container = Host.signIn()
        val token = ProfileUtil.getProfile()!!.loginToken
        val company = server.state.find("companies", "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01")!!

        // a policy to accept keeps the user signed in
        server.route("GET", "/test/policy") { fail(401, "Accept the new terms.", licenseStatus = "suspended", policyType = "terms_and_conditions") }
        // The token from the stored profile is set on the request, so the server treats it as a
        // signed-in call.
        send(URLRequest(HttpMethod.GET, URL(APIClient.baseUrl + "/test/policy"), {}, {}).apply { authToken = token }, SimpleResponse::class.java)
        Host.run(500)
        // After Host.run(500) the container is still open: a 401 that names a policy type does not
        // log out.
        assertFalse(container.isFinishing)

        // Now the company itself is suspended, so the /appDetails route answers 401 without naming
        // a policy.
        company["licenseStatus"] = "suspended"
        val request = URLRequest(HttpMethod.GET, URL(APIClient.baseUrl + "/appDetails"), {}, {}).apply { authToken = token }
        send(request, RegisterResponse::class.java)
        assertEquals(401, request.responseCode)
        // The forced logout finishes the container, opens the logged-out container and clears the
        // stored profile.
        Host.settle { container.isFinishing }
        assertTrue(Host.nextActivity(container) is LoggedOutContainerActivity)
        assertNull(ProfileUtil.getProfile())
    }
}
