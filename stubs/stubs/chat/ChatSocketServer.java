/*
 * Stand-in for the chat socket server (socket.io), run by netty-socketio on 127.0.0.1: a client
 * joins a channel with "requestRandomChat" {ROOM_SRNO: channel} (the app joins its user id on the
 * chat list and the room's number inside a room), and every "sendMessage" {ROOM_SRNO: channel, ...}
 * is relayed unchanged as "receiveMessage" to the clients of that channel. A new message (CHAT0001)
 * to a room of the gateway stand-in's store goes to each member's own channel too, with ROOM_SRNO the
 * member's id and CHATTING_ROOM_SRNO the room (as the chat list reads it). The start and the tests
 * point BizPref.Config.setChatSocketUrl at url().
 */
package stubs.chat;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stubs.gateway.GatewayStore;

public final class ChatSocketServer {

    private final SocketIOServer server;
    private final int port;

    private ChatSocketServer(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    /** Starts a server on a free loopback port; the rooms and their members are those of store. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ChatSocketServer start(GatewayStore store) throws IOException {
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
                JSONObject room = "CHAT0001".equals(data.get("CHAT_CODE"))
                        ? store.find("chatRooms", "ROOM_SRNO", String.valueOf(channel)) : null;
                JSONArray members = room == null ? new JSONArray() : room.optJSONArray("MEMBERS");
                for (int i = 0; members != null && i < members.length(); i++) {
                    String userId = members.optJSONObject(i).optString("USER_ID");
                    Map<String, Object> toMember = new HashMap<>(data);
                    toMember.put("ROOM_SRNO", userId);
                    toMember.put("CHATTING_ROOM_SRNO", String.valueOf(channel));
                    server.getRoomOperations(userId).sendEvent("receiveMessage", toMember);
                }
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
