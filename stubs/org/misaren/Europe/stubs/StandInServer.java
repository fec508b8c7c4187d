/*
 * Stand-in for the app's two remote hosts: the module download host (www.mediafire.com,
 * Module.baseurl) and the recordings host (www.xeno-canto.org). It serves the sample folders
 * under stubs/samples (relative to the working directory) on this machine, 127.0.0.1 at a free
 * port, and is reached as the JVM's HTTP proxy, so the app's URLs stay as written:
 *   http://www.mediafire.com/download/<key>/<name>.zip: a zip of stubs/samples/modules/<key>/<name>/
 *   http://www.xeno-canto.org/<id>/download: stubs/samples/recordings/<id>.mp3
 * Anything else gets 404. HEAD gets the status and Content-Length of GET, without the body.
 */
package org.misaren.Europe.stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {

	private static final File SAMPLES = new File("stubs/samples");
	private static final Pattern MODULE = Pattern.compile("/download/(\\w+)/(\\w+)\\.zip");
	private static final Pattern RECORDING = Pattern.compile("/(\\d+)/download");

	private final ServerSocket socket;

	private StandInServer(ServerSocket socket) {
		this.socket = socket;
	}

	/** Starts the server on 127.0.0.1 at a free port. */
	public static StandInServer start() throws IOException {
		final StandInServer server = new StandInServer(new ServerSocket(0, 50,
				InetAddress.getLoopbackAddress()));
		Thread thread = new Thread(server::acceptAll, "StandInServer");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	/** Starts the server and makes it the JVM's HTTP proxy (http.proxyHost, http.proxyPort). */
	public static StandInServer startAsProxy() throws IOException {
		StandInServer server = start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** Stops the server and drops the proxy setting if it points here. */
	public void stop() throws IOException {
		if (String.valueOf(getPort()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		socket.close();
	}

	private void acceptAll() {
		while (!socket.isClosed()) {
			try {
				final Socket client = socket.accept();
				new Thread(() -> answer(client), "StandInServer client").start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Answers one proxy-style request ("GET http://host/path HTTP/1.1") and closes. */
	private static void answer(Socket client) {
		try (Socket c = client) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(),
					StandardCharsets.ISO_8859_1));
			String[] request = in.readLine().split(" ");
			String line;
			while ((line = in.readLine()) != null && !line.isEmpty()) {
				// headers are not needed
			}
			URI uri = new URI(request[1]);
			byte[] body = body(uri.getHost(), uri.getPath());
			String head;
			if (body == null) {
				body = "Not Found".getBytes(StandardCharsets.US_ASCII);
				head = "HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\n";
			} else {
				head = "HTTP/1.1 200 OK\r\nContent-Type: "
						+ (uri.getPath().endsWith(".zip") ? "application/zip" : "audio/mpeg") + "\r\n";
			}
			OutputStream out = c.getOutputStream();
			out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
					.getBytes(StandardCharsets.US_ASCII));
			if (!request[0].equals("HEAD")) {
				out.write(body);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The bytes for a URL, or null if there is no sample for it. */
	private static byte[] body(String host, String path) throws IOException {
		Matcher m;
		if ("www.mediafire.com".equals(host) && (m = MODULE.matcher(path)).matches()) {
			File folder = new File(SAMPLES, "modules/" + m.group(1) + "/" + m.group(2));
			if (folder.isDirectory()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
					addToZip(zip, folder, "");
				}
				return bytes.toByteArray();
			}
		} else if ("www.xeno-canto.org".equals(host) && (m = RECORDING.matcher(path)).matches()) {
			File file = new File(SAMPLES, "recordings/" + m.group(1) + ".mp3");
			if (file.isFile()) {
				return Files.readAllBytes(file.toPath());
			}
		}
		return null;
	}

	private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				zip.putNextEntry(new ZipEntry(name + "/"));
				zip.closeEntry();
				addToZip(zip, file, name + "/");
			} else {
				zip.putNextEntry(new ZipEntry(name));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
	}
}
