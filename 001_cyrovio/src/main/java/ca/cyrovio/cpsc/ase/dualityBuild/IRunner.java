/*
 * Builder runs this step after instrumenting and before any instrumenter reports.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface IRunner {
	public void run();
}
