package stubs.backend

/**
 * The backend stand-in's endpoints for device lists and adding devices (survey area B).
 */
fun BackendStub.installDeviceRoutes() {
}
