// Stand-in for the app's backend: the routes it serves, by area.
package dailyfixme.server

fun StandInServer.registerRoutes() {
    hostRoutes()
    registrationRoutes()
}
