package com.lanveria.xml.get;

import com.lanveria.utils.get.GetService;
import com.lanveria.utils.get.Getter;
import com.lanveria.xml.XmlService;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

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

	public <T> T retrieve(String id, Class<T> type) {
		String[] ids = id.split("\\.");

		String result = "";
		Document doc = generateDocument(xml);
		Node node = null;
		NodeList nl = null;
		//loop through node ids to select node
		for(int i = 0;  i< ids.length; i++){
			//search the whole document for the first id, otherwise the children of the selected node
			nl = node == null? doc.getElementsByTagName(ids[i]): getSubNodeList(node, ids[i]);
			//see if an index is provided
			int ni = 0;
			//check to see if an index is specified - always a number following the id
			try{
				ni = Integer.parseInt(ids[i+1]);
				i++;
			}catch(Exception e){
				LOG.debug("no node index specified, defaulting to 0");
			}

			//reset node if null or use selected node
			node = null;
			if(nl != null && nl.getLength() > ni)
				node = nl.item(ni);

			result = (node != null?node.getTextContent():"");
		}
			
		return type.cast(result);
	}
	
	private Document generateDocument(String xml){
		Document document = null;
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			document = db.parse(is);
		}catch (Exception e){
			System.out.println("problem generating the document for scanning: "+e);
		}
		return document;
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
