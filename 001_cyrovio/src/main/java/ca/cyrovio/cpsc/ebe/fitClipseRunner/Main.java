package ca.cyrovio.cpsc.ebe.fitClipseRunner;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.HTMLResultDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.IResult;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.IndexPage;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.Manager;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history.ResultSet;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult.HTMLRunnerResultsDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.testDefinition.HTMLTestDefDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.ExceptionInTest;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.exceptions.FailedTest;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * This class coordinates the running of tests and handles the interaction with the various components.
 * 
 * This class can run from the command line or from other java code.
 * 
 */
public class Main {

	/**
	 * Runs all tests found under the given test definition path and writes their results. The arguments are described
	 * by printUsage. The history root, if given, is used to mark failures that have never passed before.
	 * 
	 * Throws FailedTest if any test failed, otherwise ExceptionInTest if any test raised an exception.
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws IOException, InterruptedException, FailedTest, ExceptionInTest, Exception {
		if (args.length >= 3 && (args.length >= 4 || !args[0].matches("-.*"))) {
			String mainClass;
			int i;
			// A leading "-" flag shifts the positional arguments by one. "-fit" selects
			// fit.FileRunner, and any other flag selects GreenPepper.
			if (args.length >= 3 && args[0].matches("-.*")) {
				i = 1;
				if (args[0].equals("-fit")) {
					mainClass = "fit.FileRunner";
				} else {
					mainClass = "com.greenpepper.runner.Main";
				}
			} else {
				i = 0;
				mainClass = "com.greenpepper.runner.Main";
			}
			File testRoot = new File(args[i]).getAbsoluteFile();
			// Plain concatenation with no separator added, so the path from root must start with a
			// separator.
			File test = new File(testRoot.getAbsolutePath() + args[i + 1]).getAbsoluteFile();

			String result = args[i + 2];

			File historyRoot = null;

			// The history root is the fourth positional argument: four arguments with no flag, or
			// five in total.
			if ((args.length == 4 && !args[0].matches("-.*")) || (args.length == 5)) {
				historyRoot = new File(args[i + 3]).getAbsoluteFile();
			}

			System.out.println("Loading all tests under " + test.getAbsolutePath());
			List<File> tests = FileUtils.getAllFiles(test);

			ResultSet results = new ResultSet();

			Map<File, IResult> resultFiles = new HashMap<File, IResult>();

			File resultDir = new File(result).getAbsoluteFile();

			String resultPath;
			File resultFile;
			for (File testFile : tests) {

				System.out.println("Running " + testFile.getName());

				// For a directory, each result mirrors its test file's path under the result
				// directory. For a single test, the result argument is the output file itself.
				if (test.isDirectory()) {
					resultPath = testFile.getAbsolutePath().replace(test.getAbsolutePath(), resultDir.getAbsolutePath());
				} else {
					resultPath = resultDir.getAbsolutePath();
				}
				resultFile = new File(resultPath);
				IResult doc = run(mainClass, testRoot, testFile, resultFile, historyRoot);
				resultFiles.put(resultFile, doc);
				results.add(doc);
			}

			// The index is written only when results went into a directory.
			if (resultDir.isDirectory()) {
				IndexPage index = new IndexPage(resultDir, resultFiles);
				index.save();
			}

			System.out.println();
			System.out.println("Totaled Results: \n\tPassed: " + results.passed() + " Failed: " + results.failed() + " Exceptions: "
					+ results.exceptions() + " Never Passed: " + results.neverPassed());

			// Failures take precedence, so ExceptionInTest is thrown only when nothing failed.
			if (results.failed() > 0) {
				throw new FailedTest();
			}

			if (results.exceptions() > 0) {
				throw new ExceptionInTest();
			}
		} else {
			printUsage();
		}
	}

	private static String randomString() {
		Random rand = new Random(System.currentTimeMillis());
		byte[] array = new byte[30];
		rand.nextBytes(array);
		return String.valueOf(array);
	}

	private static File randomNonExistantFile(String prefix) {
		File temp = new File(prefix + randomString()).getAbsoluteFile();

		while (temp.exists()) {
			temp = new File(randomString()).getAbsoluteFile();
		}
		return temp;
	}

	public static HTMLResultDoc run(String main, File testRoot, File test, File result, File historyRoot) throws IOException,
			InterruptedException, Exception {
		HTMLRunnerResultsDoc runnerResult = null;
		// If runFile throws, runnerResult stays null and there is nothing to delete. Otherwise the
		// runner output directory is removed even if a later step fails.
		try {
			runnerResult = runFile(main, testRoot, test);
		} finally {
			if (runnerResult != null)
				FileUtils.deleteDirectory(runnerResult.dir());
		}

		HTMLResultDoc resultDoc = new HTMLResultDoc(HTMLResultDoc.generateID(testRoot, test), runnerResult.toString(), runnerResult
				.start(), runnerResult.end());

		if (historyRoot != null) {
			Manager manager = new Manager(historyRoot);
			try {
				manager.addToHistory(resultDoc);
			} catch (Exception e) {
				System.out.println();
				System.out.println(resultDoc.toString());
				throw e;
			}
		}

		// The result is saved only after the history update succeeds.
		resultDoc.save(result);
		return resultDoc;
	}

	public static HTMLRunnerResultsDoc runFile(String main, File testRoot, File test) throws Exception {
		// definitionDir receives the definition as split by saveForRun and is deleted here.
		// outputDir receives one output per file under the same name; it is returned to the
		// caller, and run deletes it.
		File definitionDir = randomNonExistantFile("");
		File outputDir = randomNonExistantFile("");
		outputDir.mkdir();
		try {

			HTMLTestDefDoc doc = new HTMLTestDefDoc(test);

			List<File> files = doc.saveForRun(definitionDir);

			AcceptanceTestRunner runner = new AcceptanceTestRunner(main);

			//ensure same java classpath is used.
			runner.addToClassPath(System.getProperty("java.class.path"));

			// Start and end span all files of this test, not each file.
			Timestamp start = new Timestamp(System.currentTimeMillis());
			for (File file : files) {
				runner.runInProcess(file, new File(outputDir.getAbsolutePath() + File.separator + file.getName()));
			}
			Timestamp end = new Timestamp(System.currentTimeMillis());

			return new HTMLRunnerResultsDoc(outputDir, start, end);

		} catch (Exception e) {
			FileUtils.deleteDirectory(outputDir);
			throw e;
		} finally {
			FileUtils.deleteDirectory(definitionDir);
		}
	}

	static void printUsage() {
		System.out
				.println("Arguments: [-fit] <test definition root directory> <test definition path from root>, <result file>, [<history root>]");
	}
}
