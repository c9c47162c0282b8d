/*
 * Stand-in for the live radio stream server, which can't be had here: a plain HTTP server on this
 * machine that streams a local audio file's bytes in a loop, at about a live stream's rate. When a
 * request asks "Icy-MetaData: 1", the answer carries icy-metaint and, after every that many audio
 * bytes, a StreamTitle='...'; block with the title given at its start.
 * Run: java -cp target/classes streamserver.StreamServer <audio file> <title> [port]
 * then point Config.RADIO_URL1 at the address it prints.
 */
package streamserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StreamServer implements Closeable {
    public static final int META_INT = 8000;
    private static final int BYTES_PER_SECOND = 16000;
    private final ServerSocket serverSocket;
    private final byte[] audio;
    private final String title;

    public StreamServer(String audioFile, String title, int port) throws IOException {
        this.audio = Files.readAllBytes(Paths.get(audioFile));
        this.title = title;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "stream-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getUrl() {
        return "http://localhost:" + serverSocket.getLocalPort() + "/";
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread client = new Thread(() -> serve(socket), "stream-client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean icy = false;
            for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                icy |= line.replace(" ", "").equalsIgnoreCase("Icy-MetaData:1");
            }
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
                    + (icy ? "icy-metaint: " + META_INT + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            int position = 0;
            int sinceMeta = 0;
            while (true) {
                int chunk = Math.min(BYTES_PER_SECOND / 10, icy ? META_INT - sinceMeta : Integer.MAX_VALUE);
                byte[] bytes = new byte[chunk];
                for (int i = 0; i < chunk; i++) {
                    bytes[i] = audio[position];
                    position = (position + 1) % audio.length;
                }
                out.write(bytes);
                sinceMeta += chunk;
                if (icy && sinceMeta == META_INT) {
                    out.write(metadata());
                    sinceMeta = 0;
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the listener went away
        }
    }

    /**
     * One length byte (the block's size in 16-byte units), then the text padded with zeros.
     */
    private byte[] metadata() {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception {
        StreamServer server = new StreamServer(args[0], args[1], args.length > 2 ? Integer.parseInt(args[2]) : 8000);
        System.out.println(server.getUrl());
        Thread.currentThread().join();
    }
}
