// Stand-in (stubs/) for ITeamAreaWorkingCopy of the Jazz team repository client: edits a team's members.
package com.ibm.team.process.client.workingcopies;

import com.ibm.team.process.common.IRole;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ITeamAreaWorkingCopy {

	public void addMembers(IContributorHandle[] members);

	public void removeMembers(IContributorHandle[] members);

	public void setRoleCast(IContributorHandle member, IRole[] roles);

	public void save(IProgressMonitor monitor) throws TeamRepositoryException;
}
