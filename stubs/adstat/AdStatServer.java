// Stand-in for the ad statistics server, on loopback: keeps each request's query.
package adstat;

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.concurrent.*;

public class AdStatServer {
    public final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    public final String url;

    public AdStatServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/";
    }
}
