package stubs.backend

/**
 * The backend stand-in's endpoints for gas sniffer, smoke detector and BLE tags (survey area E).
 */
fun BackendStub.installSensorRoutes() {
}
