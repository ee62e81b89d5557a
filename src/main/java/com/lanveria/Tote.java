package com.lanveria;

import java.util.LinkedHashMap;

/**
 * Labels and their values, kept in the order they were added.
 */
public class Tote extends LinkedHashMap<String, Object> {

	/**
	 * Returns this for chaining; re-adding a label keeps its place but takes the new value.
	 */
	public Tote add(String label, Object value){
		put(label, value);
		return this;
	}
}
