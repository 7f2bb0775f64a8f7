/*
 * JUnit rule giving each test a fresh temporary folder, data, which before() creates and the test
 * fills. start() must come after before(), because it hands data to the server process. after()
 * kills any process, clears "portal.server" and deletes the folder. stop() ends the process but
 * leaves the property pointing at its port, so the app's requests then fail to connect. waitFor is
 * the polling helper the tests use for asynchronous replies.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A test rule: start() runs the portal stand-in (stubs/portal) on a free loopback port, over a new
 * data folder that the test fills, and points the app at it through the "portal.server" property.
 */
class PortalStandIn extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    Path data;
    private Process process;

    static {
        // A phone's URLConnection.getContent() gives the body's stream whatever its type, which
        // GCMPushReceiverService relies on; the JVM would make an AWT image source of an image.
        try {
            // The content handler factory can be set only once per JVM; a second call throws an
            // Error, which the catch below swallows.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox in this JVM
        }
    }

    @Override
    protected void before() throws IOException {
        folder.create();
        data = folder.getRoot().toPath();
    }

    @Override
    protected void after() {
        if (process != null) {
            process.destroy();
        }
        System.clearProperty("portal.server");
        folder.delete();
    }

    void start() throws Exception {
        int port;
        // Binding port 0 on loopback makes the system pick a free port. The socket is closed right
        // away so the server process can bind that number.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Runs the server's single source file with this JVM's own java launcher, passing the port
        // and the data folder as its two arguments. inheritIO sends the server's output to the
        // test's console.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/portal/PortalServer.java", "" + port, data.toString()).inheritIO().start();
        long end = System.currentTimeMillis() + 30000;
        // Retries a connection every 100 ms until the server accepts, and fails the test after 30
        // seconds.
        while (true) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (Exception notYet) {
                assertTrue("portal stand-in did not start", System.currentTimeMillis() < end);
                Thread.sleep(100);
            }
        }
        // Set only once the port accepts connections, so the app is never pointed at an address
        // that is not listening yet.
        System.setProperty("portal.server", "http://127.0.0.1:" + port + "/");
    }

    /** Takes the portal down; the app keeps its address. */
    void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }

    /**
     * Lets the app's clock follow real time, running the main looper's tasks (where background
     * replies post), until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
