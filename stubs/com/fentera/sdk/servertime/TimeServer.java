/*
 * Stand-in for the time server that ServerTime asks, which can't be had here. It listens on
 * loopback and answers the time it was started with, in milliseconds, moved on as this machine's
 * clock moves. Point ServerTime at it with the setting fentera.servertime.url = url(server).
 */
package com.fentera.sdk.servertime;

import com.fentera.sdk.LoopbackServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public class TimeServer {
	public static HttpServer start(long now) throws IOException {
		final long offset = now - System.currentTimeMillis();
		return LoopbackServer.start(() -> String.valueOf(System.currentTimeMillis() + offset));
	}

	public static String url(HttpServer server) {
		return LoopbackServer.url(server, "/servertime");
	}
}
