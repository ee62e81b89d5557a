package com.lanveria.xml;

import com.lanveria.Tote;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlHelper {

	/**
	 * Returns null, after printing the problem, when the text cannot be parsed, so callers must
	 * check for null.
	 */
	public static Document generateDocument(String xml){
		Document document = null;
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// A character stream reads the string as text, with no byte decoding.
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			document = db.parse(is);
		}catch (Exception e){
			System.out.println("problem generating the document for scanning: "+e);
		}
		return document;
	}

	/**
	 * Starts the sibling count at 0 for each element name in the node list
	 * @param nodes the sibling nodes
	 * @return the tote of element names and the next index of each
	 */
	public static Tote buildNodeListInformation(NodeList nodes){
		Tote info = new Tote();
		// Text and other non-element nodes are skipped. A repeated name keeps its first place and
		// stays at 0.
		for(int i = 0; i < nodes.getLength();i++){
			if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				info.add(nodes.item(i).getNodeName(), 0);
		}
		return info;
	}

	/**
	 * Labels the next sibling of that name as name.index, in document order
	 * @param name the element name
	 * @param info the sibling information from buildNodeListInformation
	 * @return the label name.index
	 */
	public static String generatePreLable(String name, Tote info){
		// The name must come from buildNodeListInformation, or the lookup is null and unboxing
		// throws. Two item siblings give item.0, then item.1.
		int index = (Integer)info.get(name);
		info.add(name, index + 1);
		return name+"."+index;
	}
}
