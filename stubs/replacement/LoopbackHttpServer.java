/* Part of the replacement servers (ApiServer, OssServer): the HTTP listener on 127.0.0.1 they share. */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An HTTP server on the loopback address that hands every request to {@link #serve}. */
abstract class LoopbackHttpServer {

    private HttpServer server;
    /** runs the requests; handlers may also hand it work to do off their thread */
    protected ExecutorService executor;

    /** Listens on 127.0.0.1:port; port 0 picks a free one. */
    protected synchronized void listen(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, getClass().getSimpleName());
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base URL the app's settings point at, e.g. http://127.0.0.1:41234 */
    public synchronized String url() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    protected abstract void serve(HttpExchange exchange) throws IOException;
}
