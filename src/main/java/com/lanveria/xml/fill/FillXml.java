/*
 * Fills an XML template from a Tote keyed by dotted element labels, built the same way as the
 * labels ExplodeXml produces, and can also list those labels. with() parses the XML and walks
 * every element recursively. For each label found in the data it removes the element ("_null"),
 * blanks its text ("_empty") or replaces its direct text nodes with the value, then serialises the
 * document back to a string. describe() runs the same walk with an empty Tote, so nothing changes
 * and only the indented label list in description is built, with childCount giving the indent
 * depth.
 */
package com.lanveria.xml.fill;

import com.lanveria.Tote;
import com.lanveria.utils.ToteUtils;
import com.lanveria.utils.fill.FillException;
import com.lanveria.utils.fill.FillService;
import com.lanveria.utils.fill.Filler;
import com.lanveria.xml.XmlHelper;
import com.lanveria.xml.XmlService;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Filler
public class FillXml extends XmlService implements FillService {
	String xml;
	/**
	 * Current nesting depth, used as the tab count for each described label; describe() resets it
	 * to 0.
	 */
	int childCount = 0;
	/**
	 * Gathers one indented label line per element visited, during both describe() and with().
	 */
	String description;
	public FillXml(String xml){
		this.xml = xml;
	}
	@Override
	public String with(Tote data) {
		String result;
		try {
			// Any failure to parse, fill or serialise is swallowed here, and the unchanged input
			// text is returned instead.
			result = processXml(xml, data);
		} catch (Exception e) {
			result = xml;
		 }
		
		return result;
	}

	@Override
	public String describe() {
		childCount = 0;
		description = "";
		// Calls the walk directly rather than through processXml, so the empty Tote still visits
		// every element while leaving all of them untouched.
		try{processChildNodes(XmlHelper.generateDocument(xml).getChildNodes(), "", new Tote());
		}catch(Exception e){
			// A failure discards any partial description, so the caller gets an empty string.
			description = "";
			System.out.println("problem describing the json element: "+e);
		}
 		return description;
	}

	public  String processXml(String xml, Tote data) throws FillException{
		
		StringWriter writer;
		try {
			Document xmlDoc = XmlHelper.generateDocument(xml);
			// The same Document is edited in place and returned.
			xmlDoc = processXml(xmlDoc, data);
			DOMSource domSource = new DOMSource(xmlDoc);
			writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// An identity Transformer copies the DOM to the writer unchanged, including the XML
			// declaration.
			transformer.transform(domSource, result);

		}catch(Exception e){
			throw new FillException("failed to load xml: "+e);
		}
		String xmlString = writer.toString();
		// Any standalone="no" in the serialised text is rewritten to standalone="yes".
		xmlString = xmlString.replace("standalone=\"no\"", "standalone=\"yes\"");
		return xmlString;
	}
	
	public Document processXml(Document xmlDoc, Tote data){
		
		//do not process if there is no data to fill
		if(data.size() > 0){
			// An empty Tote leaves the document as parsed, without walking it.
			NodeList nodes = xmlDoc.getChildNodes();
			processChildNodes(nodes, "", data);
		}
		return xmlDoc;
	}
	
	private void processChildNodes(NodeList nodes, String preLabel, Tote data){
		// Built once from the whole sibling list and handed to generatePreLable for each element's
		// label segment.
		Tote nodeInformation = XmlHelper.buildNodeListInformation(nodes);

		for(int i = 0; i < nodes.getLength();i++){
			Node node = nodes.item(i);
			//only element nodes are filled and searched for child nodes
			if(node.getNodeType() == Node.ELEMENT_NODE){
				// Joins the parent label and this element's segment with a dot, with no leading
				// dot at the top level.
				String label = preLabel+(preLabel.equals("")?"":".")
						+XmlHelper.generatePreLable(node.getNodeName(), nodeInformation);
				description+=ToteUtils.getTabs(childCount)+label+"\n";
				System.out.println(ToteUtils.getTabs(childCount)+label);
				// Lookup is by the full dotted label; an element with no matching key is left as
				// it is but is still searched for children.
				Object nodeData = data.get(label);
				boolean notRemoved = true;
				if(nodeData != null){
					String value = ""+nodeData;
					if(value.equals("_null")){
						System.out.println("trying to remove node: "+label);
						// After removal the node is not descended into.
						node.getParentNode().removeChild(node);
						System.out.println("removed node: "+label);
						notRemoved = false;
						//the node list is live, so the next sibling now sits at the current index
						i--;
					}else{
						// The "_empty" marker clears the text; any other value is written as its
						// string form.
						if(value.equals("_empty"))
							value = "";
						NodeList cn = node.getChildNodes();
						System.out.println("setting node("+label+") value: "+value);
						// Only direct text children are overwritten, so an element with no text
						// child, such as <a/>, gets no value, and child elements keep their own
						// content.
						for(int ci = 0;ci < cn.getLength();ci++){
							System.out.println("\t"+cn.item(ci).getNodeName()+":"+cn.item(ci).getTextContent());
							if(cn.item(ci).getNodeType() == Node.TEXT_NODE)
								cn.item(ci).setTextContent(value);
						}
					}
				}
				//check to see if there are child nodes - make sure there are nodes and that the current node has not been removed
				if(notRemoved && node.getChildNodes().getLength() > 0){
					//process child nodes
					childCount++;
					// This element's label becomes the prefix for its children's labels.
					processChildNodes(node.getChildNodes(), label, data);
					childCount--;
				}
			}	
		}
		
		
	}
}
