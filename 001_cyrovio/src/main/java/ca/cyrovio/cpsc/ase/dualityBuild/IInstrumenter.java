/*
 * Builder calls instrument after compiling and calls report after the runners, in reverse order.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface IInstrumenter {
	public void instrument();
	
	public void report();
}
