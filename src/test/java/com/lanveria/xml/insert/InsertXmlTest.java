/*
 * Checks inserting an element into a document with a chained builder: a value, an original, one
 * location and then insert. Each insert is checked only by the end of its result, so any text
 * before the root is allowed.
 */
package com.lanveria.xml.insert;

import static org.junit.jupiter.api.Assertions.*;

import com.lanveria.utils.insert.InsertLocationException;
import com.lanveria.utils.insert.InsertService;

import org.junit.jupiter.api.Test;

public class InsertXmlTest {
	static final String SHOP = "<shop><item><name>pen</name></item><item><name>ink</name></item></shop>";

	private void assertInserted(String expected, String result){
		assertTrue(result.endsWith(expected), result);
	}

	@Test
	public void insertPutsTheElementAtTheLocation() throws Exception {
		// after places the new element as the next sibling of the first item's name, since the
		// missing indices mean 0.
		assertInserted("<shop><item><name>pen</name><price>3</price></item><item><name>ink</name></item></shop>",
				new InsertXml("price", 3).into(SHOP).after("shop.item.name").insert());
		// before puts it between the two items, just ahead of item index 1.
		assertInserted("<shop><item><name>pen</name></item><price>3</price><item><name>ink</name></item></shop>",
				new InsertXml("price", 3).into(SHOP).before("shop.item.1").insert());
		// in adds it as the last child of the second item.
		assertInserted("<shop><item><name>pen</name></item><item><name>ink</name><price>3</price></item></shop>",
				new InsertXml("price", 3).into(SHOP).in("shop.item.1").insert());
		// append adds it as the last child of the root element.
		assertInserted("<shop><item><name>pen</name></item><item><name>ink</name></item><price>3</price></shop>",
				new InsertXml("price", 3).into(SHOP).append().insert());
		// The comment ahead of the root is skipped, and append still targets shop.
		assertInserted("<shop><price>3</price></shop>", new InsertXml("price", 3).into("<!--c--><shop/>").append().insert());
	}

	@Test
	public void insertAsOriginalKeepsEachInsertForTheNext() throws Exception {
		InsertService insert = new InsertXml("price", 3).into("<shop/>").append();
		// insert(true) keeps the result as the original, so the later tax insert builds on the
		// document that already holds price.
		insert.insert(true);
		assertInserted("<shop><price>3</price><tax>1</tax></shop>", insert.value("tax", 1).insert());
	}

	@Test
	public void onlyOneLocationMayBeSet() throws Exception {
		InsertService insert = new InsertXml("price", 3).into(SHOP).append();
		// append already set a location, so each further location call throws until resetLocation
		// is called.
		assertThrows(InsertLocationException.class, () -> insert.after("shop"));
		assertThrows(InsertLocationException.class, () -> insert.before("shop"));
		assertThrows(InsertLocationException.class, () -> insert.in("shop"));
		// The order does not matter: append after in also throws.
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).in("shop").append());
		assertInserted("<shop><item><name>pen</name></item><price>3</price><item><name>ink</name></item></shop>",
				insert.resetLocation().after("shop.item").insert());
	}

	@Test
	public void insertNeedsALocationAnOriginalAKeyAndAValue() throws Exception {
		// No location was chosen, so insert fails.
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).into(SHOP).insert());
		// No original was given to insert into.
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).append().insert());
		// A null key or a null value is rejected when insert is called.
		assertThrows(InsertLocationException.class, () -> new InsertXml(null, 3).into(SHOP).append().insert());
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", null).into(SHOP).append().insert());
		// resetInsertValue clears the value, so a later insert fails as if none were set.
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).into(SHOP).append().resetInsertValue().insert());
		// A location path that matches no element fails with InsertLocationException at insert
		// time.
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).into(SHOP).after("shop.box").insert());
		assertThrows(InsertLocationException.class, () -> new InsertXml("price", 3).into(SHOP).before("shop.box.item").insert());
	}
}
