/*
 * Declares reading the value found at a text id as a string.
 */
package com.lanveria.utils.get;

public interface GetService {

	public String retrieve(String id);
}
