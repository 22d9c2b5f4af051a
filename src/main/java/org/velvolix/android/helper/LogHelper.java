/*
 * Level-filtered wrapper over Android's Log that formats messages with SLF4J-style {} placeholders
 * before writing them. One static level, shared by all callers, decides which calls print: a call
 * prints when the current level's ordinal is at most its own. So DEBUG lets every call through and
 * NONE silences all of them. Example: with WARN set, d and i are dropped before any formatting,
 * while w and e still print.
 */
package org.velvolix.android.helper;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

public class LogHelper {

	private static Level LEVEL = Level.DEBUG; 
	
	public enum Level{
		DEBUG,INFO,WARN,ERROR,NONE
	}
	/**
	 * A null level is ignored, keeping the previous setting.
	 */
	public static void setLogLevel(Level level){
		if(level!=null)
			LEVEL = level;
	}

	public static void d(String tag,String format, Object ...argArray){
		if(LEVEL.ordinal() <= Level.DEBUG.ordinal()){
			FormattingTuple ft = MessageFormatter.arrayFormat(format, argArray);
			Log.d(tag, ft.getMessage());
		}
	}

	public static void i(String tag,String format, Object ...argArray){
		if(LEVEL.ordinal() <= Level.INFO.ordinal()){
			FormattingTuple ft = MessageFormatter.arrayFormat(format, argArray);
			Log.i(tag, ft.getMessage());
		}
	}

	/**
	 * Warnings are written through Log.w, at warning priority.
	 */
	public static void w(String tag,String format, Object ...argArray){
		if(LEVEL.ordinal() <= Level.WARN.ordinal()){
			FormattingTuple ft = MessageFormatter.arrayFormat(format, argArray);
			Log.w(tag, ft.getMessage());
		}
	}

	public static void e(String tag,String format, Object ...argArray){
		if(LEVEL.ordinal() <= Level.ERROR.ordinal()){
			FormattingTuple ft = MessageFormatter.arrayFormat(format, argArray);
			Log.e(tag, ft.getMessage());
		}
	}
}
