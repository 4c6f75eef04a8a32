// Stand-in for the plug-in site's update service (not the real one): on a loopback port, it answers every request with
// the version line it was started with. Start: java -cp bukkit-standin.jar standin.UpdateService <port> <version line>
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Update service on http://127.0.0.1:" + server.getAddress().getPort() + "/ answers " + args[1]);
    }

    /** Serves the version line on 127.0.0.1 at the port (0: any free one) until stopped. */
    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (InputStream request = exchange.getRequestBody()) {
                while (request.read() != -1) {
                    continue;
                }
            }
            byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(body);
            }
        });
        server.start();
        return server;
    }
}
