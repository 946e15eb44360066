// Stand-in for the planner host's id generator type; the host hands the adapter its implementation.
package persister.util;

public interface IIDGenerator {
	public long getNextID();
}
