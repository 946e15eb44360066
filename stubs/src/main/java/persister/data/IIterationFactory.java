// Stand-in for the planner host's iteration factory type.
package persister.data;

public interface IIterationFactory {
	public Iteration createIteration();
}
