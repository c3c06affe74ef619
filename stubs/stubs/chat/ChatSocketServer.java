/*
 * Stand-in for the chat socket server (socket.io), run by netty-socketio on 127.0.0.1: a client
 * joins a channel with "requestRandomChat" {ROOM_SRNO: channel} (the app joins its user id on the
 * chat list and the room's number inside a room), and every "sendMessage" {ROOM_SRNO: channel, ...}
 * is relayed unchanged as "receiveMessage" to the clients of that channel. The start and the tests
 * point BizPref.Config.setChatSocketUrl at url().
 */
package stubs.chat;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

public final class ChatSocketServer {

    private final SocketIOServer server;
    private final int port;

    private ChatSocketServer(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    /** Starts a server on a free loopback port. */
    @SuppressWarnings("rawtypes")
    public static ChatSocketServer start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("requestRandomChat", Map.class, (client, data, ack) -> {
            Object channel = data.get("ROOM_SRNO");
            if (channel != null && !String.valueOf(channel).isEmpty()) {
                client.joinRoom(String.valueOf(channel));
            }
        });
        server.addEventListener("sendMessage", Map.class, (client, data, ack) -> {
            Object channel = data.get("ROOM_SRNO");
            if (channel != null) {
                server.getRoomOperations(String.valueOf(channel)).sendEvent("receiveMessage", data);
            }
        });
        server.start();
        return new ChatSocketServer(server, port);
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }
}
