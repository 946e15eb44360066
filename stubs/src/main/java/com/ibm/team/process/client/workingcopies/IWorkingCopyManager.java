// Stand-in (stubs/) for IWorkingCopyManager of the Jazz team repository client's process service.
package com.ibm.team.process.client.workingcopies;

import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.repository.common.TeamRepositoryException;

public interface IWorkingCopyManager {

	/** A working copy of the area as the repository holds it now (an ITeamAreaWorkingCopy for a team area). */
	public Object createPrivateWorkingCopy(IProcessArea processArea) throws TeamRepositoryException;
}
