/*
 * Writes index.html into the result directory as an HTML table with one linked row per result
 * file, showing its passed, never-passed, failed and exception counts. Rows are sorted so that
 * files with fewer failures, then fewer exceptions, come first, with ties ordered by path. Failed
 * and exception cells are highlighted when nonzero.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.ResultColors;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class IndexPage {

	Map<File, IResult> files;
	
	File resultRoot;
	
	public IndexPage(File resultDir, Map<File, IResult> files) {
		this.resultRoot = resultDir;
		this.files = files;
	}
	
	public void save() throws IOException {
		FileUtils.write(this.toString(), new File(resultRoot.getAbsolutePath() + File.separator + "index.html"));
	}

	public String toString() {
		return toHtml();
		
	}
	
	public String toHtml() {
		StringBuffer result = new StringBuffer();
		
		result.append("<table border=\"3\">");
		//createTableHeader
		result.append("<tr>");
		result.append("<td>&nbsp;</td>").append("<td>Passed</td>").append("<td>Never Passed</td>").append("<td>Failed</td>").append("<td>Exception</td>");
		result.append("</tr>");
		

		// Arrays.asList over a copy of the keys gives a fixed-size list that can still be sorted
		// without touching the map.
		List<Object> fileList = Arrays.asList(files.keySet().toArray());
		sort(fileList);
		
		for (Object obj : fileList) {
			File file = (File)obj;
			result.append("<tr>");
			//file name
			result.append("<td>");
			// Strips the result root and its separator to make the link relative to index.html,
			// and turns backslashes into slashes for browsers; a file outside the root keeps its
			// absolute path.
			String relativePath = file.getAbsolutePath().replace(resultRoot.getAbsolutePath() + File.separator, "").replace("\\", "/");
			result.append("<a href=\"").append(relativePath).append("\">");
			result.append(relativePath);
			result.append("</a>");
			result.append("</td>");
			
			//passed
			result.append("<td>");
			result.append(files.get(file).passed());
			result.append("</td>");

			//never passed
			result.append("<td>");
			result.append(files.get(file).neverPassed());
			result.append("</td>");

			//failed
			result.append("<td");
			if (files.get(file).failed() > 0) {
				result.append(" style=\"background: ").append(ResultColors.RED).append("; font-weight:bold;\"");
			}
			result.append(">");
			result.append(files.get(file).failed());
			result.append("</td>");
			
			//exceptions
			result.append("<td");
			if (files.get(file).exceptions() > 0) {
				result.append(" style=\"background: ").append(ResultColors.YELLOW).append("; font-weight:bold;\"");
			}
			result.append(">");
			result.append(files.get(file).exceptions());
			result.append("</td>");
			result.append("</tr>");
			
			
		}
		result.append("</table>");
		
		return result.toString();
	}

	private void sort(List<Object> fileList) {
		Collections.sort(fileList, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				File file1 = (File)o1;
				File file2 = (File)o2;
				IResult result1 = files.get(file1);
				IResult result2 = files.get(file2);
				// Ascending order puts the files with the most failures last; counts of 0 failed
				// and 2 exceptions sort before 1 failed and 0 exceptions.
				if (result1.failed() > result2.failed()) {
					return 1;
				} else if (result1.failed() < result2.failed()) {
					return -1;
				} else {
					if (result1.exceptions() > result2.exceptions()) {
						return 1;
					} else if (result1.exceptions() < result2.exceptions()) {
						return -1;
					} else {
						// File.compareTo compares path names, case-sensitively or not depending on
						// the platform.
						return file1.compareTo(file2);
					}
				}
			}

		});

	}
	
}
