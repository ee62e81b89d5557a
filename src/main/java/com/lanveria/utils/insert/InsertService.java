/*
 * Declares a chained builder for inserting a keyed value into an original text. The caller sets
 * the value and the original, chooses one location, then calls insert, which can keep the result
 * as the next original. The reset methods clear the location or the value so that they can be set
 * again.
 */
package com.lanveria.utils.insert;

public interface InsertService {

	public InsertService value(String id, Object value);

	public InsertService into(String original);

	public InsertService after(String location) throws InsertLocationException;

	public InsertService before(String location) throws InsertLocationException;

	public InsertService in(String location) throws InsertLocationException;

	public InsertService append() throws InsertLocationException;

	public InsertService replaceExisting(boolean replace);

	public InsertService resetLocation();

	public InsertService resetInsertValue();

	public String insert(boolean setAsOriginal) throws InsertLocationException;

	public String insert() throws InsertLocationException;
}
