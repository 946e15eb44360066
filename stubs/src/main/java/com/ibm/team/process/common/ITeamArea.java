// Stand-in (stubs/) for ITeamArea of the Jazz team repository client.
package com.ibm.team.process.common;

import com.ibm.team.repository.common.IContributorHandle;

public interface ITeamArea extends IProcessArea, ITeamAreaHandle {

	public IContributorHandle[] getMembers();
}
