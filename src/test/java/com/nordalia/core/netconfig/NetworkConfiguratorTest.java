/*
 * Tests NetworkConfigurator.startConfig over UDP on loopback. It sends the SSID and password to a
 * device port, then waits for a MAC reply on a local port. The result map holds a "code" ("402"
 * when nothing answers, "200" with a "mac" on success, "401" when the local port is already
 * taken). A fake device thread answers one datagram with a fixed MAC and records what it received.
 */
package com.nordalia.core.netconfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkConfiguratorTest {

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed before returning, so
     * the number is free only at that moment.
     */
    private static int freePort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * A device on loopback that answers the first datagram with its MAC and records what it got.
     */
    private static DatagramSocket device(AtomicReference<String> received) throws Exception {
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                DatagramPacket in = new DatagramPacket(new byte[256], 256);
                // Blocks until one datagram arrives; the thread answers once and ends. If the
                // socket is closed first, receive throws and the catch lets the thread end
                // quietly.
                socket.receive(in);
                received.set(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                byte[] mac = "A1B2C3D4E5F6".getBytes(StandardCharsets.US_ASCII);
                // The reply goes back to the sender's own address, which is the configurator's
                // local port.
                socket.send(new DatagramPacket(mac, mac.length, in.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        // A daemon thread that is still blocked in receive does not keep the test JVM running.
        t.setDaemon(true);
        t.start();
        return socket;
    }

    @Test
    public void timeoutFailsThenRetryOnSamePortGetsTheMac() throws Exception {
        int localPort = freePort();
        // Nothing listens on silentPort, so the first run gets no answer.
        int silentPort = freePort();

        Map<String, String> failed = new NetworkConfigurator()
                .startConfig("127.0.0.1", silentPort, "home", "secret", localPort, 1);
        assertEquals("402", failed.get("code"));

        AtomicReference<String> received = new AtomicReference<>();
        try (DatagramSocket device = device(received)) {
            // The same localPort is reused; this only succeeds if the failed run released its
            // local socket, since a bound port gives "401", as the next test shows.
            Map<String, String> result = new NetworkConfigurator()
                    .startConfig("127.0.0.1", device.getLocalPort(), "home", "secret", localPort, 3);
            assertEquals("200", result.get("code"));
            assertEquals("A1B2C3D4E5F6", result.get("mac"));
            // The payload is the SSID and password joined by "@@".
            assertEquals("home@@secret", received.get());
        }
    }

    @Test
    public void cancelAfterTheLocalPortWasTakenDoesNotThrow() throws Exception {
        // Holding this socket keeps its port bound, so startConfig cannot bind it and returns
        // "401".
        try (DatagramSocket taken = new DatagramSocket(0)) {
            NetworkConfigurator configurator = new NetworkConfigurator();
            Map<String, String> result = configurator
                    .startConfig("127.0.0.1", freePort(), "home", "secret", taken.getLocalPort(), 1);
            assertEquals("401", result.get("code"));
            // cancel is called after the failed bind; the test passes only if it returns without
            // throwing.
            configurator.cancel();
        }
    }
}
