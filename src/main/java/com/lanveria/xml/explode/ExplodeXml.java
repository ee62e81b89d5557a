package com.lanveria.xml.explode;

import com.lanveria.Tote;
import com.lanveria.utils.explode.ExplodeService;
import com.lanveria.utils.fill.FillException;
import com.lanveria.utils.merge.Merge;
import com.lanveria.xml.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns an XML string into a Tote that maps dotted element labels to their text. FillXml builds
 * its labels the same way, so its data keys match these labels.
 */
public class ExplodeXml implements ExplodeService {
	String xml = "";

	public ExplodeXml(String original){
		xml = original;
	}
	@Override
	public Tote explode() throws FillException {
		return processXml(xml);
	}

	/**
	 * Used to iterate through the xml and return a tote of all element nodes (parent nodes included)
	 * Tote with the parent id plus '.' plus child node as the keys and the node text content as the values referenced to each id.
	 * parentId.childNode = nodeValue
	 * @param xml the xml to process
	 * @return the tote of labels and node values
	 * @throws FillException if the xml cannot be loaded
	 */
	public Tote processXml(String xml) throws FillException{
		Tote result = new Tote();
		try {
			Document xmlDoc = XmlHelper.generateDocument(xml);

			result = processXml(xmlDoc);
		}catch(Exception e){
			// Any parse failure is rethrown as a FillException. Only the message text of the
			// original exception is kept, not the exception itself.
			throw new FillException("failed to load xml: "+e);
		}
		return result;
	}
	
	public Tote processXml(Document xmlDoc){
		
		NodeList nodes = xmlDoc.getChildNodes();
		
		return processChildNodes(nodes, "");
	}
	
	private Tote processChildNodes(NodeList nodes, String preLabel){
		// Built once per sibling level, before the loop, and used to label every element at that
		// level.
		Tote nodeInformation = XmlHelper.buildNodeListInformation(nodes);
		Tote result = new Tote();
		//iterate through all nodes at current level
		for(int i = 0; i < nodes.getLength();i++){
			Node node = nodes.item(i);
			
			//only element nodes are recorded and searched for child nodes
			if(node.getNodeType() == Node.ELEMENT_NODE){
				
				// Top-level elements get no leading dot. Each child label is its parent's label, a
				// dot, and its own part.
				String label = preLabel+(preLabel.equals("")?"":".")
							+XmlHelper.generatePreLable(node.getNodeName(), nodeInformation);
				// getTextContent includes all descendant text, so a parent's value also contains
				// its children's text.
				result.add(label, node.getTextContent());
				//check to see if there are child nodes
				if(node.getChildNodes().getLength() > 0){
					//process child nodes
					new Merge().merge(result, processChildNodes(node.getChildNodes(), label));
				}
			}
		}
		
		return result;
	}
}
