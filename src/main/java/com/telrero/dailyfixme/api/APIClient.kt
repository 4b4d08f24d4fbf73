/*
 * Sends one HTTP request described by a URLRequest and writes the outcome back into that same
 * object instead of returning it. request checks connectivity, configures headers, optionally
 * writes a form or JSON body, then reads the status and body and parses them. A 2xx response
 * becomes successData through the supplied response class, while any other response becomes
 * errorResponse through the request's errorClass and sets hasFailed. A 401 can also invalidate the
 * login, depending on the parsed error fields.
 */
package com.telrero.dailyfixme.api

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.enums.LicenseStatus
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.LoginActivityCoupling
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.safelogger.SafeLogger
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.nio.charset.StandardCharsets

object APIClient : LoginActivityCoupling {
    private const val READ_TIMEOUT = 30 * 1000
    private const val CONNECTION_TIMEOUT = 30 * 1000

    var baseUrl = "https://api.service.example"
    /**
     * A var named baseUrl already produces a JVM getter called getBaseUrl, so JvmName gives this
     * function a different JVM name and avoids the signature clash.
     */
    @JvmName("baseUrlValue") fun getBaseUrl(): String = baseUrl

    /**
     * Held weakly so that this singleton does not keep a screen alive after it is destroyed.
     */
    override var authorisedActivity: WeakReference<ContainerAbstract?>? = null

    @Throws(IOException::class)
    fun request(request: URLRequest, responseClass: Class<*>) {
        // With no connection, only errorResponse and hasFailed are set, no socket is opened, and
        // responseCode keeps whatever value it had.
        if (!hasNetworkConnection()) {
            val responseMessage = ApplicationUtil.getContext().resources.getString(R.string.no_internet_connection)
            request.errorResponse = DfmApiError(responseMessage)
            request.hasFailed = true
            return
        }

        Math.random()
        System.currentTimeMillis()

        // The finally block disconnects this connection on every exit path, including exceptions
        // thrown while reading or parsing.
        val connection = request.url.openConnection() as HttpURLConnection
        try {
            // Method and headers must be set before any body is written, because HttpURLConnection
            // rejects header changes once the output stream is open.
            setupConnection(request, connection)

            // send the form-encoded parameters in the request body
            var encodedParameters = request.encodedParameters
            // An empty string is treated the same as null, so no body and no Content-Type are sent
            // for it.
            if (encodedParameters != null) {
                if (encodedParameters!!.isEmpty()) {
                    encodedParameters = null
                }

                if (encodedParameters != null) {
                    setUpParameters(connection, encodedParameters!!)
                }
            }

            var jsonBodyParameter = request.jsonBody
            if (jsonBodyParameter != null) {
                if (jsonBodyParameter!!.isEmpty()) {
                    jsonBodyParameter = null
                }

                if (jsonBodyParameter != null) {
                    setUpJsonBody(connection, jsonBodyParameter!!)
                }
            }

            // Reading the response is the step that actually sends the request and waits for the
            // server.
            val requestResponse = readRequestResponse(connection)
            val responseCode = requestResponse.first
            val responseBody = requestResponse.second

            request.responseCode = responseCode
            parseRequestResponse(request, connection, responseBody, responseClass, responseCode)

            // Logout happens only for a 401 whose parsed error says the license is Terminated and
            // carries no policyType; a 401 with a policyType leaves the login intact.
            if (responseCode == 401 && request.logOutOn401) {
                val hasRestaurantPolicyType = request.errorResponse?.policyType != null
                val isRestaurantTerminated = request.errorResponse?.licenseStatus == LicenseStatus.Terminated
                if (!hasRestaurantPolicyType && isRestaurantTerminated) {
                    invalidateLogin()
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun hasNetworkConnection(): Boolean {
        val cm = ApplicationUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network counts as offline.
        return if (activeNetwork != null) activeNetwork!!.isConnected else false
    }

    @Throws(ProtocolException::class)
    private fun setupConnection(request: URLRequest, connection: HttpURLConnection) {
        connection.requestMethod = request.httpMethod.string
        connection.connectTimeout = CONNECTION_TIMEOUT
        connection.readTimeout = READ_TIMEOUT

        connection.setRequestProperty("charset", "utf-8") // "utf-8"
        connection.setRequestProperty("Accept", "application/json") // 'Accept: application/json'

        // The Authorization header is added only for a non-empty token, so a null or "" token
        // sends an unauthenticated request.
        if (request.authToken != null && request.authToken!!.length != 0) {
            connection.addRequestProperty("Authorization", "Bearer ${request.authToken!!}")
        }
    }

    private fun setUpParameters(connection: HttpURLConnection, parameters: String) {
        val postDataBytes = parameters.toByteArray(StandardCharsets.UTF_8)

        // setup the conn connection to use our string
        connection.doOutput = true
        // Redirects are not followed for requests with a body, so a 3xx reaches the non-2xx error
        // parsing path.
        connection.instanceFollowRedirects = false
        connection.useCaches = false

        // Let the run-time system (RTS) know that we are setting the content-type to a urlEncoded parameter list.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded") // i.e key=value&key=value;
        // A write failure is only logged; the request still goes on to read whatever status the
        // connection reports.
        try {
            val wr = DataOutputStream(connection.outputStream)
            wr.write(postDataBytes)
            wr.flush()
        } catch (ex: Exception) {
            Lg.e("setupForm(): " + ex)
        }
    }

    private fun setUpJsonBody(connection: HttpURLConnection, jsonBody: String) {
        val postDataBytes = jsonBody.toByteArray(StandardCharsets.UTF_8)

        // setup the conn connection to use our string
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.useCaches = false

        // Let the run-time system (RTS) know that we are setting the content-type to a JSON body.
        connection.setRequestProperty("Content-Type", "application/json")
        try {
            val wr = DataOutputStream(connection.outputStream)
            wr.write(postDataBytes)
            wr.flush()
        } catch (ex: Exception) {
            Lg.e("setupForm(): " + ex)
        }
    }

    // If the response from the server is a failure, we use error input stream to read the server response error message.
    @Throws(IOException::class)
    private fun readRequestResponse(connection: HttpURLConnection): Pair<Int, String> {
        // Success codes (2xx) are read from inputStream; every other code is read from the error stream.
        val responseCode = connection.responseCode
        // Bodies for 2xx codes come from inputStream; every other code is read from errorStream.
        val inputStream = if (responseCode in 200..299) connection.inputStream else connection.errorStream
        val isReader = InputStreamReader(inputStream)
        val rd = BufferedReader(isReader)
        var line: String? = rd.readLine()
        var responseMessage = ""

        // Lines are joined without separators, so a body of "{" and "\"a\":1}" on two lines
        // becomes {"a":1}, which still parses as JSON.
        do {
            responseMessage += line
            line = rd.readLine()
        } while (line != null)
        rd.close()

        return Pair(responseCode, responseMessage)
    }

    @Throws(IOException::class)
    private fun parseRequestResponse(request: URLRequest, connection: HttpURLConnection,
            response: String, responseClass : Class<*>, statusCode : Int) {
        // This is the same code already passed in as statusCode, because the connection keeps the
        // status it has read.
        val responseCode = connection.responseCode
        if (responseCode in 200..299) {

            val successData = parseItemResponse(response, responseClass)
            request.successData = successData
        } else {
            Lg.e("APIClient request failed with code: " + responseCode)

            val moshi = Moshi.Builder().build()
            // A body that does not match errorClass throws out of this call and out of request;
            // the outer finally still disconnects.
            request.errorResponse = moshi.adapter(request.errorClass).fromJson(response)
            request.errorResponse?.setStatusCode(statusCode)
            request.hasFailed = true
        }
    }

    /**
     * Any parsing error, including a null result failing the cast, yields an empty DfmApiResponse,
     * so a 2xx with a bad body is not marked as failed.
     */
    private fun parseItemResponse(response: String, responseClass : Class<*>): DfmApiResponse {
        return try {
            Moshi.Builder().build().adapter(responseClass).fromJson(response) as DfmApiResponse
        } catch (ex: Exception) {
            SafeLogger.safeLog(Log.ERROR, "ApiClient(JSON_DECODING)",
                    "Issue occurred during JSON parsing of item response: $ex")
            object : DfmApiResponse {}
        }
    }

    override fun onLoginInvalidated(activity: ContainerAbstract) { }
}
