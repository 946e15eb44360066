/*
 * The final step Builder runs after packaging, only when publishing is enabled.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface IPublisher {
	public void publish();
}
