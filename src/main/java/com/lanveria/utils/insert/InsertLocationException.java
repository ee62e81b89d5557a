/*
 * Checked exception carrying only a message; tests expect it for bad insert settings.
 */
package com.lanveria.utils.insert;

public class InsertLocationException extends Exception {

	public InsertLocationException(String message){
		super(message);
	}
}
