/*
 * Checks XML comparison, which works on the exploded labels and text of the two documents. PEN
 * explodes to 3 labels (shop.0, shop.0.item.0, shop.0.item.0.name.0) and PEN_INK explodes to 5.
 */
package com.lanveria.xml.compare;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveria.utils.fill.FillException;

import org.junit.jupiter.api.Test;

public class CompareXmlTest {
	static final String PEN = "<shop><item><name>pen</name></item></shop>";
	static final String PEN_INK = "<shop><item><name>pen</name></item><item><name>ink</name></item></shop>";

	@Test
	public void equalDocumentsHaveTheSameLabelsAndValues() throws Exception {
		assertTrue(new CompareXml(PEN).equalTo("<shop><item><name>pen</name></item></shop>"));
		// Values are matched case-sensitively, so Pen differs from pen.
		assertFalse(new CompareXml(PEN).equalTo("<shop><item><name>Pen</name></item></shop>"));
		// The same text under box instead of item gives other labels, so the documents are
		// unequal.
		assertFalse(new CompareXml(PEN).equalTo("<shop><box><name>pen</name></box></shop>"));
		assertTrue(new CompareXml(PEN).notEqualTo(PEN_INK));
		assertTrue(new CompareXml(PEN).equalToIgnoreCase("<shop><item><name>PEN</name></item></shop>"));
		assertFalse(new CompareXml(PEN).equalToIgnoreCase("<shop><item><name>pin</name></item></shop>"));
	}

	@Test
	public void aDocumentContainsASmallerOneWithTheSameFirstElements() throws Exception {
		// Every label of PEN is in PEN_INK, and the value of shop.0 there, penink, contains pen.
		assertTrue(new CompareXml(PEN_INK).contains(PEN));
		// PEN has no shop.0.item.1 labels, so it cannot contain PEN_INK.
		assertFalse(new CompareXml(PEN).contains(PEN_INK));
		assertFalse(new CompareXml(PEN_INK).contains("<shop><item><name>cap</name></item></shop>"));
	}

	@Test
	public void orderIsByLabelCountThenByTheFirstDifferingValue() throws Exception {
		assertEquals(0, new CompareXml(PEN).compareTo(PEN));
		// The label counts differ, so the result is their difference: 5 minus 3 gives 2.
		assertEquals(2, new CompareXml(PEN_INK).compareTo(PEN));
		assertTrue(new CompareXml().compare(PEN, PEN_INK) < 0);
		// The labels match, and the first value that differs compares pen with pin; e sorts before
		// i, so the result is negative.
		assertTrue(new CompareXml(PEN).lessThan("<shop><item><name>pin</name></item></shop>"));
		// pen against cap: p sorts after c, so the result is positive.
		assertTrue(new CompareXml(PEN).greaterThan("<shop><item><name>cap</name></item></shop>"));
		assertTrue(new CompareXml(PEN).lessThanOrEqualTo(PEN));
		assertFalse(new CompareXml(PEN_INK).lessThanOrEqualTo(PEN));
		assertTrue(new CompareXml(PEN).greaterThanOrEqualTo(PEN));
		assertTrue(new CompareXml().actual(PEN_INK).greaterThanOrEqualTo(PEN));
	}

	@Test
	public void textThatIsNotXmlFailsToCompare() throws Exception {
		// Both sides are exploded, and the non-XML expected text raises FillException.
		assertThrows(FillException.class, () -> new CompareXml("<a>").equalTo("not xml"));
		assertThrows(FillException.class, () -> new CompareXml("not xml").isEmpty());
		assertFalse(new CompareXml(PEN).isEmpty());
		assertTrue(new CompareXml(PEN).exists());
		// No actual document was given, so exists is false.
		assertFalse(new CompareXml().exists());
	}
}
