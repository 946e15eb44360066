/*
 * Builder runs this step first, and only when publishing is enabled.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface IDependencyUpdater {
	public void update();
}
