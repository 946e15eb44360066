package ca.cyrovio.jazzconnect.internal;

import ca.cyrovio.jazzconnect.IJazzConnection;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Internal connection interface for opening a connection to RTC via JFS, as
 * well as logging out from it.
 * 
 * 
 */
public interface IJazzConnectionInternal extends IJazzConnection {
	/**
	 * Login to RTC. There should only be one ITeamRepository per client login.
	 * 
	 * @return an instance of the logged on repository
	 * @throws TeamRepositoryException
	 */
	public ITeamRepository login(final String repositoryURI, final String username, final String password, final IProgressMonitor monitor) throws TeamRepositoryException;

	/**
	 * Returns the ITeamRepository connection if it exists. Exceptions will be
	 * thrown if there is no connection.
	 * 
	 * @return The ITeamRepository connection.
	 * @throws TeamRepositoryException
	 */
	public ITeamRepository getRepositoryConnection() throws TeamRepositoryException;
}
