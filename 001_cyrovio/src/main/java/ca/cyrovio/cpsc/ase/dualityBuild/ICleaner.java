/*
 * Declares no methods, and Builder keeps no list of this type.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public interface ICleaner {

}
