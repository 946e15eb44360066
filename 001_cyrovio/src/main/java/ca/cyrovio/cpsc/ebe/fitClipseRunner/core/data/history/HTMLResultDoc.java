package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.HTMLDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The merged result page of one test run, with one ResultTable per test object. Changes made
 * through the tables (such as never passed marks) show in toString.
 */
public class HTMLResultDoc implements IResult {
	String id;

	HTMLDoc doc;

	Timestamp start;

	Timestamp end;

	List<ResultTable> tables = new ArrayList<ResultTable>();

	/** The tables again, summing their counts. */
	ResultSet counts = new ResultSet();

	public HTMLResultDoc(String id, String html, Timestamp start, Timestamp end) throws Exception {
		this.id = id;
		this.doc = new HTMLDoc(html);
		this.start = start;
		this.end = end;
		for (TestObject testObject : doc.testObjects()) {
			ResultTable table = new ResultTable(testObject, start, end);
			tables.add(table);
			counts.add(table);
		}
	}

	/**
	 * The test's path below the test root, with '/' separators and no leading one, so runs of the
	 * same test share it.
	 */
	public static String generateID(File testRoot, File test) {
		return test.getAbsolutePath().substring(testRoot.getAbsolutePath().length() + 1).replace(File.separatorChar, '/');
	}

	public List<ResultTable> tables() {
		return Collections.unmodifiableList(tables);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		FileUtils.write(toString(), file);
	}

	public String getID() {
		return id;
	}

	public Timestamp getStartTime() {
		return start;
	}

	public Timestamp getEndTime() {
		return end;
	}

	public int passed() {
		return counts.passed();
	}

	public int failed() {
		return counts.failed();
	}

	public int neverPassed() {
		return counts.neverPassed();
	}

	public int exceptions() {
		return counts.exceptions();
	}

	@Override
	public String toString() {
		return doc.toString();
	}
}
