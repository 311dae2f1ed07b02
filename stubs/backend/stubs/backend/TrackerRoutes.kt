package stubs.backend

/**
 * The backend stand-in's endpoints for trackers, SOS, geofences, expenses and the Google web APIs (survey area C).
 */
fun BackendStub.installTrackerRoutes() {
}
