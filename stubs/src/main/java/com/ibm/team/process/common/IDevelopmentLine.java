// Stand-in (stubs/) for IDevelopmentLine of the Jazz team repository client: a team area's line of iterations,
// one of them current.
package com.ibm.team.process.common;

public interface IDevelopmentLine extends IProcessItem, IDevelopmentLineHandle {

	public IIterationHandle[] getIterations();

	public void addIteration(IIterationHandle iteration);

	public void setCurrentIteration(IIterationHandle iteration);
}
