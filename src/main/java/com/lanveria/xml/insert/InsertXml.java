/*
 * Inserts a new element, named by key and holding value's string form as text, into an XML string
 * at one location: appended to the root, placed before or after a node, or added inside a node as
 * its last child. The builder methods set the key, value, original document and exactly one
 * location. Each location setter throws if another location is already set, until resetLocation()
 * clears them. insert() checks that a location, original, key and value are present, parses the
 * original, resolves the location path through findNode and findChildNode, edits the DOM and
 * serialises it back. insert(true) keeps the result as the new original, so further inserts build
 * on it.
 */
package com.lanveria.xml.insert;

import com.lanveria.utils.insert.InsertLocationException;
import com.lanveria.utils.insert.InsertService;
import com.lanveria.xml.XmlHelper;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertXml implements InsertService {
	/**
	 * Shared by findNode and findChildNode when a path step matches no element.
	 */
	static final String UNRESOLVED_LOCATION = "Failed inserting xml: The id for the node to insert before/after/in "
			+ "does not resolve to an actual node. Please check the path to the node.";
	/**
	 * At most one of after, in, before and append is set at a time, which the location setters
	 * enforce.
	 */
	String key = null, original = null, after = null, in = null, before = null;
	boolean append = false;
	Object value = null;
	
	/**
	 * Only key and value are set here; into() and one location call are still needed before
	 * insert().
	 */
	public InsertXml(String key, Object value){
		this.key = key;
		this.value = value;
	}
	@Override
	public InsertService value(String id, Object value) {
		key = id;
		this.value = value;
		return this;
	}
	
	@Override
	public InsertService into(String original) {
		this.original = original;
		return this;
	}

	@Override
	public InsertService after(String location) throws InsertLocationException {
		// Calling after() again is allowed and replaces the previous path, since only the other
		// three locations are checked.
		if(before != null || append || in != null)
			throw new InsertLocationException("Trying to set 'after' location, but another location is already set. You can only set one location.");
		after = location;
		return this;
	}

	@Override
	public InsertService before(String location)  throws InsertLocationException {
		if(after != null || append || in != null)
			throw new InsertLocationException("Trying to set 'before' location, but another location is already set. You can only set one location.");
		before = location;
		return this;
	}

	@Override
	public InsertService in(String location) throws InsertLocationException {
		if(before != null || append || after != null)
			throw new InsertLocationException("Trying to set 'in' location, but another location is already set. You can only set one location.");
		in = location;
		return this;
	}

	@Override
	public InsertService append() throws InsertLocationException {
		if(before != null || after != null || in != null)
			throw new InsertLocationException("Trying to set 'append' location, but another location is already set. You can only set one location.");
		append = true;
		return this;
	}

	@Override
	public InsertService replaceExisting(boolean replace) {
		//replacing is not supported, the flag is ignored
		return this;
	}

	@Override
	public InsertService resetLocation() {
		// Clears all four locations so a different one can be chosen for the next insert;
		// original, key and value are kept.
		after = null;
		before = null;
		in = null;
		append = false;
		return this;
	}

	@Override
	public InsertService resetInsertValue() {
		// Location and original are kept; value(...) must be called again before insert(), or it
		// throws.
		key = null;
		value = null;
		return this;
	}

	@Override
	public String insert(boolean setAsOriginal)  throws InsertLocationException {
		String result = insert();
		// With the flag set, later insert() calls work on the document that already holds this
		// insertion.
		if(setAsOriginal)
			original = result;
		return result;
	}

	@Override
	public String insert() throws InsertLocationException {
		// Preconditions are checked in the order location, original, key, value; the first one
		// missing decides the message.
		if(before == null && after == null && in == null && !append)
			throw new InsertLocationException("Failed to insert: No Location set. You must set \"after\" or \"before\" location.");
		if(original == null)
			throw new InsertLocationException("Failed to insert: The original json has not been set.");
		if(key == null)
			throw new InsertLocationException("Failed to insert: The key has not been set.");
		if(value == null)
			throw new InsertLocationException("Failed to insert: The cannot be null");
		
		// Parsed afresh on every call, so the stored original string itself is never modified.
		Document xmlDoc = XmlHelper.generateDocument(original);
		// Only one branch runs, since the setters allow at most one location.
		if(append){
			append(xmlDoc.getDocumentElement(), generateElement(xmlDoc));
		}else if(before != null){
			insertBefore(xmlDoc);
		}else if(after != null){
			insertAfter(xmlDoc);
		}else if(in != null){
			insertIn(xmlDoc);
		}
		return xmlToString(xmlDoc);
	}

	private String xmlToString(Document xmlDoc) throws InsertLocationException{
		StringWriter writer;
		try {
			DOMSource domSource = new DOMSource(xmlDoc);
			writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.transform(domSource, result);

		}catch(Exception e){
			throw new InsertLocationException("Failed to convert xmlDoc to string: "+e);
		}
		String xmlString = writer.toString();
		xmlString = xmlString.replace("standalone=\"no\"", "standalone=\"yes\"");
		return xmlString;
	}
	
	/**
	 * A new element is made on each call; createElement throws a DOMException if key is not a
	 * valid XML name, and value is turned into text by concatenation, so 5 becomes "5".
	 */
	private Element generateElement(Document xmlDoc){
		Element element = xmlDoc.createElement(key);
		element.setTextContent(""+value);
		return element;
	}
	
	private void append(Node root, Node node){
		System.out.println("node: "+root.getNodeName());
		// The element goes after the root's existing children, becoming the last child of the
		// document element.
		root.appendChild(node);
	}
	
	private void insertBefore(Document xmlDoc)  throws InsertLocationException{
		Node node = findNode(xmlDoc, before);
		System.out.println("inserting before node: "+node.getNodeName());
		// The new element becomes this node's preceding sibling under the same parent.
		node.getParentNode().insertBefore(generateElement(xmlDoc),node);
	}
	
	private Node findNode(Document xmlDoc, String findId)throws InsertLocationException{
		// Paths are dot-separated, and a numeric part after a name is that name's zero-based
		// index, so "order.item.2.price" resolves as order(0), item(2), price(0).
		String[] ids = findId.split("\\.");
		if(ids.length == 0){
			ids =  new String[1];
			ids[0] = before;
		}
		
		Node node = null;
		ArrayList<String[]> idsIndexedList = new ArrayList<String[]>();
		// Each pass takes one name and, if the next part parses as an integer, that index too.
		int i = 0;
		while(i <ids.length){
			System.out.println("setting up: "+ids[i]);
			String[] tempId = new String[2];
			tempId[0] = ids[i];
			int index = 0;
			//by default: id.id = id one index 0
			int padding = 1;
			//check for indexing
			try{
				// At the last part ids[i+1] is out of bounds; that exception is caught like a
				// non-number, and the index stays 0.
				index = Integer.parseInt(ids[i+1]);
				padding ++;
			}catch(Exception e){
			}
			tempId[1] = ""+index;
			i+=padding;
			idsIndexedList.add(tempId);
		}

		// The first step searches all descendants in document order by tag name; each later step
		// looks only at direct children of the previous match.
		for(String[] idsIndexed:idsIndexedList){
			//search the whole document for the first id, otherwise the children of the selected node
			if(idsIndexed == idsIndexedList.get(0)){
				// item() returns null for an index past the end; a later step then throws in
				// findChildNode, and a single-step path throws below.
				node = xmlDoc.getElementsByTagName(idsIndexed[0])
						.item(Integer.parseInt(idsIndexed[1]));
			}else{
				System.out.println("trying to find: "+idsIndexed[0]+"("+idsIndexed[1]+")");
				node = findChildNode(node, idsIndexed[0], Integer.parseInt(idsIndexed[1]));
			}
		}
		if(node == null)
			throw new InsertLocationException(UNRESOLVED_LOCATION);
		
		return node;
	}
	
	private Node findChildNode(Node node, String name, int index) throws InsertLocationException{
		if(node == null)
			throw new InsertLocationException(UNRESOLVED_LOCATION);
		NodeList children = node.getChildNodes();
		Node child = null;
		// i counts only children with the matching name while ci walks all children, so for
		// children a, b, a and index 1 the second a, at ci 2, is returned.
		for(int i = 0,ci=0; ci<children.getLength();ci++){
			Node tempNode = children.item(ci);
			if(tempNode.getNodeName().equals(name)){
				if(i == index){
					child = tempNode;
					break;
				}
				i++;
			}
		}
		
		return child;
	}
	
	private void insertAfter(Document xmlDoc)  throws InsertLocationException{
		Node node = findNode(xmlDoc, after);
		System.out.println("inserting after node: "+node.getNodeName());
		// With no next sibling the node is the last child, so appending to the parent gives the
		// same position.
		Node sibling = node.getNextSibling();
		if(sibling != null)
			node.getParentNode().insertBefore(generateElement(xmlDoc),sibling);
		else
			node.getParentNode().appendChild(generateElement(xmlDoc));
	}
	
	private void insertIn(Document xmlDoc)  throws InsertLocationException{
		Node node = findNode(xmlDoc, in);
		System.out.println("inserting into node: "+node.getNodeName());
		try{
			// A DOM error from the append is printed and swallowed, so insert() still returns the
			// document, without the new element.
			node.appendChild(generateElement(xmlDoc));
		}catch(Exception e){
			System.out.println("failed to append child: "+e);
		}
	}
	
}
