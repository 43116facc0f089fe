/*
 * Points the default ProxySelector at a local ServerSocket so that each HTTP request from
 * ActivityF.count() arrives there. The test reads the request line, answers with an empty 200, and
 * checks fields of the URL. Four counts are made in order: two main ones, whose u value carries
 * C_1 then C_2, one with isCountMain off, which switches the project id, and one with it back on.
 * After that the test waits for the stored usage count to reach 4, and the original selector is
 * put back after the test because the default is JVM-wide.
 */
package com.sollerel.librarymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CounterManager's usage hit, received by a local proxy so that no request leaves the machine. */
@RunWith(RobolectricTestRunner.class)
public class CounterManagerTest {

    /**
     * Captured when the test instance is created, before the test replaces the default.
     */
    private final ProxySelector systemProxies = ProxySelector.getDefault();

    @After
    public void restoreProxies() {
        ProxySelector.setDefault(systemProxies);
    }

    /**
     * Accepts one connection and reads only its first line, which for a proxied request holds the
     * method and the full URL. It then writes a complete empty response so the client's request
     * finishes, and the socket closes when the try block ends.
     */
    private static String receiveOneRequestLine(ServerSocket proxy) throws IOException {
        try (Socket request = proxy.accept()) {
            // ISO-8859-1 maps each byte to one character, so any request line reads without
            // decoding errors.
            String line = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.ISO_8859_1)).readLine();
            OutputStream answer = request.getOutputStream();
            answer.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            answer.flush();
            return line;
        }
    }

    @Test
    public void eachCountSendsOneGetWithTheAppAndDeviceAndRaisesTheUsageCount() throws Exception {
        // Port 0 lets the system pick a free port; the ten-second timeout makes accept throw
        // instead of hanging when no request comes.
        try (final ServerSocket proxy = new ServerSocket(0)) {
            proxy.setSoTimeout(10000);
            ProxySelector.setDefault(new ProxySelector() {
                public List<Proxy> select(URI uri) {
                    // Every URI, whatever its host, is routed to the local port as an HTTP proxy.
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", proxy.getLocalPort())));
                }

                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            ActivityF activity = Robolectric.buildActivity(ActivityF.class).setup().get();
            // These three strings are joined in this order at the start of the u parameter,
            // followed by C_ and the usage count, then device fields.
            activity.appName = "ConnectionTrackerPro";
            activity.activityName = "MainActivity";
            activity.appReleaseDate = "VC34AndroidMarket10Mar2014Mon1845";

            activity.count();
            String first = receiveOneRequestLine(proxy);
            // Only the prefix up to sc_random=0. is checked, so whatever follows it is not
            // compared.
            assertTrue(first, first.startsWith("GET http://c.statcounter.com/t.php?sc_project=YOUR_MAIN_COUNTER_PROJECT_ID&resolution=320&h=470&camefrom=&"
                    + "u=ConnectionTrackerProMainActivityVC34AndroidMarket10Mar2014Mon1845C_1robolectricrobolectricAndroid15&t=&java=1&"
                    + "security=YOUR_MAIN_COUNTER_SECURITY_ID&sc_random=0."));
            activity.count();
            String second = receiveOneRequestLine(proxy);
            assertTrue(second, second.contains("Mon1845C_2robolectric"));
            activity.isCountMain = false;
            activity.count();
            assertTrue(receiveOneRequestLine(proxy).contains("sc_project=YOUR_EXTERNAL_COUNTER_PROJECT_ID&"));
            activity.isCountMain = true;
            activity.count();
            String main = receiveOneRequestLine(proxy);
            assertTrue(main, main.contains("sc_project=YOUR_MAIN_COUNTER_PROJECT_ID&") && main.contains("security=YOUR_MAIN_COUNTER_SECURITY_ID&"));
            // Polled for up to about five seconds rather than read once, so a stored count that
            // lands after the last request is still seen.
            for (int wait = 0; wait < 100 && PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREFS_USAGE_COUNT", 0) < 4; wait++) {
                Thread.sleep(50);
            }
            assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREFS_USAGE_COUNT", 0));
        }
    }
}
