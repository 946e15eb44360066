/*
 * Models one table cell as its contents plus attribute and style maps, converted to and from XML
 * by Converter. getColor reads the background from the styles or the bgcolor attribute, and
 * setColor overwrites it. hasResult treats any colour as a recorded result.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml.Converter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class TableCell {

	/**
	 * Matches a whole td element across lines, capturing an optional background or
	 * background-color style value in group 4 and the inner contents in group 6.
	 */
	static Pattern tableCell = Pattern.compile("<td\\s*.*?(style=(\"|').*?background(-color)?:\\s*(.*?);.*?(\"|'))?.*?>(.*)</td>", Pattern.DOTALL);

	String contents;
	
	Map<String, String> attributes = new HashMap<String, String>();
	
	public TableCell() {
	}

	public String getContents() {
		return contents.trim();
	}

	public String getColor() {
		// background-color wins and is returned as stored. The other two sources yield their first
		// six-digit hex colour, or their whole value when none is found: "url(a.png) #A0B0C0"
		// gives "#A0B0C0", while "red" stays "red".
		if(styles.containsKey("background-color")) return styles.get("background-color");
		if(styles.containsKey("background")) return styles.get("background").replaceAll(".*?(#[0-9A-Fa-f]{6}).*", "$1");
		if(attributes.containsKey("bgcolor")) return attributes.get("bgcolor").replaceAll(".*?(#[0-9A-Fa-f]{6}).*", "$1");
		return "";
	}

	public void set(String value) {
		this.contents = value;
	}
	
	@Override
	public String toString(){
		// Undoes the XML escaping of angle brackets and quotes, so markup that TableRow.readCells
		// escaped into the contents is emitted as HTML again.
		return Converter.toXml(this).replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"");
	}

	public Set<String> attributeNames() {
		return attributes.keySet();
	}

	public String attribute(String key) {
		return attributes.get(key);
	}
	public void putAttribute(String key, String value) {
		attributes.put(key, value);
	}

	Map<String, String> styles = new HashMap<String, String>();
	public Set<String> styleNames() {
		return styles.keySet();
	}

	public String style(String key) {
		return styles.get(key);
	}
	public void putStyle(String key, String value){
		styles.put(key,value);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((attributes == null) ? 0 : attributes.hashCode());
		result = prime * result + ((contents == null) ? 0 : contents.hashCode());
		result = prime * result + ((styles == null) ? 0 : styles.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TableCell other = (TableCell) obj;
		if (attributes == null) {
			if (other.attributes != null)
				return false;
		} else if (!attributes.equals(other.attributes))
			return false;
		if (contents == null) {
			if (other.contents != null)
				return false;
		} else if (!contents.equals(other.contents))
			return false;
		if (styles == null) {
			if (other.styles != null)
				return false;
		} else if (!styles.equals(other.styles))
			return false;
		return true;
	}

	public void setColor(String color) {
		// Removes background-color because getColor prefers it and would otherwise hide the new
		// colour.
		this.styles.put("background", color);
		this.styles.remove("background-color");
	}

	public boolean hasResult() {
		return !"".equals(this.getColor());
	}

	public String getStyle() {
		// Builds "name:value;" pairs in the map's iteration order, which HashMap leaves
		// unspecified.
		StringBuffer styles = new StringBuffer();
		for(String name : styleNames()){
			styles.append(name).append(":").append(style(name)).append(";");
		}
		return styles.toString();
	}

	@Override
	public Object clone() {
		return Converter.fromXml(Converter.toXml(this));
	}
}
