/*
 * Stand-in for the billing-type server that SocoConnect asks, which can't be had here. It
 * listens on loopback and answers every query with payType 1 (code 100). Point SocoConnect at it
 * with the setting fentera.paytype.url = url(server).
 */
package com.fentera.sdk.billingstat;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PayTypeServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"code\":100,\"payType\":1,\"msg\":\"ok\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/manager/payTypeQuery.action";
	}
}
