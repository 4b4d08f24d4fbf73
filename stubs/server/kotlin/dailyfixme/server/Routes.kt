// Stand-in for the app's backend: the routes it serves, by area.
package dailyfixme.server

fun StandInServer.registerRoutes() {
    hostRoutes()
    registrationRoutes()
    habitsRoutes()
    bodyAndMindRoutes()
    chatRoutes()
    quoteRoutes()
    businessRoutes()
    settingsRoutes()
    playlistRoutes()
}
