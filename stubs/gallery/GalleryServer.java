/*
 * Stand-in for the gallery web server that midPage fetches its round pictures from: it serves the
 * files of a folder by their request path, on 127.0.0.1. Point the JVM's http.proxyHost and
 * http.proxyPort at it and midPage's own address reaches it.
 */
package gallery;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GalleryServer {

	public static HttpServer start(int port, Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", files(folder));
		server.start();
		return server;
	}

	/** Answers a request with the folder's file at its path, or 404. */
	public static HttpHandler files(Path folder) {
		return exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				String type = URLConnection.guessContentTypeFromName(file.toString());
				if (type != null)
					exchange.getResponseHeaders().set("Content-Type", type);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		};
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
	}
}
