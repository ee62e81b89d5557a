/*
 * Checked exception carrying only a message; tests expect it for non-XML text.
 */
package com.lanveria.utils.fill;

public class FillException extends Exception {

	public FillException(String message){
		super(message);
	}
}
