/*
 * XStream converter that stores an HTMLDoc as the text of its element and rebuilds it by parsing
 * that text again.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.HTMLDoc;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class HTMLDocConverter implements Converter {
    public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context) {
        HTMLDoc doc = (HTMLDoc) obj;
        writer.setValue(doc.toString());
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        try {
            // If the HTMLDoc constructor throws, the exception is swallowed and the field is read
            // as null instead of stopping the load.
            return new HTMLDoc(reader.getValue());
        } catch (Exception e) {
            return null;
        }
    }

    public boolean canConvert(Class type) {
        // Exact class equality, so subclasses of HTMLDoc are not handled here.
        return type.equals(HTMLDoc.class);
    }

}
