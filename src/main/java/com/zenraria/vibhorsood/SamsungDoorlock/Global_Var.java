/*
 * Static holders for the gateway address, port and lock count that the login screen sets and the
 * lock screen reads.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Application;

public class Global_Var extends Application {
	public static String server_ip;
	public static int server_port;
	public static int number_lock;

}
