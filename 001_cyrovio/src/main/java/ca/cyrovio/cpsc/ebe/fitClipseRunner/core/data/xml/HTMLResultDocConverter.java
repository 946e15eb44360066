/*
 * XStream converter for HTMLResultDoc. It writes the start time, end time and id as element
 * attributes and the document markup as the element text, then reads them back in the same form. A
 * failure while building the result document is rethrown as a ConversionException.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.HTMLResultDoc;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.sql.Timestamp;

public class HTMLResultDocConverter implements Converter {
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        HTMLResultDoc doc = (HTMLResultDoc) obj;
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form that Timestamp.valueOf
        // reads back, so the times round-trip. Attributes are written before setValue, the order
        // the stream writer expects.
        writer.addAttribute("startTime", doc.getStartTime().toString());
        writer.addAttribute("endTime", doc.getEndTime().toString());
        writer.addAttribute("id", doc.getID());
        writer.setValue(doc.toString());
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // valueOf throws IllegalArgumentException on a missing or malformed attribute.
        Timestamp start = Timestamp.valueOf(reader.getAttribute("startTime"));
        Timestamp end = Timestamp.valueOf(reader.getAttribute("endTime"));
        // A missing id attribute comes back as null and is passed on as is.
        String id = reader.getAttribute("id");
        String contents = reader.getValue();
        try {
            return new HTMLResultDoc(id,contents,start,end);
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    public boolean canConvert(Class type) {
        return type.equals(HTMLResultDoc.class);
    }
}
