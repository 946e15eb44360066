/*
 * Holds build steps in one list per kind and runs them as a fixed pipeline: an optional dependency
 * update, compile, instrument, run, instrumentation reports, compile again, package, and an
 * optional publish. Within each stage, steps run in the order they were added; only reports run
 * last-added first. The publish flag is read once from Config at construction.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

import java.util.ArrayList;
import java.util.List;

public class Builder {
	List<ICompiler> compilers = new ArrayList<ICompiler>();
	List<IPackager> packagers = new ArrayList<IPackager>();
	List<IInstrumenter> instrumenters = new ArrayList<IInstrumenter>();
	List<IRunner> runners = new ArrayList<IRunner>();
	List<IDependencyUpdater> updaters = new ArrayList<IDependencyUpdater>();
	List<IPublisher> publishers = new ArrayList<IPublisher>();
	/**
	 * Gates both the dependency-update stage and the publish stage; it cannot change after
	 * construction.
	 */
	boolean publish;

	public Builder(Config config) {
		publish = config.publish;
	}

	public boolean addCompiler(ICompiler e) {
		return compilers.add(e);
	}

	public boolean addPublisher(IPublisher e) {
		return publishers.add(e);
	}

	public boolean addPackager(IPackager e) {
		return packagers.add(e);
	}

	public boolean addInstrumenter(IInstrumenter e) {
		return instrumenters.add(e);
	}

	public boolean addRunner(IRunner e) {
		return runners.add(e);
	}

	public boolean addUpdater(IDependencyUpdater e) {
		return updaters.add(e);
	}

	/**
	 * An exception from any step propagates out and skips every later stage; when publish is
	 * false, updaters and publishers are never called.
	 */
	public void build() {
		if (publish) {
			updateDependencies();
		}
		compileSource();
		instrumentClassFiles();
		runTesting();
		reportOnInstramentation();
		// Every compiler runs a second time here, after the reports, so packaging follows this
		// second pass.
		compileSource();
		pack();
		if (publish) {
			publish();
		}
	}

	private void updateDependencies() {
		for (IDependencyUpdater updater : updaters) {
			updater.update();
		}
	}

	/**
	 * For instrumenters A, B and C added in that order, reports run C, B, A; an empty list skips
	 * the loop.
	 */
	private void reportOnInstramentation() {
		// Report in the reverse order of instrumentation
		for (int i = instrumenters.size() - 1; i >= 0; i--) {
			instrumenters.get(i).report();
		}
	}

	private void pack() {
		for (IPackager packager : packagers) {
			packager.pack();
		}
	}

	private void publish() {
		for (IPublisher publisher : publishers) {
			publisher.publish();
		}
	}

	private void runTesting() {
		for (IRunner runner : runners) {
			runner.run();
		}
	}

	private void instrumentClassFiles() {
		for (IInstrumenter instrumenter : instrumenters) {
			instrumenter.instrument();
		}
	}

	private void compileSource() {
		for (ICompiler compiler : compilers) {
			compiler.compile();
		}

	}
}
