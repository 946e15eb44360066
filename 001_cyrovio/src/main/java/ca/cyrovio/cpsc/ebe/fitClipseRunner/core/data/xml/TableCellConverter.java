package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomReader;

import java.util.Iterator;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XStream converter for a table cell. Writing puts plain attributes on the element, joins the
 * styles into one style attribute and stores the contents as text. Reading splits that style
 * attribute back into pairs, maps the attribute klass to class and rebuilds the contents from the
 * DOM node, keeping nested markup. Reading only works with a DomReader, because it needs the raw
 * DOM node.
 */
public class TableCellConverter implements Converter {

    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        TableCell cell = (TableCell) obj;
        for (String name : cell.attributeNames()) {
            writer.addAttribute(name, cell.attribute(name));
        }

        // Styles are joined as "name:value;", so color red and width 2px become
        // "color:red;width:2px;".
        StringBuffer styles = new StringBuffer();
        for (String name : cell.styleNames()) {
            styles.append(name).append(":").append(cell.style(name)).append(";");
        }
        // No style attribute is written for a cell without styles, which keeps the element free of
        // an empty style="".
        if (styles.length() > 0)
            writer.addAttribute("style", styles.toString());
        writer.setValue(cell.getContents());
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        TableCell cell = new TableCell();
        Iterator<String> iter = reader.getAttributeNames();
        while (iter.hasNext()) {
            String name = iter.next();
            if (name.equals("style")) {
                String styles = reader.getAttribute(name);
                // Only pairs with exactly one colon are kept: "color:red;width" keeps color=red
                // and drops width, and a value that itself contains a colon is dropped too.
                for (String pair : styles.split(";")) {
                    String nameVal[] = pair.split(":");
                    if (nameVal.length == 2) {
                        cell.putStyle(nameVal[0].trim(), nameVal[1].trim());
                    }
                }
            } else if (name.equals("klass")) {
                // The XML attribute klass is stored under the HTML name class.
                cell.putAttribute("class", reader.getAttribute(name));
            } else {
                cell.putAttribute(name, reader.getAttribute(name));
            }
        }

        // The casts need a DomReader; any other reader throws ClassCastException here. The node is
        // read directly rather than through getValue, so child elements inside the cell are kept
        // as markup.
        Node root = (Node) ((DomReader) reader.underlyingReader()).peekUnderlyingNode();
        cell.set(getContents(root));
        // An empty cell is filled with a non-breaking space, so it never reads back as empty.
        if (cell.getContents().equals(""))
            cell.set("\u00a0");
        return cell;
    }

    /**
     * Rebuilds root's inner markup from the DOM. Text and CDATA are appended as-is, comments are
     * written back as comments and elements with their attributes. Elements without children become
     * self-closing, e.g. "<br />". Processing instructions are dropped.
     */
    private String getContents(Node root) {
        NodeList nodes = root.getChildNodes();

        StringBuffer buffer = new StringBuffer();
        // Child nodes are handled in document order. Node types not listed below add nothing to
        // the buffer.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                buffer.append(node.getNodeValue());
            } else if (node.getNodeType() == Node.COMMENT_NODE) {
                buffer.append("<!--").append(node.getNodeValue()).append("-->");
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {
                buffer.append("<").append(node.getNodeName());
                NamedNodeMap attrs = node.getAttributes();
                for (int j = 0; j < attrs.getLength(); j++) {
                    String name = attrs.item(j).toString();
                    buffer.append(" ").append(name);
                }
                // Elements with children are written with an open tag, their recursively rebuilt
                // children and a close tag, so "<b><i>x</i></b>" comes back whole.
                if (node.hasChildNodes()) {
                    buffer.append(">");
                    if (node.hasChildNodes())
                        buffer.append(getContents(node));
                    buffer.append("</").append(node.getNodeName()).append(">");
                } else {
                    buffer.append(" />");
                }

            }

        }

        return buffer.toString();
    }

    public boolean canConvert(Class klass) {
        return klass.equals(TableCell.class);
    }

}
