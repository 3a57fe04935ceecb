package vendor.platform.transport.runtime.backend;

import java.net.URL;

/**
 * Request and response shapes of a transport backend.
 */
public final class TransportBackend {

    public static final class TransportRequest {
        public final URL url;
        public final byte[] payload;
        public final String credentials;

        public TransportRequest(URL url, byte[] payload, String credentials) {
            this.url = url;
            this.payload = payload;
            this.credentials = credentials;
        }
    }

    public static final class TransportResponse {
        /**
         * Set when the server answered with a redirect; null otherwise.
         */
        public URL redirectUrl;
    }
}
