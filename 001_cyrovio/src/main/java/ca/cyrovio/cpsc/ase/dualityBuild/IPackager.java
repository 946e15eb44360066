/*
 * A packaging step that Builder runs after the second compile pass.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface IPackager {
	public void pack();
}
