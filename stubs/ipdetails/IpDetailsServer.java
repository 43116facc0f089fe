package ipdetails;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ip-details server that ConnectionTrackerProService POSTs to
 * (CtpAppLibVar.cLinx()?ip=...&id=...). It looks the ip up in a table of IPv4 ranges (a CSV file:
 * first ip, last ip, country, city, country code, latitude, longitude, company) and answers the
 * JSON keys the service reads: country, city, cc, enlem (latitude), boylam (longitude), isp. An ip
 * outside the table gets those keys empty.
 *
 * Start: java -cp target/classes ipdetails.IpDetailsServer [port] [csv]
 */
public class IpDetailsServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String csv = args.length > 1 ? args[1] : "stubs/ipdetails/ip-ranges.csv";
		HttpServer server = start(port, csv);
		System.out.println("ip-details server on http://localhost:" + server.getAddress().getPort() + "/ipdetails");
	}

	/**
	 * Starts the server on the port (0 picks a free one) at the path /ipdetails.
	 */
	public static HttpServer start(int port, String csvPath) throws IOException {
		final List<String[]> ranges = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(csvPath), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				ranges.add(line.split(",", -1));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ipdetails", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = lookUp(ranges, queryValue(exchange.getRequestURI().getRawQuery(), "ip")).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static String lookUp(List<String[]> ranges, String ip) {
		long address = toNumber(ip);
		String[] found = { "", "", "", "", "", "", "", "" };
		for (String[] range : ranges) {
			if (address >= 0 && toNumber(range[0]) <= address && address <= toNumber(range[1])) {
				found = range;
				break;
			}
		}
		String[] keys = { "country", "city", "cc", "enlem", "boylam", "isp" };
		StringBuilder answer = new StringBuilder("{");
		for (int i = 0; i < keys.length; i++) {
			answer.append(i == 0 ? "\"" : ",\"").append(keys[i]).append("\":\"");
			for (char c : found[i + 2].trim().toCharArray()) {
				answer.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
			answer.append('"');
		}
		return answer.append('}').toString();
	}

	/**
	 * The IPv4 address as a number, or -1 when it is not one.
	 */
	static long toNumber(String ip) {
		String[] parts = ip == null ? new String[0] : ip.trim().split("\\.");
		if (parts.length != 4) {
			return -1;
		}
		long number = 0;
		for (String part : parts) {
			try {
				int octet = Integer.parseInt(part);
				if (octet < 0 || octet > 255) {
					return -1;
				}
				number = number * 256 + octet;
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return number;
	}

	static String queryValue(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) {
					return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}
}
