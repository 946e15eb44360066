// Stand-in for the planner host's iteration factory.
package persister.data.impl;

import persister.data.IIterationFactory;
import persister.data.Iteration;

public class IterationFactory implements IIterationFactory {
	public Iteration createIteration() {
		return new Iteration();
	}
}
