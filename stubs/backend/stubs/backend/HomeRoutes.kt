package stubs.backend

/**
 * The backend stand-in's endpoints for sign-in, registration, the home tabs, bill and profile (survey area A).
 */
fun BackendStub.installHomeRoutes() {
}
