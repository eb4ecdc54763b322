/*
 * Stand-in for the BGate gateway: the server to which the device services (BGateService,
 * BGateClient) report events over TCP. It is not the real gateway. It authenticates the device,
 * acknowledges confirmable events, prints each event's id and position, and can push one OTA
 * command frame. Frames follow the eseal packet classes: a 2-byte little-endian size that counts
 * the category byte and the data, then the category byte, then the data.
 *
 * Start: java stubs/standin/BGateServer.java PORT [--no-ack] [--command HEX] [--unit HEX]
 *        [--imei DIGITS] [--key KEY]
 * It listens on 127.0.0.1 only. --command sends that TLV hex as an OTA command after each
 * successful authentication. --unit and --imei are the expected device ids (any are accepted when
 * not given). --key is the shared secret of the SHA-1 check.
 */
package standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;

public class BGateServer {
    public static final String DEFAULT_KEY = "<IPDX_SECRET_KEY>";

    private static final byte AUTH_REQUEST = 0x01;
    private static final byte AUTH_RESULT = 0x02;
    private static final byte OTA_COMMAND = 0x03;
    private static final byte EVENT_ACK = 0x08;
    private static final byte AUTH_RESPONSE = (byte) 0x81;
    private static final byte OTA_EVENT = (byte) 0x82;

    private final ServerSocket server;
    private final String key;
    private final String unitId;
    private final String imei;
    private final SecureRandom random = new SecureRandom();

    /** When false, confirmable events are not acknowledged. */
    public volatile boolean ack = true;
    /** TLV bytes sent as a command after each successful authentication, or null. */
    public volatile byte[] command;

    private volatile OutputStream client;

    public BGateServer(int port, String key, String unitId, String imei) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.key = key;
        this.unitId = unitId;
        this.imei = imei;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void start() {
        Thread thread = new Thread(this::acceptLoop, "BGate-standin");
        thread.setDaemon(true);
        thread.start();
    }

    public void close() throws IOException {
        server.close();
    }

    /** Sends one OTA command frame with the given TLV bytes to the last authenticated client. */
    public void sendCommand(byte[] tlv) throws IOException {
        OutputStream out = client;
        if (out == null) {
            throw new IOException("no authenticated client");
        }
        write(out, OTA_COMMAND, tlv);
        System.out.println("[bgate] command sent: " + hex(tlv, 0, tlv.length));
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "BGate-session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.out.println("[bgate] accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            System.out.println("[bgate] connected: " + s.getRemoteSocketAddress());

            byte[] challenge = new byte[8];
            random.nextBytes(challenge);
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            byte[] request = new byte[15];
            request[0] = 2; // protocol version
            request[1] = (byte) (now.getYear() % 100);
            request[2] = (byte) now.getMonthValue();
            request[3] = (byte) now.getDayOfMonth();
            request[4] = (byte) now.getHour();
            request[5] = (byte) now.getMinute();
            request[6] = (byte) now.getSecond();
            System.arraycopy(challenge, 0, request, 7, 8);
            write(out, AUTH_REQUEST, request);

            while (true) {
                int size = in.readUnsignedByte() | (in.readUnsignedByte() << 8);
                byte[] frame = new byte[size];
                in.readFully(frame);
                byte[] data = Arrays.copyOfRange(frame, 1, frame.length);
                if (frame[0] == AUTH_RESPONSE) {
                    boolean ok = checkAuth(data, challenge);
                    write(out, AUTH_RESULT, new byte[]{(byte) (ok ? 0 : 1)});
                    System.out.println("[bgate] auth " + (ok ? "accepted" : "rejected"));
                    if (!ok) {
                        return;
                    }
                    client = out;
                    if (command != null) {
                        sendCommand(command);
                    }
                } else if (frame[0] == OTA_EVENT) {
                    printEvents(data);
                    if (data.length > 0 && data[0] == 'P' && ack) {
                        write(out, EVENT_ACK, new byte[0]);
                    }
                } else {
                    System.out.println("[bgate] frame " + hex(frame, 0, frame.length));
                }
            }
        } catch (EOFException e) {
            System.out.println("[bgate] disconnected");
        } catch (Exception e) {
            System.out.println("[bgate] session ended: " + e);
        }
    }

    /** Unit id (4 bytes), IMEI (15 ASCII digits), SHA-1 of challenge followed by the key. */
    private boolean checkAuth(byte[] data, byte[] challenge) throws Exception {
        if (data.length != 39) {
            return false;
        }
        String unit = hex(data, 0, 4);
        String deviceImei = new String(data, 4, 15, "US-ASCII");
        byte[] keyBytes = key.getBytes("ISO-8859-1");
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(challenge);
        sha1.update(keyBytes);
        boolean hashOk = Arrays.equals(sha1.digest(), Arrays.copyOfRange(data, 19, 39));
        System.out.println("[bgate] auth unit " + unit + ", imei " + deviceImei);
        return hashOk && deviceImei.matches("\\d{15}")
                && (unitId == null || unitId.equalsIgnoreCase(unit))
                && (imei == null || imei.equals(deviceImei));
    }

    /**
     * Event data: protocol byte ('P' confirmable, '/' not), then packets of [id][length][data]
     * until the 0 terminator. P_10 carries the event id, P_01 the position.
     */
    private void printEvents(byte[] data) {
        StringBuilder line = new StringBuilder("[bgate] event (").append(data[0] == 'P' ? "CON" : "NON").append(")");
        int pos = 1;
        while (pos + 1 < data.length && data[pos] != 0) {
            int id = data[pos];
            int length = data[pos + 1] & 0xFF;
            int start = pos + 2;
            if (id == 0x10 && length >= 10) {
                line.append(" id ").append(hex(data, start + 4, 2))
                        .append(" ref ").append(((data[start + 8] & 0xFF) << 8) | (data[start + 9] & 0xFF));
            } else if (id == 0x01 && length >= 8) {
                line.append(" position ").append(int32(data, start) / 1e7)
                        .append(", ").append(int32(data, start + 4) / 1e7);
            }
            pos = start + length;
        }
        System.out.println(line);
    }

    /** The eseal 4-byte order: low word first, each word big-endian. */
    private static int int32(byte[] b, int i) {
        return ((b[i + 2] & 0xFF) << 24) | ((b[i + 3] & 0xFF) << 16) | ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    private static synchronized void write(OutputStream out, byte category, byte[] data) throws IOException {
        int size = data.length + 1;
        byte[] frame = new byte[size + 2];
        frame[0] = (byte) size;
        frame[1] = (byte) (size >> 8);
        frame[2] = category;
        System.arraycopy(data, 0, frame, 3, data.length);
        out.write(frame);
        out.flush();
    }

    private static String hex(byte[] b, int offset, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            s.append(String.format("%02X", b[i]));
        }
        return s.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: BGateServer PORT [--no-ack] [--command HEX] [--unit HEX] [--imei DIGITS] [--key KEY]");
            return;
        }
        String key = DEFAULT_KEY;
        String unit = null;
        String deviceImei = null;
        byte[] command = null;
        boolean ack = true;
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--no-ack": ack = false; break;
                case "--command": command = unhex(args[++i]); break;
                case "--unit": unit = args[++i]; break;
                case "--imei": deviceImei = args[++i]; break;
                case "--key": key = args[++i]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        BGateServer server = new BGateServer(Integer.parseInt(args[0]), key, unit, deviceImei);
        server.ack = ack;
        server.command = command;
        System.out.println("[bgate] listening on 127.0.0.1:" + server.getPort());
        server.acceptLoop();
    }
}
