// Stand-in (stubs/) for the development lines of the Jazz team repository: a team's iterations, one current.
package com.ibm.team.standin;

import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.repository.common.UUID;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes here skip the Jazz client's working-copy check, which throws on an immutable item.
 */
class DevelopmentLine extends Item implements IDevelopmentLine {

	List<UUID> iterations = new ArrayList<UUID>();
	UUID currentIteration;

	@Override
	public IIterationHandle[] getIterations() {
		IIterationHandle[] handles = new IIterationHandle[iterations.size()];
		for (int i = 0; i < handles.length; i++) {
			handles[i] = handle(iterations.get(i));
		}
		return handles;
	}

	@Override
	public void addIteration(IIterationHandle iteration) {
		iterations.add(iteration.getItemId());
	}

	@Override
	public void setCurrentIteration(IIterationHandle iteration) {
		currentIteration = id(iteration);
	}
}
