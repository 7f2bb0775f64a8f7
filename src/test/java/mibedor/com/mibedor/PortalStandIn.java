package mibedor.com.mibedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the portal stand-in (stubs/portal) on a free loopback port, over a data folder that the
 * test fills, and points the app at it through the "portal.server" property.
 */
class PortalStandIn {
    final File data;
    final int port;
    private final Process process;

    static {
        // A phone's URLConnection.getContent() gives the body's stream whatever its type, which
        // GCMPushReceiverService relies on; the JVM would make an AWT image source of an image.
        try {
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

    PortalStandIn(File data) throws Exception {
        this.data = data;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/portal/PortalServer.java", "" + port, data.getPath()).inheritIO().start();
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (Exception notYet) {
                assertTrue("portal stand-in did not start", System.currentTimeMillis() < end);
                Thread.sleep(100);
            }
        }
        System.setProperty("portal.server", "http://127.0.0.1:" + port + "/");
    }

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
