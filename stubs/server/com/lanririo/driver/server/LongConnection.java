/*
 * Part of the stand-in for the driver app's backend (see BackendServer): the long TCP connection that NettyService
 * keeps (frames as the app's netty RequestEncoder and ResponseDecoder define them, all big-endian). Client to
 * server: int HEADER_FLAG, short module,
 * short cmd, int length, body. Server to client: int HEADER_FLAG, short module, short cmd, int stateCode,
 * int length, body. A login frame (module 1, cmd 1) says which driver the connection is; a position frame
 * (module 3, cmd 6) is recorded; neither is answered. Order changes go to the driver as module 5, cmd 8.
 * Idle connections are never closed (the app sends no heartbeat).
 */
package com.lanririo.driver.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.netty.MsgType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

final class LongConnection {

    private static final class Conn {
        final Socket socket;
        final DataOutputStream out;
        volatile int driverId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }
    }

    private final ServerSocket server;
    private final Store store;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    LongConnection(int port, Store store) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.store = store;
        daemon(this::accept, "long-connection");
    }

    int port() {
        return server.getLocalPort();
    }

    private static void daemon(Runnable run, String name) {
        Thread t = new Thread(run, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                daemon(() -> read(c), "long-connection " + c.socket.getRemoteSocketAddress());
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void read(Conn c) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()))) {
            while (true) {
                int flag = in.readInt();
                while (flag != AppConfig.HEADER_FLAG) {
                    flag = (flag << 8) | in.readUnsignedByte();
                }
                short module = in.readShort(), cmd = in.readShort();
                byte[] body = new byte[Math.max(in.readInt(), 0)];
                in.readFully(body);
                received(c, module, cmd, new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent what is no frame
        } finally {
            conns.remove(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void received(Conn c, int module, int cmd, String body) {
        if (module == MsgType.LOGIN && cmd == 1) {
            String id = new JsonParser().parse(body).getAsJsonObject().get("id").getAsString();
            c.driverId = Integer.parseInt(id.substring(1));
            System.out.println("Long connection: driver " + c.driverId + " logged in");
        } else if (module == MsgType.TEXT && cmd == 6) {
            JsonObject p = new JsonParser().parse(body).getAsJsonObject();
            if (!p.has("latitude")) {
                return; // who receives the positions (customerIds, orderId), with no position yet
            }
            int driverId = p.has("driverId") ? p.get("driverId").getAsInt() : c.driverId;
            synchronized (store) {
                store.position(driverId, p.has("orderId") ? p.get("orderId").getAsLong() : 0,
                        p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble(), 0, "tcp");
            }
        }
    }

    /** Sends an order change (OrderNettyBean JSON) to the driver's connections; false when none is there. */
    boolean push(int driverId, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        boolean sent = false;
        for (Conn c : conns) {
            if (c.driverId == driverId) {
                synchronized (c.out) {
                    try {
                        c.out.writeInt(AppConfig.HEADER_FLAG);
                        c.out.writeShort(5);
                        c.out.writeShort(8);
                        c.out.writeInt(200);
                        c.out.writeInt(body.length);
                        c.out.write(body);
                        c.out.flush();
                        sent = true;
                    } catch (IOException e) {
                        // gone; its reader removes it
                    }
                }
            }
        }
        return sent;
    }

    /** Drops the driver's connections, as a failing network would. */
    void drop(int driverId) {
        for (Conn c : conns) {
            if (c.driverId == driverId) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The drivers that have logged in on an open connection. */
    Set<Integer> drivers() {
        Set<Integer> ids = new TreeSet<>();
        for (Conn c : conns) {
            if (c.driverId != 0) {
                ids.add(c.driverId);
            }
        }
        return ids;
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        drop();
    }

    /** Closes the open connections. */
    void drop() {
        for (Conn c : conns) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
