/*
 * Writes Android log entries whose default tag is the calling class's file name and whose text
 * starts with the caller's line number. Each method checks the compile-time LEVEL against its own
 * priority and finds its caller through the current stack trace. It then builds the tag and prefix
 * with getDefaultTag and getLogInfo.
 */
package com.ralnetra.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

	public final static int VERBOSE = 1;
	public final static int DEBUG = 2;
	public final static int INFO = 3;
	public final static int WARN = 4;
	public final static int ERROR = 5;
	public final static int NOTHING = 6;
	/**
	 * With LEVEL at VERBOSE (1) every method logs; setting it to NOTHING (6) silences all of them,
	 * and WARN (4) keeps only w and e.
	 */
	public final static int LEVEL = VERBOSE;
	public final static int NOT = 10;

	public static void v(String msg) {
		if (LEVEL <= VERBOSE){
			// Frame 3 is the direct caller on Android, where frames 0 and 1 are the stack-capture
			// calls and frame 2 is this method; calling these methods through another wrapper
			// would report the wrapper's location instead.
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.v(getDefaultTag(caller), getLogInfo(caller) + msg);
		}
	}
	public static void v(String tag, String msg) {
		if (LEVEL <= VERBOSE) {
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			// A null or empty tag falls back to the file-based default.
			Log.v(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
		}
	}

	public static void d(String msg) {
		if (LEVEL <= DEBUG){
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.d(getDefaultTag(caller), getLogInfo(caller) + msg);
		}
	}
	public static void d(String tag, String msg) {
		if (LEVEL <= DEBUG) {
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.d(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
		}
	}

	public static void i(String msg) {
		if (LEVEL <= INFO){
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.i(getDefaultTag(caller), getLogInfo(caller) + msg);
		}
	}
	public static void i(String tag, String msg) {
		if (LEVEL <= INFO) {
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.i(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
		}
	}

	public static void w(String msg) {
		if (LEVEL <= WARN){
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.w(getDefaultTag(caller), getLogInfo(caller) + msg);
		}
	}
	public static void w(String tag, String msg) {
		if (LEVEL <= WARN){
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.w(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LEVEL <= ERROR){
			StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
			Log.e(TextUtils.isEmpty(tag) ? getDefaultTag(caller) : tag, getLogInfo(caller) + msg);
		}
	}

	public static String getDefaultTag(StackTraceElement caller){
		String classCalled;
		String[] splitString;
		classCalled = caller.getFileName();
		// Keeps the text before the first dot, so "MainActivity.java" gives "MainActivity"; for a
		// nested class this is the enclosing file's name.
		splitString = classCalled.split("\\.");
		return splitString[0];
	}
	public static String getLogInfo(StackTraceElement caller){
		String logInfo = "lineNumber=" + caller.getLineNumber();
		return "[ " + logInfo + " ] ";
	}

}
