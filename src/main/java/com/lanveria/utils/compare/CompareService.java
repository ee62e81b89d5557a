/*
 * Declares the comparison operations on an actual value. compareTo and compare give an ordering
 * number, and actual sets the value and returns the service so calls can chain. The boolean tests
 * cover equality, order, emptiness, containment and existence. Every method except actual declares
 * Exception.
 */
package com.lanveria.utils.compare;

public interface CompareService {

	public int compareTo(Object expected) throws Exception;

	public int compare(Object actual, Object expected) throws Exception;

	public CompareService actual(Object actual);

	public boolean equalTo(Object expected) throws Exception;

	public boolean equalToIgnoreCase(Object expected) throws Exception;

	public boolean notEqualTo(Object expected) throws Exception;

	public boolean lessThan(Object expected) throws Exception;

	public boolean greaterThan(Object expected) throws Exception;

	public boolean lessThanOrEqualTo(Object expected) throws Exception;

	public boolean greaterThanOrEqualTo(Object expected) throws Exception;

	public boolean isEmpty() throws Exception;

	public boolean contains(Object expected) throws Exception;

	public boolean exists() throws Exception;
}
