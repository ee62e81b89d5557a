/*
 * Builds indentation strings of tab characters for nested output.
 */
package com.lanveria.utils;

public class ToteUtils {

	public static String getTabs(int count){
		String tabs = "";
		for(int i = 0; i < count; i++)
			tabs += "\t";
		return tabs;
	}
}
