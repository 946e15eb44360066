/*
 * JazzConnection whose getRepositoryConnection returns a new JazzMock on every call, so tests can
 * run utilities against that mock repository instead of a logged-in one.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazz.failuregenerator.JazzMock;
import ca.cyrovio.jazzconnect.internal.JazzConnection;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;

public class JazzConnectionMock extends JazzConnection {

	@Override
	public ITeamRepository getRepositoryConnection()
			throws TeamRepositoryException {
		return new JazzMock();
	}

}
