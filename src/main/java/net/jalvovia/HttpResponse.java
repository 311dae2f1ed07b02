package net.jalvovia;

/**
 * Represents result of executing http request
 */
public final class HttpResponse {
    private final int statusCode;
    /**
     * body is null when the connection supplied no input stream.
     */
    private final String body;

    /**
     * Constructs a HttpResponse instance
     * @param statusCode status code of the request
     * @param body response body
     */
    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * Returns response body
     * @return response body
     */
    public String getBody() {
        return body;
    }

    /**
     * Returns status code of the request
     * @return status code of the request
     */
    public int getStatusCode() {
        return statusCode;
    }
}
