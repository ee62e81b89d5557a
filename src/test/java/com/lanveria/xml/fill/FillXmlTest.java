/*
 * Checks filling, which sets or removes elements by exploded label, and describe, which lists the
 * labels.
 */
package com.lanveria.xml.fill;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveria.Tote;

import org.junit.jupiter.api.Test;

public class FillXmlTest {
	static final String SHOP = "<shop><item><name>pen</name></item><item><name>ink</name></item></shop>";

	@Test
	public void withSetsTheTextOfEachLabelledElement(){
		String result = new FillXml(SHOP).with(new Tote().add("shop.0.item.1.name.0", "cap"));
		// endsWith lets the test pass whatever text comes before the root element.
		assertTrue(result.endsWith("<shop><item><name>pen</name></item><item><name>cap</name></item></shop>"), result);
	}

	@Test
	public void emptyEmptiesAnElementAndNullRemovesIt(){
		String result = new FillXml(SHOP).with(new Tote().add("shop.0.item.0", "_null")
				.add("shop.0.item.1.name.0", "_empty"));
		// _null removes the first item entirely, and _empty leaves the second item's name as an
		// empty element.
		assertTrue(result.endsWith("<shop><item><name/></item></shop>"), result);
	}

	@Test
	public void textThatIsNotXmlComesBackAsItWas(){
		// Input that cannot be parsed is returned unchanged, with no exception.
		assertEquals("not xml", new FillXml("not xml").with(new Tote().add("a.0", "b")));
	}

	@Test
	public void describeListsEveryLabelIndentedByLevel(){
		// Each label is indented by one tab per level below the root.
		assertEquals("shop.0\n\tshop.0.item.0\n\t\tshop.0.item.0.name.0\n\tshop.0.item.1\n\t\tshop.0.item.1.name.0\n",
				new FillXml(SHOP).describe());
	}
}
