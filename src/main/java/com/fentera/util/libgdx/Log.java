package com.fentera.util.libgdx;

public class Log {
	public static void debug(String msg) {
		System.out.println(msg);
	}

	public static void warning(String msg) {
		System.out.println(msg);
	}

	public static void error(Throwable e) {
		e.printStackTrace();
	}
}
