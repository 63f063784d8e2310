// Stand-in for the app's backend (App.getHOST(), https://www.service-host.example/apis), which cannot be
// had here. A small working replacement on the JDK's com.sun.net.httpserver and Gson: it serves every
// endpoint the app calls under /apis on a free port of 127.0.0.1, with its state in memory, seeded from
// seed.json beside this file. Tests start it in-process; the system property apis.host points the app
// at host(). main() is the start command's way to run it on its own.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    /** What the backend now holds; tests read and seed it directly. */
    public final StubState state;
    private final HttpServer server;
    private final ExecutorService pool;
    private final String host;

    private StubServer(HttpServer server, ExecutorService pool, StubState state, String host) {
        this.server = server;
        this.pool = pool;
        this.state = state;
        this.host = host;
    }

    /** Binds 127.0.0.1 on a free port, loads a fresh state from the seed and starts serving. */
    public static StubServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/apis";
            StubState state = StubState.fromSeed(host);
            server.createContext("/apis", new StubHandler(state));
            ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            });
            server.setExecutor(pool);
            server.start();
            System.out.println("[stub] serving " + host);
            return new StubServer(server, pool, state, host);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The value for apis.host, e.g. "http://127.0.0.1:40123/apis". */
    public String host() {
        return host;
    }

    public StubState state() {
        return state;
    }

    /** The code the SMS gateway last "delivered" to the phone, or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println(server.host());
        Thread.currentThread().join();
    }
}
