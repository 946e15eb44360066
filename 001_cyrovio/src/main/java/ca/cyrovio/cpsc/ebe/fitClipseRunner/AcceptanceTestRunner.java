package ca.cyrovio.cpsc.ebe.fitClipseRunner;

import ca.cyrovio.cpsc.ase.util.FileUtils;

import fit.FileRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The AcceptanceTestRunner is a wrapper for fit or greenpepper and requires either on to be on the java classpath for proper operation of these tests.
 * 
 */
public class AcceptanceTestRunner {
	/**
	 * Fully qualified name of the entry point; only the exact GreenPepper runner name switches
	 * runInProcess away from fit.
	 */
	String mainClass;

	List<String> classPath;

	public AcceptanceTestRunner(String mainClass) {
		this.mainClass = mainClass;
		this.classPath = new ArrayList<String>();
	}

	/**
	 * Runs the tests in a separate JVM as: java -cp "<entries>" <mainClass> "<definition>"
	 * "<results>". Classpath entries are joined with the platform path separator, and the trailing
	 * separator is then dropped.
	 */
	public void run(File testDefinition, File results) throws IOException, InterruptedException {
		StringBuffer joinedClassPath = new StringBuffer();
		for (String entry : classPath) {
			joinedClassPath.append(entry);
			joinedClassPath.append(File.pathSeparatorChar);
		}
		if (joinedClassPath.length() > 0)
			joinedClassPath.deleteCharAt(joinedClassPath.length() - 1);

		// Each argument is handed over whole: exec(String) splits at spaces and keeps quotes.
		Process process = new ProcessBuilder("java", "-cp", joinedClassPath.toString(), mainClass, testDefinition.getAbsolutePath(),
				results.getAbsolutePath()).redirectErrorStream(true).start();

		BufferedReader reader = null;

		try {
			// The child's output and errors are echoed while it runs, so it never blocks on a full pipe.
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			String s;
			while ((s = reader.readLine()) != null) {
				System.err.println(s);
			}
		} finally {
			reader.close();
		}
		process.waitFor();
	}

	/**
	 * Runs the provided file as acceptance tests without spawning a new JVM.
	 * 
	 * if mainClass is not equal to com.greenpepper.runner.Main then the fitparser will be used with this method.
	 * 
	 * @param testDefinition
	 * @param results
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void runInProcess(File testDefinition, File results) throws IOException, InterruptedException, Exception {
		String[] args = { testDefinition.getAbsolutePath(), results.getAbsolutePath() };

		// Flush so earlier console output appears before anything the runner prints.
		System.out.flush();

		if (mainClass.equals("com.greenpepper.runner.Main")) {
			com.greenpepper.runner.Main.main(args);
		} else {// use default fit main
			FileRunner runner = new FileRunner();
			runner.input = FileUtils.readAll(testDefinition.getAbsoluteFile());
			StringWriter writer = new StringWriter();
			runner.output = new PrintWriter(writer);
			runner.process();
			// The fit output is buffered in memory and written to the results file only after
			// processing completes.
			FileUtils.write(writer.toString(), results.getAbsoluteFile());
		}
		System.out.flush();
	}

	/**
	 * adds the specified entry to the classpath used to store fits and FitNesse jars.
	 * 
	 * @param entry
	 */
	public void addToClassPath(String entry) {
		classPath.add(entry);
	}

	/**
	 * removes all entrys from the classpath
	 */
	public void clearClassPath() {
		classPath.clear();
	}

}
