/*
 * Compares two XML strings by flattening each through ExplodeXml into a Tote of dotted element
 * labels mapped to text content, then handing the operation to a CompareTote built from the actual
 * side. The actual XML lives in xml1 and is set by the constructor, actual() or compare(). Each
 * comparison method stores its argument in xml2 and re-parses both strings on every call, so
 * actual must be set before any comparison other than exists(). Both sides are turned into strings
 * by concatenation, so a null argument becomes the text "null".
 */
package com.lanveria.xml.compare;

import com.lanveria.utils.compare.CompareService;
import com.lanveria.utils.compare.CompareTote;
import com.lanveria.xml.explode.ExplodeXml;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompareXml implements CompareService {

	/** Logger for this class and subclass(s) */
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * Actual XML; with the no-argument constructor it stays null until actual() or compare() sets
	 * it.
	 */
	String xml1;
	/**
	 * Expected XML from the most recent comparison call; overwritten each time and only read
	 * within that call.
	 */
	String xml2;
	
	public CompareXml(String xml1){
		this.xml1 = xml1;
	}
	public CompareXml(){}
	
	@Override
	public int compareTo(Object expected) throws Exception {
		// Concatenating with "" gives the object's toString() text.
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).compareTo(new ExplodeXml(xml2).explode());
	}
	
	@Override
	public int compare(Object actual, Object expected) throws Exception {
		xml1 = ""+actual;
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).compareTo(new ExplodeXml(xml2).explode());
	}

	@Override
	public CompareService actual(Object actual) {
		// Returning this lets a call chain such as actual(x).equalTo(y) set and test in one
		// expression.
		xml1 = ""+actual;
		return this;
	}

	@Override
	public boolean equalTo(Object expected) throws Exception {
		xml2 = ""+expected;
		// Both debug strings are built even when debug logging is off, so each document is
		// exploded twice in this method, once for logging and once for the comparison.
		LOG.debug("original:\n"+new ExplodeXml(xml1).explode().toString());
		LOG.debug("compare2:\n"+new ExplodeXml(xml2).explode().toString());
		return new CompareTote(new ExplodeXml(xml1).explode()).equalTo(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean equalToIgnoreCase(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).equalToIgnoreCase(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean notEqualTo(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).notEqualTo(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean lessThan(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).lessThan(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean greaterThan(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).greaterThan(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean lessThanOrEqualTo(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).lessThanOrEqualTo(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean greaterThanOrEqualTo(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).greaterThanOrEqualTo(new ExplodeXml(xml2).explode());
	}

	@Override
	public boolean isEmpty() throws Exception {
		// Only the actual side is checked; no expected value is involved.
		return new CompareTote(new ExplodeXml(xml1).explode()).isEmpty();
	}

	@Override
	public boolean contains(Object expected) throws Exception {
		xml2 = ""+expected;
		return new CompareTote(new ExplodeXml(xml1).explode()).contains(new ExplodeXml(xml2).explode());
	}
	
	@Override
	public boolean exists() throws Exception {
		// Only checks that an actual value has been set, so an empty or malformed string still
		// counts as existing.
		return xml1 != null;
	}
}
