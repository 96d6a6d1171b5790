// Stand-in for the app's category server, on loopback. POST /categories with the form parameter
// securedTag answers the list built from the data folder, one category per sub-folder, whose
// image.png and category.json it serves under /files/. Without securedTag it refuses.
// Run: java stubs/server/categoryserver/CategoryServer.java [port] [data folder]
package categoryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class CategoryServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Category server on http://127.0.0.1:" + server.getAddress().getPort() + "/categories");
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        Path root = data.toPath().toAbsolutePath().normalize();
        server.createContext("/categories", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean tagged = Arrays.stream(body.split("&"))
                    .anyMatch(p -> URLDecoder.decode(p.split("=")[0], StandardCharsets.UTF_8).equals("securedTag"));
            if (!exchange.getRequestMethod().equals("POST") || !tagged) {
                send(exchange, 403, "securedTag required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            File[] folders = root.toFile().listFiles(File::isDirectory);
            Arrays.sort(folders);
            StringBuilder json = new StringBuilder("{\"categories\":{");
            for (int i = 0; i < folders.length; i++) {
                String name = folders[i].getName();
                json.append(i > 0 ? "," : "").append('"').append(i).append("\":{\"id\":").append(i + 1)
                        .append(",\"name\":\"").append(name)
                        .append("\",\"category_image\":\"").append(files).append(name).append("/image.png")
                        .append("\",\"category_json\":\"").append(files).append(name).append("/category.json\"}");
            }
            send(exchange, 200, json.append("}}").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
