/*
 * Checks that explode labels each element by its path of name.index steps, where the index counts
 * earlier siblings of the same name, in document order. Each value is the element's whole text.
 */
package com.lanveria.xml.explode;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveria.Tote;
import com.lanveria.utils.fill.FillException;

import org.junit.jupiter.api.Test;

public class ExplodeXmlTest {

	@Test
	public void explodeLabelsEachElementByItsIndexAmongSiblingsOfThatName() throws Exception {
		Tote tote = new ExplodeXml("<shop><item><name>pen</name><tag>a</tag><tag>b</tag></item><item><name>ink</name></item></shop>").explode();
		assertEquals("[shop.0, shop.0.item.0, shop.0.item.0.name.0, shop.0.item.0.tag.0, shop.0.item.0.tag.1, shop.0.item.1, shop.0.item.1.name.0]",
				tote.keySet().toString());
		// An element's value joins all of the text beneath it, so pen, a and b give penab.
		assertEquals("penab", tote.get("shop.0.item.0"));
		assertEquals("b", tote.get("shop.0.item.0.tag.1"));
		assertEquals("ink", tote.get("shop.0.item.1.name.0"));
	}

	@Test
	public void textThatIsNotXmlFailsToExplode(){
		assertThrows(FillException.class, () -> new ExplodeXml("not xml").explode());
		// processXml raises FillException on its own argument, even when the constructor was given
		// empty text.
		assertThrows(FillException.class, () -> new ExplodeXml("").processXml("not xml"));
	}
}
