// Stand-in (stubs/) for IContributorManager of the Jazz team repository client: the repository's users.
package com.ibm.team.repository.client;

import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IContributorManager {

	public IContributor saveContributor(IContributor contributor, IProgressMonitor monitor) throws TeamRepositoryException;

	/** Throws when no user has this id. */
	public IContributor fetchContributorByUserId(String userId, IProgressMonitor monitor) throws TeamRepositoryException;

	public List fetchAllContributors(IProgressMonitor monitor) throws TeamRepositoryException;
}
