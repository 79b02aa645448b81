/*
 * Stand-in for the activation / privilege-code server that RegistCode asks, which can't be had
 * here. It listens on loopback and refuses every code ("status" 1). Point RegistCode at it with
 * the setting fentera.privilege.url = url(server).
 */
package com.fentera.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public class PrivilegeServer {
	public static HttpServer start() throws IOException {
		return LoopbackServer.start(() -> "{\"status\":1}");
	}

	public static String url(HttpServer server) {
		return LoopbackServer.url(server, "/Privilege/impl/check_Privilege.json?");
	}
}
