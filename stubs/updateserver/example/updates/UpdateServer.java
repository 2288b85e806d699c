// Stand-in for the college's update server, https://updates.example, which can't be reached here.
// Built on okhttp's MockWebServer and okhttp-tls. It serves TLS as updates.example behind an https
// proxy tunnel, so the app's own fixed https URLs reach it once start() has pointed this JVM at it
// (the https proxy, and trust in its certificate).
package example.updates;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * GET /apk/version?package=P answers {"version": V} with the version it was started with; POST
 * /api/analytics keeps each body it gets, in order (analytics()). Anything else is 404.
 */
public class UpdateServer implements Closeable {
    public static final String HOST = "updates.example";
    private static final char[] STORE_PASSWORD = "updates".toCharArray();
    private static HandshakeCertificates certificates;

    private final MockWebServer server = new MockWebServer();
    private final String version;
    private final List<String> analytics = new ArrayList<>();

    public UpdateServer(String version) {
        this.version = version;
    }

    /** Starts serving and sends this JVM's https traffic to it. */
    public UpdateServer start() throws Exception {
        server.useHttps(certificates().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod()) ? tunnel() : answer(request);
            }

            @Override
            public MockResponse peek() {
                return tunnel();
            }
        });
        server.start();
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return this;
    }

    /** The analytics bodies received so far, oldest first. */
    public synchronized List<String> analytics() {
        return new ArrayList<>(analytics);
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    protected MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if ("GET".equals(request.getMethod()) && path.equals("/apk/version")
                && url.queryParameter("package") != null) {
            return new MockResponse()
                    .setHeader("Content-Type", "application/json")
                    .setBody("{\"version\": " + org.json.JSONObject.quote(version) + "}");
        }
        if ("POST".equals(request.getMethod()) && path.equals("/api/analytics")) {
            synchronized (this) {
                analytics.add(request.getBody().readUtf8());
            }
            return new MockResponse();
        }
        return new MockResponse().setResponseCode(404);
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    private static MockResponse tunnel() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** One certificate for updates.example a JVM, trusted by OkHttp and HttpsURLConnection alike. */
    private static synchronized HandshakeCertificates certificates() throws Exception {
        if (certificates == null) {
            HeldCertificate held = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry(HOST, held.certificate());
            File file = File.createTempFile(HOST, ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, STORE_PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
            HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                    .addTrustedCertificate(held.certificate()).build().sslSocketFactory());
            certificates = new HandshakeCertificates.Builder().heldCertificate(held).build();
        }
        return certificates;
    }
}
