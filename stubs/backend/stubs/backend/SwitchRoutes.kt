package stubs.backend

/**
 * The backend stand-in's endpoints for smart switch, smart socket, AC control and motion sensor (survey area D).
 */
fun BackendStub.installSwitchRoutes() {
}
