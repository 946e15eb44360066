/*
 * A compile step; Builder calls every registered one twice per build.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface ICompiler {
	public void compile();
}
