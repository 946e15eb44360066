/*
 * Sets publish to true only when some argument exactly equals "publish", case-sensitively.
 */
package ca.cyrovio.cpsc.ase.dualityBuild;

public class Config {
	public final boolean publish;
	
	public Config(String[] args) {
		boolean publish = false;
		for (String str : args) {
			if (str.equals("publish")) {
				publish = true;
			}
		}
		this.publish = publish;
	}
}
