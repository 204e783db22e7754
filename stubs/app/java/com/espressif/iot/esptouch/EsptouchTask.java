/*
 * Stand-in for the EspTouch library's smart-config task (no registry serves the library). Instead
 * of broadcasting the Wi-Fi credentials, it sends "ssid@@password@@bssid" over loopback UDP to the
 * device stand-in of the stand-in API server (stubs/server), on the port of the system property
 * device.udp.port (default 18266), once every half second, and returns each device's answer (its
 * MAC) as a successful result; a failed result when the timeout passes first, a cancelled one
 * after interrupt().
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private final byte[] request;
    private final int timeoutMillisecond;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, int timeoutMillisecond, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] separator = "@@".getBytes(StandardCharsets.US_ASCII);
        out.write(apSsid, 0, apSsid.length);
        out.write(separator, 0, separator.length);
        out.write(apPassword, 0, apPassword.length);
        out.write(separator, 0, separator.length);
        for (byte b : apBssid) {
            byte[] hex = String.format("%02x", b & 0xFF).getBytes(StandardCharsets.US_ASCII);
            out.write(hex, 0, hex.length);
        }
        this.request = out.toByteArray();
        this.timeoutMillisecond = timeoutMillisecond;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        // Broadcast or multicast makes no difference here: the stand-in only talks to loopback.
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long deadline = System.currentTimeMillis() + timeoutMillisecond;
        int port = Integer.parseInt(System.getProperty("device.udp.port", "18266"));
        try (DatagramSocket udp = new DatagramSocket()) {
            socket = udp;
            udp.setSoTimeout(500);
            InetAddress device = InetAddress.getLoopbackAddress();
            while (!interrupted && results.size() < expectTaskResultCount && System.currentTimeMillis() < deadline) {
                udp.send(new DatagramPacket(request, request.length, device, port));
                DatagramPacket reply = new DatagramPacket(new byte[64], 64);
                try {
                    udp.receive(reply);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String bssid = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.US_ASCII);
                if (results.stream().noneMatch(r -> r.getBssid().equals(bssid))) {
                    results.add(new EsptouchResult(true, bssid, reply.getAddress(), false));
                }
            }
        } catch (IOException e) {
            // interrupt() closes the socket under a waiting receive
            if (!interrupted) {
                e.printStackTrace();
            }
        }
        if (results.isEmpty()) {
            results.add(new EsptouchResult(false, null, null, interrupted));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket udp = socket;
        if (udp != null) {
            udp.close();
        }
    }
}
