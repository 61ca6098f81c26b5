// Stand-in for the web server that Scheduler reads its schedule from and writes it back to: a
// small HTTP server on loopback. A GET for a path ending in /schedule/files/<name> serves that
// file from the folder; a GET for /cgi/bin/writeFile.pl?data=... stores the decoded data as the
// schedule file fall00.txt. Scheduler's fixed addresses reach it through Java's proxy setting.
//
//     java -cp target/classes ScheduleServer <port> [folder, default stubs/schedule/files]

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScheduleServer {

    static final String FILES = "/schedule/files/";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/schedule/files"));
    }

    static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File folder) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String type = "text/plain";
        byte[] body = null;
        if (path.endsWith("/cgi/bin/writeFile.pl") && uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                if (pair.startsWith("data=")) {
                    String data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                    Files.write(new File(folder, "fall00.txt").toPath(), data.getBytes(StandardCharsets.UTF_8));
                    type = "text/html";
                    body = "<html><body>The schedule was saved.</body></html>".getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (path.contains(FILES)) {
            File file = new File(folder, path.substring(path.lastIndexOf(FILES) + FILES.length()));
            if (file.isFile() && folder.equals(file.getParentFile()))
                body = Files.readAllBytes(file.toPath());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
