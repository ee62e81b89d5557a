/*
 * Builds one two-item shop document and passes it through exploding, comparing, filling,
 * describing, reading and inserting, each on a fresh object. Labels like shop.0.item.1.name.0 give
 * each element's index among same-named siblings, and read and insert paths may leave out zero
 * indices.
 */
import com.lanveria.Tote;
import com.lanveria.xml.compare.CompareXml;
import com.lanveria.xml.explode.ExplodeXml;
import com.lanveria.xml.fill.FillXml;
import com.lanveria.xml.get.GetXml;
import com.lanveria.xml.insert.InsertXml;

/**
 * Runs each of the library's jobs once on a small document and prints the results.
 */
public class XmlExample {

	public static void main(String[] args) throws Exception {
		String shop = "<shop><item><name>pen</name></item><item><name>ink</name></item></shop>";

		System.out.println("explode: "+new ExplodeXml(shop).explode());
		System.out.println("compare: equalTo "+new CompareXml(shop).equalTo(shop)
				+", contains the first item "+new CompareXml(shop).contains("<shop><item><name>pen</name></item></shop>"));
		// Replaces the text of the second item's name with cap.
		System.out.println("fill: "+new FillXml(shop).with(new Tote().add("shop.0.item.1.name.0", "cap")));
		System.out.println("describe:\n"+new FillXml(shop).describe());
		System.out.println("get shop.item.1.name: "+new GetXml(shop).retrieve("shop.item.1.name"));
		System.out.println("insert: "+new InsertXml("price", 3).into(shop).after("shop.item.0.name").insert());
	}
}
