/*
 * Sends an "ssid@@password" UDP datagram to a device about once a second and takes the device's
 * first reply as its MAC. startConfig binds one socket shared by a sender thread and a receiver
 * thread, then polls shared volatile fields every 50 ms until an outcome is reached. state means:
 * -1 setup, 0 running, 1 reply received, 2 send or receive failure or timeout, 3 cancelled.
 * pendingCount counts the threads still running and gates the success and timeout exits. The
 * result map codes are 200 (with "mac"), 401 (socket setup failed), 402 (timeout) and 403
 * (cancelled).
 */
package com.nordalia.core.netconfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置网络转接设备
 */
public class NetworkConfigurator {

    //设置状态，code
    public volatile int state;
    //发送接收mac的线程数
    public volatile int pendingCount;
    //接收到的mac地址
    public volatile String resultMac;
    //发送udp监听任务
    private SendThread sender = null;
    //接收udp的线程
    private ReceiveThread receiver = null;



    public NetworkConfigurator() {
        state = -1;
        pendingCount = 0;
        resultMac = null;
    }

    /**
     * Both worker threads decrement the count, and "--" on a volatile is not atomic, so the method
     * is synchronized.
     */
    synchronized private void decrementPendingCount() {
        this.pendingCount--;
    }

    /**
     * Setting state 3 makes the sender loop and the startConfig poll stop. Closing the socket ends
     * the receiver's blocking wait.
     */
    public void cancel() {
        this.state = 3;
        // Both are still null before startConfig opened its socket, or when it could not.
        if (this.sender != null) this.sender.shutdown();
        if (this.receiver != null) this.receiver.shutdown();
    }


    public Map<String, String> startConfig(
            String remoteHost,
            int remotePort,
            String ssid,
            String password,
            int localPort,
            int timeout) {

        Map<String, String> resultInfo = new HashMap<String, String>();

        DatagramSocket socket;

        try {
            // setup
            state = -1;
            socket = new DatagramSocket(localPort);
            // The timeout is given in seconds, e.g. 30 becomes 30000 ms. When it expires, receive
            // throws and the receiver sets state 2. A timeout of 0 makes receive wait with no
            // limit.
            socket.setSoTimeout(timeout * 1000);

            state = 0;
            // One count per thread. On success the receiver decrements to 1, and the sender
            // decrements to 0 once it sees state 1; the 200 exit needs that 0.
            pendingCount = 2;
            resultMac = null;
            sender = new SendThread(
                    socket,
                    remoteHost,
                    remotePort,
                    ssid,
                    password
            );

            receiver = new ReceiveThread(socket);

            //启动线程
            this.sender.start();
            this.receiver.start();
        } catch (IOException e) {
            System.out.println("udp连接建立失败");
            System.err.println(e);
            resultInfo.put("code", "401");
            resultInfo.put("msg", "服务连接失败");
            System.out.println(state + "," + pendingCount);
            return resultInfo;
        }
        // The loop leaves only through one of the three breaks below.
        while (true) {
            // 退出
            if (this.state == 3) {
                System.out.println("失败退出");
                resultInfo.put("code", "403");
                resultInfo.put("msg", "用户取消操作");
                break;
            }
            // The socket is closed as soon as the reply is in; closes on later polls have no
            // effect. The exit still waits for the sender to notice state 1, which can take up to
            // about a second of its sleeps.
            if (this.state == 1) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.resultMac != null && this.pendingCount == 0) {
                    System.out.println("关闭客户端");
                    resultInfo.put("code", "200");
                    resultInfo.put("msg", "配网成功");
                    resultInfo.put("mac", this.resultMac);
                    break;
                }
            }
            // Needs both threads counted out. A receive timeout takes the count to 1, and the
            // sender's next state check takes it to 0.
            if (state == 2 && this.pendingCount <= 0) {
                System.out.println("失败退出");
                resultInfo.put("code", "402");
                resultInfo.put("msg", "配网超时失败");
                break;
            }
            try {
                // Polls every 50 ms; an interrupt is ignored, so only the state checks end the
                // wait.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // 忽略中断，继续轮询
            }
        }
        // Frees the local port, so a retry after a timeout can bind it again.
        socket.close();
        System.out.println(state + "," + pendingCount);
        return resultInfo;
    }


    //发送配网消息
    class SendThread extends Thread {

        private DatagramSocket socket;
        private String host;
        private int port;
        private String ssid;
        private String password;

        public SendThread(
                DatagramSocket socket,
                String host,
                int port,
                String ssid,
                String password
        ) {
            this.socket = socket;
            this.host = host;
            this.port = port;
            this.ssid = ssid;
            this.password = password;
        }

        public void shutdown() {
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (Exception ex) {
                }
            }
            try {
                this.interrupt();
            } catch (Exception ex) {
            }
        }

        /**
         * The payload is built once, but the host is resolved again before every send.
         */
        public void run() {

            byte[] msg = buildPayload(ssid, password);

            InetAddress remote_addr;

            while (true) {

                // Cancel exits without decrementing, because the 403 exit does not look at
                // pendingCount.
                if (state == 3) {
                    break;
                }
                if (state == 1) {
                    decrementPendingCount();
                    break;
                }
                if (state == 2) {
                    decrementPendingCount();
                    break;
                }
                try {
                    remote_addr = InetAddress.getByName(host);
                    DatagramPacket packet = new DatagramPacket(msg, msg.length, remote_addr, port);
                    try {
                        // A failed send marks the attempt failed with state 2 and counts this
                        // thread out at once.
                        socket.send(packet);
                    } catch (Exception e) {
                        System.out.println("-------发送线程-被打断");
                        state = 2;
                        decrementPendingCount();
                        return;
                    }

                    // 不输出密码
                    System.out.println("客户端发送消息：" + ssid + "@@******");

                    // The two 500 ms sleeps mean about one send per second. An interrupt from
                    // shutdown lands in the outer catch, and the loop then re-checks state.
                    Thread.sleep(500);
                    Thread.sleep(500);
                } catch (Exception e) {
                    // Any other failure, such as an unknown host or an interrupt, is logged and
                    // the loop tries again.
                    System.out.println("轮询发送出现异常");
                }
            }
            System.out.println("发送线程结束！！！");
        }
    }


    //接收响应消息
    class ReceiveThread extends Thread {
        private DatagramSocket socket;

        public ReceiveThread(DatagramSocket socket) {
            this.socket = socket;
        }

        public void shutdown() {
            if (this.socket != null) {
                try {
                    socket.close();
                } catch (Exception ex) {
                }
            }
            try {
                this.interrupt();
            } catch (Exception ex) {
            }
        }

        public void run() {
            try {
                // Only the first 22 bytes of a reply are kept; the socket discards any excess.
                DatagramPacket packet = new DatagramPacket(new byte[22], 22);
                try {
                    this.socket.receive(packet);
                } catch (Exception e) {
                    state = 2;
                    System.out.println("=======接收线程被打断======");
                    decrementPendingCount();
                    return;
                }
                // Whatever datagram reaches the local port first is decoded as US-ASCII and
                // becomes the MAC.
                String msg = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                System.out.println("客户端接收到消息:" + msg);

                // state is set before resultMac, so the poll may briefly see state 1 with no MAC.
                // The null check in startConfig waits for the MAC in that case.
                state = 1;
                resultMac = msg;

            } catch (Exception e) {
                System.out.println("接收出现异常xxx");
            }
            System.out.println("接收线程结束！！！");
            decrementPendingCount();
        }
    }


    private byte[] buildPayload(String ssid, String password) {
        String res = ssid + "@@" + password;
        return res.getBytes();
    }


}
