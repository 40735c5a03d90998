/*
 * Stand-in for the game's socket server (ssl/connect), on 127.0.0.1:PORT. Framing as the client
 * reads it: on connect the server sends its session id as 4 hex ASCII characters; after that each
 * message either way is 4 hex ASCII characters of length and the body. Client bodies are the JSON
 * command as the native encoder hands it over (the stand-in encoder leaves it unchanged); server
 * bodies are zlib-deflated JSON. A "user_info" command gets the user's info, with an update
 * address when the client's version is older than LATEST_VERSION; any other command gets
 * {"cmd":..., "result": its params}. The server also pushes messages of its own (a paid order's
 * delivery) to every open session.
 */
package standin.server;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

public class SocketStandIn {

    public static final int PORT = 18081;
    public static final String LATEST_VERSION = "3.1";

    private static ServerSocket server;
    private static final List<String> received = new ArrayList<String>();
    private static final List<OutputStream> sessionsOut = new ArrayList<OutputStream>();
    private static int sessions = 0;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(PORT, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "socket stand-in session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "socket stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** The commands received so far, oldest first. */
    public static synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            int session;
            synchronized (SocketStandIn.class) {
                session = 0x1000 + ++sessions;
            }
            OutputStream out = socket.getOutputStream();
            synchronized (SocketStandIn.class) {
                out.write(String.format("%04X", session).getBytes(StandardCharsets.US_ASCII));
                out.flush();
                sessionsOut.add(out);
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[4];
            while (true) {
                in.readFully(head);
                byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII), 16)];
                in.readFully(body);
                String cmd = new String(body, StandardCharsets.UTF_8);
                synchronized (SocketStandIn.class) {
                    received.add(cmd);
                }
                System.out.println("socket stand-in: session " + session + " got " + cmd);
                send(out, answer(new JSONObject(cmd)));
            }
        } catch (Exception closed) {
            // the client went away
        }
    }

    private static synchronized void send(OutputStream out, String message) throws IOException {
        byte[] answer = deflate(message.getBytes(StandardCharsets.UTF_8));
        out.write(String.format("%04X", answer.length).getBytes(StandardCharsets.US_ASCII));
        out.write(answer);
        out.flush();
    }

    /** A message of the server's own (such as a delivery) to every open session. */
    static synchronized void push(JSONObject message) {
        for (OutputStream out : new ArrayList<OutputStream>(sessionsOut)) {
            try {
                send(out, message.toString());
            } catch (IOException gone) {
                sessionsOut.remove(out);
            }
        }
    }

    static String answer(JSONObject cmd) throws Exception {
        JSONObject params = cmd.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        String name = cmd.getString("cmd");
        if (!name.equals("user_info")) {
            return new JSONObject().put("cmd", name).put("result", params).toString();
        }
        JSONObject info = new JSONObject().put("uid", params.optInt("userId")).put("heartBeat", 30);
        String version = params.optString("version", LATEST_VERSION);
        if (version.compareTo(LATEST_VERSION) < 0) {
            info.put("upurl", StandInServer.baseUrl() + "update/ddz-" + LATEST_VERSION + ".apk");
        }
        return new JSONObject().put("cmd", name).put("result", info).toString();
    }

    static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buf = new byte[data.length + 64];
        int n = deflater.deflate(buf);
        deflater.end();
        byte[] out = new byte[n];
        System.arraycopy(buf, 0, out, 0, n);
        return out;
    }
}
