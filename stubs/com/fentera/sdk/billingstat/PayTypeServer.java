/*
 * Stand-in for the billing-type server that SocoConnect asks, which can't be had here. It
 * listens on loopback and answers every query with payType 1 (code 100). Point SocoConnect at it
 * with the setting fentera.paytype.url = url(server).
 */
package com.fentera.sdk.billingstat;

import com.fentera.sdk.LoopbackServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public class PayTypeServer {
	public static HttpServer start() throws IOException {
		return LoopbackServer.start(() -> "{\"code\":100,\"payType\":1,\"msg\":\"ok\"}");
	}

	public static String url(HttpServer server) {
		return LoopbackServer.url(server, "/manager/payTypeQuery.action");
	}
}
