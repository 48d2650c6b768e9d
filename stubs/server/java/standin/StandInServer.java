// Stand-in for the VOD service's HTTP API, used by tests and the start command: server lifecycle and static API.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Serves every host the app names (mapped to 127.0.0.1 by stubs/hosts) on ports 8080 and 80.
 * -Dstandin.data=<file> picks another catalogue.
 */
public final class StandInServer {
	/** A subscriber feedback received by sendSubscriberFeedback. */
	public record Feedback(String title, String content) {}

	static final int[] PORTS = {8080, 80};
	private static final List<HttpServer> servers = new ArrayList<>();
	private static ExecutorService executor;
	private static volatile Api api;

	private StandInServer() {}

	/** Loads the catalogue and starts listening; does nothing if already started. */
	public static synchronized void start() throws IOException {
		if (api != null) return;
		System.setProperty("java.awt.headless", "true");
		Api loaded = new Api(Catalogue.load(Path.of(System.getProperty("standin.data", "stubs/server/catalogue.txt"))));
		executor = Executors.newFixedThreadPool(4);
		InetAddress local = InetAddress.getByName("127.0.0.1");
		for (int port : PORTS) {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress(local, port), 16);
				s.createContext("/", StandInServer::handle);
				s.setExecutor(executor);
				s.start();
				servers.add(s);
				System.out.println("[standin] listening on 127.0.0.1:" + port);
			} catch (BindException e) {
				System.out.println("[standin] cannot listen on port " + port + ": " + e.getMessage());
			}
		}
		if (servers.isEmpty()) {
			executor.shutdownNow();
			throw new IOException("no port could be opened");
		}
		api = loaded;
	}

	/** Stops listening and forgets all state. */
	public static synchronized void stop() {
		servers.forEach(s -> s.stop(0));
		servers.clear();
		if (executor != null) {
			executor.shutdownNow();
			try {
				executor.awaitTermination(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		executor = null;
		api = null;
	}

	/** Clears everything kept in memory (sessions, passwords, ratings, purchases, feedback, flags...). */
	public static void reset() { api().reset(); }

	/** The billing stand-in refuses every payment unless paid is set. */
	public static void setPaid(boolean paid) { api().setPaid(paid); }

	/** Makes the version check announce a newer version (otherwise it answers code -1). */
	public static void setNewerVersion(int versionCode, String newVersionName) { api().setNewerVersion(versionCode, newVersionName); }

	public static List<Feedback> feedbacks() { return api().feedbacks(); }

	/** The password last issued by getWifiPassword for a phone number or e-mail, or null. */
	public static String issuedPassword(String contact) { return api().issuedPassword(contact); }

	private static Api api() {
		Api api = StandInServer.api;
		if (api == null) throw new IllegalStateException("StandInServer not started");
		return api;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			// Paths ending in .jpg also get PNG bytes labelled image/png, so a client that expects
			// JPEG data for those paths receives PNG instead.
			if (path.endsWith(".png") || path.endsWith(".jpg")) {
				send(ex, 200, "image/png", image(path));
			} else if (path.equals("/download/app.apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk());
			} else {
				String query = ex.getRequestURI().getRawQuery(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String xml = api().answer(path, Api.parse(body.isEmpty() ? query : query + "&" + body));
				if (xml == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A small solid-colour PNG whose colour comes from the path. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xFFFFFF | 0x404040;
		int[] row = new int[img.getWidth()];
		Arrays.fill(row, rgb);
		for (int y = 0; y < img.getHeight(); y++) img.setRGB(0, y, row.length, 1, row, 0, row.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static byte[] apk() {
		// The body is 4096 bytes of repeated ASCII text, not the ZIP archive that a real Android
		// APK is, so it cannot be installed or opened as an archive.
		byte[] bytes = new byte[4096];
		byte[] text = "stand-in application package\n".getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < bytes.length; i++) bytes[i] = text[i % text.length];
		return bytes;
	}
}
