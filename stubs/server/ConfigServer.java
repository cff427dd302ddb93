// Stand-in for the app-config server, which is not served: a JDK-only HTTP server that answers the
// app's getUpdate from the data file beside it. Not part of the app; run from the project folder:
//   java stubs/server/ConfigServer.java [port, default 8731] [data file]
import com.sun.net.httpserver.HttpServer;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(args.length > 1 ? args[1] : "stubs/server/config.properties"))) {
            config.load(in);
        }
        Pattern configKey = Pattern.compile("\"configKey\"\\s*:\\s*\"([^\"]*)\"");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getUpdate", exchange -> {
            Matcher key = configKey.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String value = key.find() ? config.getProperty(key.group(1) + ".configValue") : null;
            String data = value == null ? "null" : "{\"configValue\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"status\":" + config.getProperty(key.group(1) + ".status") + "}";
            byte[] answer = ("{\"code\":200,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("app-config server on http://localhost:" + port + "/");
    }
}
