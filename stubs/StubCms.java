// Stand-in for the recipe CMS that the app calls on www.recipecms.example, www.recipes.example
// and www.cms-host.example; the real server can't be had here. It answers the app's paths from
// the data files in stubs/data, computes the counts from that data, and keeps and prints what is
// posted. Plain HTTP on 127.0.0.1:80, https on 127.0.0.1:443 with stubs/cms.p12 (a certificate
// for www.recipecms.example that stubs/trust.p12 trusts); stubs/hosts points the names here.
// Run from the project folder, as root: java stubs/StubCms.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubCms {
	static final Path DATA = Path.of("stubs", "data");
	static final List<String> posted = Collections.synchronizedList(new ArrayList<>());

	public static void main(String[] args) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Path.of("stubs", "cms.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : List.of(http, https)) {
			server.createContext("/", StubCms::handle);
			server.start();
		}
		System.out.println("stub CMS listening on 127.0.0.1:80 and 127.0.0.1:443");
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path
				+ (body.isEmpty() ? "" : " " + body));
		String recipes = read("recipes.json");
		String answer;
		switch (path) {
		case "/cms/currentCount.php":
			answer = "{\"id\":\"" + count(recipes) + "\"}";
			break;
		case "/clients/demo/number.php":
			answer = count(recipes) + "\n"; // one line of text, newline and all
			break;
		case "/cms/newjson.php":
			answer = "{\"data\":" + recipes + "}";
			break;
		case "/cms/blogjson.php":
			answer = "{\"data\":" + read("blog.json") + "}";
			break;
		case "/clients/app/cms/get_video.php":
			answer = read("videos.json");
			break;
		case "/cms/putUserInfo.php":
		case "/cms/ids.php":
		case "/cms/addRecipe.php":
			posted.add(path + " " + body);
			System.out.println("kept #" + posted.size() + ": " + path + " " + body);
			answer = "{\"status\":\"ok\"}";
			break;
		default:
			if (path.startsWith("/cms/uploads/")) {
				send(ex, 200, "image/png", Files.readAllBytes(DATA.resolve("picture.png")));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
			return;
		}
		send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String name) throws IOException {
		return Files.readString(DATA.resolve(name)).trim();
	}

	// the number of objects in a JSON array: each '{' one level inside the array, outside strings
	static int count(String array) {
		int depth = 0, objects = 0;
		boolean inString = false;
		for (int i = 0; i < array.length(); i++) {
			char c = array.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '[' || c == '{') {
				if (c == '{' && depth == 1) {
					objects++;
				}
				depth++;
			} else if (c == ']' || c == '}') {
				depth--;
			}
		}
		return objects;
	}

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
