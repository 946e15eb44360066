// Stand-in (stubs/) for the contributor manager of a Jazz team repository connection: the repository's users.
package com.ibm.team.standin;

import com.ibm.team.repository.client.IContributorManager;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

class ContributorManager implements IContributorManager {

	private final TeamRepository repository;

	ContributorManager(TeamRepository repository) {
		this.repository = repository;
	}

	@Override
	public IContributor saveContributor(IContributor contributor, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.share(repository.server().saveContributor((Contributor) contributor));
	}

	@Override
	public IContributor fetchContributorByUserId(String userId, IProgressMonitor monitor) throws TeamRepositoryException {
		Contributor contributor = repository.first(Contributor.class, c -> c.userId.equals(userId));
		if (contributor == null) {
			// An unknown user id throws a plain TeamRepositoryException here, while the real
			// contributor manager throws its ItemNotFoundException subclass.
			throw new TeamRepositoryException("No user with the id " + userId);
		}
		return contributor;
	}

	@Override
	public List fetchAllContributors(IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.find(Contributor.class, c -> true);
	}
}
