/*
 * Stand-in for the time server that ServerTime asks, which can't be had here. It listens on
 * loopback and answers the time it was started with, in milliseconds, moved on as this machine's
 * clock moves. Point ServerTime at it with the setting fentera.servertime.url = url(server).
 */
package com.fentera.sdk.servertime;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class TimeServer {
	public static HttpServer start(long now) throws IOException {
		final long offset = now - System.currentTimeMillis();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = String.valueOf(System.currentTimeMillis() + offset).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/servertime";
	}
}
