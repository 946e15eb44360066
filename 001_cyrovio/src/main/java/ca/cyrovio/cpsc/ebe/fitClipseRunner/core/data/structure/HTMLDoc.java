/*
 * Splits an HTML page into the text around its tables and the tables themselves, groups
 * consecutive tables into TestObjects, and rebuilds the page by concatenating those pieces in
 * order. The constructor walks the input once with a regex. Each table is handed to the current
 * TestObject, and the ResultPiece that addTable returns takes the table's place in blobs, so
 * toString renders each table through its TestObject. Equality and hashing rest on blobs alone.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An HTML document as blobs in order: the text between tables as Strings, and each table as a
 * ResultPiece. Consecutive tables belong to one TestObject until it is complete.
 */
public class HTMLDoc {
	/**
	 * Group 1 is the lazy text before the next table, group 2 runs from '<table' to the first
	 * '</table>' after it, and group 3 is everything left. DOTALL lets all three span lines.
	 */
	static final Pattern nestedTestTable = Pattern.compile("(.*?)(<table.*?</table>)(.*)", Pattern.DOTALL);

	List<Object> blobs = new ArrayList<Object>();

	List<TestObject> testObjects = new ArrayList<TestObject>();

	public HTMLDoc(String contents) throws Exception {
		TestObject current = null;
		String rest = contents;
		// Each pass consumes one table from rest, and the loop ends once rest holds no '<table'. A
		// page without tables leaves blobs as just its whole text.
		for (Matcher m = nestedTestTable.matcher(rest); m.matches(); m = nestedTestTable.matcher(rest)) {
			blobs.add(m.group(1));
			// A new TestObject starts at the first table and whenever the previous one reports
			// complete, so several consecutive tables can make one object.
			if (current == null || current.complete()) {
				current = new TestObject();
				testObjects.add(current);
			}
			blobs.add(current.addTable(new Table(m.group(2))));
			rest = m.group(3);
		}
		// Keeps the text after the last table, which may be empty.
		blobs.add(rest);
	}

	public List<Object> blobs() {
		return Collections.unmodifiableList(blobs);
	}

	public List<TestObject> testObjects() {
		return Collections.unmodifiableList(testObjects);
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (Object blob : blobs) {
			buffer.append(blob);
		}
		return buffer.toString();
	}

	@Override
	public int hashCode() {
		return blobs.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return blobs.equals(((HTMLDoc) obj).blobs);
	}
}
