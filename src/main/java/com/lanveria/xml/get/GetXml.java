package com.lanveria.xml.get;

import com.lanveria.utils.get.GetService;
import com.lanveria.utils.get.Getter;
import com.lanveria.xml.XmlHelper;
import com.lanveria.xml.XmlService;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Getter
public class GetXml extends XmlService  implements GetService{

	/** Logger for this class and subclass(s) */
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	String xml;
	
	public GetXml(String xml){
		this.xml = xml;
	}
	
	@Override
	public String retrieve(String id) {
		return retrieve(id, String.class);
	}

	/**
	 * The id holds tag names separated by dots, and a number after a name picks that zero-based
	 * match. For example, "root.item.1" is the second item child of the first root. The first name
	 * is searched at any depth, and later names only among direct children.
	 */
	public <T> T retrieve(String id, Class<T> type) {
		// The dot is escaped because split takes a regex, so tag names that contain dots cannot be
		// addressed.
		String[] ids = id.split("\\.");

		String result = "";
		Document doc = XmlHelper.generateDocument(xml);
		Node node = null;
		NodeList nl = null;
		//loop through node ids to select node
		for(int i = 0;  i< ids.length; i++){
			//search the whole document for the first id, otherwise the children of the selected node
			nl = i == 0? doc.getElementsByTagName(ids[i]): getSubNodeList(node, ids[i]);
			//see if an index is provided
			int ni = 0;
			//check to see if an index is specified - always a number following the id
			try{
				// At the last segment ids[i+1] is out of range and is caught like a non-numeric
				// segment.
				ni = Integer.parseInt(ids[i+1]);
				i++;
			}catch(Exception e){
				LOG.debug("no node index specified, defaulting to 0");
			}

			//reset node if null or use selected node
			node = null;
			// An unresolved step leaves node null. Later steps then get an empty list and the
			// result stays "".
			if(nl != null && nl.getLength() > ni)
				node = nl.item(ni);

			result = (node != null?node.getTextContent():"");
		}
			
		//hand the text back as the type asked for, through its String constructor
		try{
			// Types other than String need a public String constructor. A failing constructor, for
			// example Integer given "", ends in IllegalArgumentException.
			return type.isInstance(result)? type.cast(result): type.getConstructor(String.class).newInstance(result);
		}catch(ReflectiveOperationException e){
			throw new IllegalArgumentException("cannot convert \""+result+"\" to "+type.getName(), e);
		}
	}
	
	protected NodeList getSubNodeList(Node node, String tag){
		NodeListXML nl = new NodeListXML();
		
		if(node != null){
			NodeList cn = node.getChildNodes();
			for(int i = 0; i < cn.getLength();i++){
				Node n = cn.item(i);
				if(n.getNodeName().equals(tag))
					nl.add(n);
			}
		}
		
		return nl;
	}
	
	/**
	 * A list of the matched children. An out-of-range index returns null, as DOM lists do.
	 */
	class NodeListXML implements NodeList{
		ArrayList<Node> nodes = new ArrayList<Node>();
		@Override
		public Node item(int i) {
			if(i < nodes.size())
				return nodes.get(i);
			return null;
		}

		@Override
		public int getLength() {
			return nodes.size();
		}
		
		public void add(Node node){nodes.add(node);}
	}
}
