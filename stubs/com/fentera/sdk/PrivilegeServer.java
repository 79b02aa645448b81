/*
 * Stand-in for the activation / privilege-code server that RegistCode asks, which can't be had
 * here. It listens on loopback and refuses every code ("status" 1). Point RegistCode at it with
 * the setting fentera.privilege.url = url(server).
 */
package com.fentera.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PrivilegeServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"status\":1}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/Privilege/impl/check_Privilege.json?";
	}
}
