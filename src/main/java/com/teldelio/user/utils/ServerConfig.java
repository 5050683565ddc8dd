/*
 * Holds the service base URL in a public static field that is not final, so any code can reassign
 * it.
 */
package com.teldelio.user.utils;

public class ServerConfig {
	public static String baseUrl = "http://www.service-host.example:81/Robot";
}
