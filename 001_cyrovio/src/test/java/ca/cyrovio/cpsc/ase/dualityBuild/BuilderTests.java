/*
 * Checks the order in which Builder calls its registered steps. Two Step objects, A and B, are
 * each registered for all six step kinds and append every call to a shared log. The expected lists
 * pin the sequence for a plain build and for one given "publish".
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class BuilderTests {

	/**
	 * JUnit makes a new BuilderTests for each test method, so every test starts with an empty log.
	 */
	List<String> log = new ArrayList<String>();

	/**
	 * Registers itself for every step and writes each call to the log.
	 */
	class Step implements ICompiler, IInstrumenter, IRunner, IPackager, IPublisher, IDependencyUpdater {
		String name;

		Step(String name) {
			this.name = name;
		}

		public void compile() {
			log.add("compile " + name);
		}

		public void instrument() {
			log.add("instrument " + name);
		}

		public void report() {
			log.add("report " + name);
		}

		public void run() {
			log.add("run " + name);
		}

		public void pack() {
			log.add("pack " + name);
		}

		public void publish() {
			log.add("publish " + name);
		}

		public void update() {
			log.add("update " + name);
		}
	}

	private Builder builder(String... args) {
		Builder builder = new Builder(new Config(args));
		for (String name : new String[] { "A", "B" }) {
			Step step = new Step(name);
			builder.addCompiler(step);
			builder.addInstrumenter(step);
			builder.addRunner(step);
			builder.addPackager(step);
			builder.addPublisher(step);
			builder.addUpdater(step);
		}
		return builder;
	}

	@Test
	public void buildRunsStepsInOrderAndReportsInReverse() {
		// With "Publish" and "other" as arguments, the expected log has no update or publish
		// entries. It holds compile, instrument and run, then report in reverse order (B before
		// A), then compile again and pack.
		builder("Publish", "other").build();
		Assert.assertEquals(Arrays.asList("compile A", "compile B", "instrument A", "instrument B", "run A", "run B",
				"report B", "report A", "compile A", "compile B", "pack A", "pack B"), log);
	}

	@Test
	public void publishUpdatesFirstAndPublishesLast() {
		builder("publish").build();
		// The 16 entries are 12 from a build without publishing, plus two updates at the front and
		// two publishes at the end.
		Assert.assertEquals(16, log.size());
		Assert.assertEquals(Arrays.asList("update A", "update B"), log.subList(0, 2));
		Assert.assertEquals(Arrays.asList("publish A", "publish B"), log.subList(14, 16));
	}
}
