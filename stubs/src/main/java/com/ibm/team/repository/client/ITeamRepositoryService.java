// Stand-in (stubs/) for ITeamRepositoryService of the Jazz team repository client.
package com.ibm.team.repository.client;

public interface ITeamRepositoryService {

	/** A new connection to the repository at the URI; nothing is contacted before login. */
	public ITeamRepository getTeamRepository(String repositoryURI);
}
