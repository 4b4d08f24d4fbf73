/*
 * Ends sessions by pausing the signed-in container through the instrumentation, and reads the
 * sessionLogs table of the StandInServer. Clearing the server's tokens makes the first upload be
 * refused. Putting the tokens back and pausing again must then send both the kept session and the
 * new one.
 */
package com.telrero.dailyfixme.settings

import androidx.test.platform.app.InstrumentationRegistry
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each session of use is logged with the server when the app leaves the screen. */
@RunWith(RobolectricTestRunner::class)
class SessionLogTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    private val logs get() = server.state.table("sessionLogs")

    @Test
    fun aSessionRefusedByTheServerIsKeptAndSentWithTheNextOne() {
        val container = Host.signIn(Host.OWNER)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        Host.run(500)
        // the session has ended on the server
        val tokens = server.state.tokens.toMap()
        server.state.tokens.clear()
        instrumentation.callActivityOnPause(container)
        Host.run(500)
        assertTrue(logs.isEmpty())

        server.state.tokens.putAll(tokens)
        // Resuming starts a second session, which the next pause ends and uploads together with
        // the kept one.
        instrumentation.callActivityOnResume(container)
        Host.run(500)
        instrumentation.callActivityOnPause(container)
        Host.settle { logs.size == 2 }
        assertEquals(setOf("e1000000-0000-4000-8000-000000000001"), logs.map { it["employeeUuid"] }.toSet())
        // Two distinct sessionStart values show that the refused session was kept as its own row
        // and not merged into the second.
        assertEquals(2, logs.map { it["sessionStart"] }.distinct().size)
    }
}
