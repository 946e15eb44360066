/*
 * Drives Main.main in-process with command-line style arguments against the definitions under the
 * runner test resources. It captures stdout and whatever main throws, then checks the printed
 * counts and the background colours of the written result pages. Other tests exercise single
 * parts: the XML round trip of a cell, the splitting of a do-with block, the history directory and
 * a run in a separate JVM. The TemporaryFolder rule gives each test fresh output directories.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.tests;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.AcceptanceTestRunner;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.Main;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.Manager;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.GreenPepperRunnerActionResultTable;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.HTMLDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableCell;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TableRow;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml.Converter;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.ExceptionInTest;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.FailedTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the acceptance test runner as from the command line, on the definitions in
 * src/test/resources/runner.
 */
public class MainTests {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds what the last main call printed; it is set in finally, so it is filled even when main
	 * throws.
	 */
	String out;

	static String root() throws Exception {
		// File(URI) accepts only file: URIs, so this needs the resources to lie in a directory on
		// the classpath.
		return new File(MainTests.class.getResource("/runner").toURI()).getPath();
	}

	/**
	 * Calls Main.main and keeps what it printed. Returns what it threw, or null.
	 */
	Exception main(String... args) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is restored in finally, so later tests print normally even when main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			Main.main(args);
			return null;
		} catch (Exception e) {
			// Only Exception is caught, so an Error thrown inside main still propagates.
			return e;
		} finally {
			System.setOut(stdout);
			out = buffer.toString();
		}
	}

	/**
	 * The background colours of a result page, in order.
	 */
	static String colors(File result) throws Exception {
		List<String> colors = new ArrayList<String>();
		// The regex needs "background:" followed directly by optional whitespace and a '#' colour,
		// so a "background-color:" style is not counted.
		Matcher m = Pattern.compile("background:\\s*(#\\w+)").matcher(FileUtils.readAll(result));
		while (m.find()) {
			colors.add(m.group(1));
		}
		return colors.toString();
	}

	@Test
	public void fitRunMergesResultsAndFails() throws Exception {
		File result = new File(tmp.getRoot(), "sums.html");
		// The sums definition has one failing row, so main throws FailedTest. The colours list
		// rows in page order, and the second row is red.
		Assert.assertTrue(main("-fit", root(), "/fit/sums.html", result.getPath()) instanceof FailedTest);
		Assert.assertTrue(out, out.contains("Passed: 3 Failed: 1 Exceptions: 0 Never Passed: 0"));
		Assert.assertEquals("[#AAFFAA, #FFAAAA, #AAFFAA, #AAFFAA]", colors(result));
		Assert.assertTrue(FileUtils.readAll(result).contains("<td>check count 2</td>"));
	}

	@Test
	public void cellsSpanningLinesAreReadOnce() throws Exception {
		File defs = tmp.newFolder("defs");
		File result = new File(tmp.getRoot(), "sums.html");
		String sums = FileUtils.readAll(new File(root(), "fit/sums.html"));
		// Spreads a cell's tag and content over three lines. The colours must match the
		// single-line run, so such a cell is neither dropped nor read twice.
		FileUtils.write(sums.replace("<td>3</td>", "<td\nalign=\"right\">\n3</td>"), new File(defs, "sums.html"));
		Assert.assertTrue(main("-fit", defs.getPath(), "/sums.html", result.getPath()) instanceof FailedTest);
		Assert.assertEquals("[#AAFFAA, #FFAAAA, #AAFFAA, #AAFFAA]", colors(result));
	}

	@Test
	public void cellWithACommentReadsBackFromItsMarkup() throws Exception {
		TableCell cell = new TableRow("<td>3<!-- sum --></td>").getCell(0);
		// The cell's markup, including its HTML comment, goes back through the XStream converter
		// and must equal the original cell.
		Assert.assertEquals(cell, Converter.fromXml(cell.toString()));
	}

	@Test
	public void greenPepperRunMarksRuleForAndDoWithRows() throws Exception {
		File result = new File(tmp.getRoot(), "greenPepper.html");
		Assert.assertTrue(main(root(), "/greenPepper.html", result.getPath()) instanceof FailedTest);
		Assert.assertTrue(out, out.contains("Passed: 2 Failed: 2 Exceptions: 2 Never Passed: 0"));
		// Two cells of each result colour, matching the 2 passed, 2 failed and 2 exceptions
		// printed, followed by a final #FFFFFF.
		Assert.assertEquals("[#AAFFAA, #FFAAAA, #FFFFAA, #AAFFAA, #FFAAAA, #FFFFAA, #FFFFFF]", colors(result));
		String html = FileUtils.readAll(result);
		Assert.assertTrue(html, html.contains("<td>check count 1</td>") && html.contains("<td>add 1</td>")
				&& html.contains("cellspacing=\"0\">\n<tr><td>End</td>"));
	}

	@Test
	public void doWithActionStartingAPieceIsANewTable() throws Exception {
		// Index 1 is the page's second TestObject. In it, row 3 reads "End" and starts a new
		// table, while row 2 does not.
		TestObject doWith = new HTMLDoc(FileUtils.readAll(new File(root(), "greenPepper.html"))).testObjects().get(1);
		GreenPepperRunnerActionResultTable table = new GreenPepperRunnerActionResultTable(doWith);
		Assert.assertEquals("End", table.getUserStory(3));
		Assert.assertTrue(table.isNewTable(3) && !table.isNewTable(2));
	}

	@Test
	public void directoryRunMirrorsPathsAndWritesIndex() throws Exception {
		File results = tmp.newFolder("results");
		// A directory given as the definition runs every file under it. Results mirror the
		// relative paths, and index.html links each result by its '/'-separated path.
		Assert.assertTrue(main("-fit", root(), "/fit", results.getPath()) instanceof FailedTest);
		Assert.assertTrue(new File(results, "sums.html").isFile());
		Assert.assertTrue(new File(results, "more/multiModal.html").isFile());
		String index = FileUtils.readAll(new File(results, "index.html"));
		Assert.assertTrue(index, index.contains("<a href=\"more/multiModal.html\">") && index.contains("<a href=\"sums.html\">"));
	}

	@Test
	public void multiModalMergesOneBlockPerFixture() throws Exception {
		File result = new File(tmp.getRoot(), "multiModal.html");
		Assert.assertTrue(main("-fit", root(), "/fit/more/multiModal.html", result.getPath()) instanceof FailedTest);
		// The merged header row must show the Sum and WrongSum fixture names side by side in one
		// block.
		Assert.assertTrue(FileUtils.readAll(result).contains("tests.Sum</td><td colspan=\"1\">ca.cyrovio.cpsc.ebe.fitClipseRunner.tests.WrongSum</td>"));
		Assert.assertEquals("[#AAFFAA, #FFAAAA, #AAFFAA, #AAFFAA]", colors(result));
	}

	@Test
	public void historyMarksFailuresThatNeverPassed() throws Exception {
		File history = tmp.newFolder("history");
		File result = new File(tmp.getRoot(), "sums.html");
		// Two runs write to the same history directory. With history given, main returns null on
		// both runs. The second run counts the failing row as never passed (0 failed, 1 never
		// passed) and colours it #FFAA00.
		for (int run = 0; run < 2; run++) {
			Assert.assertNull(main("-fit", root(), "/fit/sums.html", result.getPath(), history.getPath()));
		}
		Assert.assertTrue(out, out.contains("Passed: 3 Failed: 0 Exceptions: 0 Never Passed: 1"));
		Assert.assertEquals("[#AAFFAA, #FFAA00, #AAFFAA, #AAFFAA]", colors(result));
		// Each run leaves one file under the test's id, "fit/sums.html", the '/'-separated path
		// below the root.
		Assert.assertEquals(2, new File(history, "fit/sums.html").list().length);
		Manager manager = new Manager(history);
		manager.getHistory("fit/sums.html");
		Assert.assertEquals(2, manager.getHistory("fit/sums.html").size());
	}

	@Test
	public void historyKeepsAFailureAfterAPassRed() throws Exception {
		File defs = tmp.newFolder("defs");
		File history = tmp.newFolder("history");
		File result = new File(tmp.getRoot(), "sums.html");
		String sums = FileUtils.readAll(new File(root(), "fit/sums.html"));
		// The first run, with 5 changed to 4, must pass, so the history holds a pass. The second
		// run restores the failing row, which must show plain red #FFAAAA rather than never
		// passed, and main throws FailedTest.
		FileUtils.write(sums.replace("<td>5</td>", "<td>4</td>"), new File(defs, "sums.html"));
		Assert.assertNull(main("-fit", defs.getPath(), "/sums.html", result.getPath(), history.getPath()));
		FileUtils.write(sums, new File(defs, "sums.html"));
		Assert.assertTrue(main("-fit", defs.getPath(), "/sums.html", result.getPath(), history.getPath()) instanceof FailedTest);
		Assert.assertEquals("[#AAFFAA, #FFAAAA, #AAFFAA, #AAFFAA]", colors(result));
	}

	@Test
	public void thrownExceptionsAreCountedWhenNothingFailed() throws Exception {
		File result = new File(tmp.getRoot(), "exceptions.html");
		// Two exceptions and no failure make main throw ExceptionInTest rather than FailedTest.
		Assert.assertTrue(main("-fit", root(), "/exceptions.html", result.getPath()) instanceof ExceptionInTest);
		Assert.assertTrue(out, out.contains("Passed: 1 Failed: 0 Exceptions: 2 Never Passed: 0"));
		Assert.assertEquals("[#FFFFAA, #AAFFAA, #FFFFAA]", colors(result));
	}

	@Test
	public void tooFewArgumentsPrintUsage() {
		// A lone "-fit" is too few arguments: main prints the usage text and returns without
		// throwing.
		Assert.assertNull(main("-fit"));
		Assert.assertTrue(out.startsWith("Arguments: [-fit] <test definition root directory>"));
	}

	@Test(timeout = 60000)
	public void separateJvmRunWritesResults() throws Exception {
		// Runs fit.FileRunner in a child JVM on this test's classpath; the 60-second timeout turns
		// a hang into a failure.
		AcceptanceTestRunner runner = new AcceptanceTestRunner("fit.FileRunner");
		runner.addToClassPath(System.getProperty("java.class.path"));
		File definition = new File(tmp.getRoot(), "sums.html");
		File result = new File(tmp.getRoot(), "result.html");
		// The fixture prints more than a pipe holds.
		String sums = FileUtils.readAll(new File(root(), "fit/sums.html"));
		// Adds a print row that repeats the count 99999 times, so the child writes more than a
		// pipe buffer holds and the run must still finish.
		FileUtils.write(sums.replace("<tr><td>check", "<tr><td>print</td><td>99999</td></tr><tr><td>check"), definition);
		PrintStream stderr = System.err;
		// stderr is sent to a discarded buffer for the run and restored in finally.
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		try {
			runner.run(definition, result);
		} finally {
			System.setErr(stderr);
		}
		// The result page must carry the failing cell, which shows that the child ran to the end
		// of the definition.
		Assert.assertTrue(FileUtils.readAll(result).contains("<td class=\"fail\">5 "));
	}
}
