/*
 * Checks retrieve, where a missing index in a path step means 0 and any missing element gives an
 * empty string.
 */
package com.lanveria.xml.get;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class GetXmlTest {
	static final String SHOP = "<shop><item><name>pen</name></item><item><name>ink</name></item></shop>";

	@Test
	public void retrieveReadsTheTextAtAPathWithAnIndexDefaultingToZero(){
		GetXml get = new GetXml(SHOP);
		assertEquals("pen", get.retrieve("shop.item.name"));
		assertEquals("ink", get.retrieve("shop.item.1.name"));
		// A path can start below the root; name.1 finds the second name element.
		assertEquals("ink", get.retrieve("name.1"));
		assertEquals("ink", get.retrieve("shop.0.item.1.name.0", String.class));
		assertEquals("", get.retrieve("box"));
		// The typed overload converts the text, here 7 becoming an Integer.
		assertEquals(7, new GetXml("<a><n>7</n></a>").retrieve("a.n", Integer.class));
	}

	@Test
	public void aPathThatLeavesTheDocumentGivesNothing(){
		assertEquals("", new GetXml(SHOP).retrieve("shop.box.name"));
		// item.5 does not exist, so the result is empty instead of an exception.
		assertEquals("", new GetXml(SHOP).retrieve("shop.item.5.name"));
	}
}
