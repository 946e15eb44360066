package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * The XML form of table cells, HTML documents and result documents. A table cell is the element
 * td. The DOM driver is required: TableCellConverter reads the cell's nodes through it.
 */
public class Converter {
	static XStream xstream = new XStream(new DomDriver());
	static {
		xstream.alias("td", TableCell.class);
		xstream.registerConverter(new TableCellConverter());
		xstream.registerConverter(new HTMLDocConverter());
		xstream.registerConverter(new HTMLResultDocConverter());
	}

	public static String toXml(Object obj) {
		return xstream.toXML(obj);
	}

	/**
	 * XML does not define &nbsp;, so it is read as the character. XStream takes a class attribute
	 * for a Java type, so the first element's class attribute is handed on as klass.
	 */
	public static Object fromXml(String xml) {
		return xstream.fromXML(xml.replace("&nbsp;", "&#160;").replaceFirst("^(\\s*<[^>]*?\\s)class=", "$1klass="));
	}
}
