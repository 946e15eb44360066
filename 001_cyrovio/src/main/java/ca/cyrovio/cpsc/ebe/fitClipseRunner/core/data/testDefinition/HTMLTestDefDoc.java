/*
 * Wraps an HTML test document and an optional first header line of the form "MultiModal: A, B".
 * The constructor strips that header into multiModalFixtures and parses the rest as an HTMLDoc.
 * saveForRun writes one runnable copy of the document per listed fixture, and toString puts the
 * header back so the text can be parsed again. Equality and hashing use both the document and the
 * fixture list, in order.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.HTMLDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLTestDefDoc {
	HTMLDoc doc;
	
	/**
	 * Fixture names from the header, trimmed, in header order; empty when the document has no
	 * header.
	 */
	List<String> multiModalFixtures = new ArrayList<String>();

    public HTMLTestDefDoc(File doc) throws Exception {
        this(FileUtils.readAll(doc.getAbsoluteFile()));
    }

    /**
     * The header is matched case-insensitively against the trimmed first line only, so
     * "multimodal: A,B" works but a header on any later line is left in the body.
     */
    public HTMLTestDefDoc(String contents) throws Exception {
		int lineEnd = contents.indexOf('\n');
		String firstLine = (lineEnd < 0 ? contents : contents.substring(0, lineEnd)).trim();
		Matcher m = Pattern.compile( "MultiModal:(.*)", Pattern.DOTALL|Pattern.CASE_INSENSITIVE ).matcher(firstLine);
		if (m.matches()) {
			// Each comma-separated entry is trimmed, so "A , B" yields A and B; an empty entry
			// such as in "A,,B" is kept as an empty string.
			List<String> fixtures = Arrays.asList(m.group(1).split(","));
			for (String fixture : fixtures) {
				multiModalFixtures.add(fixture.trim());
			}
			// replace removes every occurrence of the header text, not only the first line, before
			// the body is trimmed and parsed.
			contents = contents.replace(firstLine, "").trim(); 
		}
		doc = new HTMLDoc(contents);
    }

    // Writes one document per multi-modal fixture, each with the first fixture swapped for that one.
    public List<File> saveForRun(File file) throws IOException {
    	List<File> files = new ArrayList<File>();
        // The argument is treated as a directory and created with any missing parents; the
        // numbered .html files go inside it.
        file.mkdirs();
        
        String path = file.getAbsolutePath();
        // With fixtures A, B and C this writes 0.html unchanged, 1.html with every A replaced by
        // B, and 2.html with every A replaced by C. With zero or one fixture only 0.html is
        // written, without substitution.
        if (multiModalFixtures.size() >= 2) {
            for (int i = 0; i < multiModalFixtures.size(); i++) {
            	File instancePath = new File(path +File.separator+i+".html");
            	FileUtils.write(doc.toString().replace(multiModalFixtures.get(0), multiModalFixtures.get(i)), instancePath);
            	files.add(instancePath);
			}
		} else {
			File instancePath = new File(path +File.separator+"0.html");
        	FileUtils.write(doc.toString(), instancePath);
	        files.add(instancePath);
		}

        return files;
    }

	public String toString() {
		StringBuffer mmLine = new StringBuffer();
		boolean wroteFixture = false;
		// The header is rebuilt as "MultiModal: A, B" plus a newline, so feeding the result back
		// through the constructor restores the same fixture list.
		if (multiModalFixtures.size() > 0) {
			mmLine.append("MultiModal: ");
			for (String fixture : multiModalFixtures) {
				if (wroteFixture) mmLine.append(", ");
				wroteFixture = true;
				mmLine.append(fixture);
			}
			mmLine.append("\n");
		}
		return mmLine+doc.toString();
	}

    public List<TestObject> getTestObjects() {
        return doc.testObjects();
    }

    /**
     * An index at or past the end gives null rather than an exception.
     */
    public TestObject getTestObject(int num) {
        if (num < doc.testObjects().size()) {
            return doc.testObjects().get(num);
        } else {
            return null;
        }
    }

    public List<String> getMultiModalFixtures() {
    	return Collections.unmodifiableList(multiModalFixtures);
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((doc == null) ? 0 : doc.hashCode());
		result = prime
				* result
				+ ((multiModalFixtures == null) ? 0 : multiModalFixtures
						.hashCode());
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
		HTMLTestDefDoc other = (HTMLTestDefDoc) obj;
		if (doc == null) {
			if (other.doc != null)
				return false;
		} else if (!doc.equals(other.doc))
			return false;
		if (multiModalFixtures == null) {
			if (other.multiModalFixtures != null)
				return false;
		} else if (!multiModalFixtures.equals(other.multiModalFixtures))
			return false;
		return true;
	}
}
