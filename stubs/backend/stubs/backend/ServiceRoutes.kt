package stubs.backend

/**
 * The backend stand-in's endpoints for notifications, feedback, payment, service requests and leads (survey area E).
 */
fun BackendStub.installServiceRoutes() {
}
