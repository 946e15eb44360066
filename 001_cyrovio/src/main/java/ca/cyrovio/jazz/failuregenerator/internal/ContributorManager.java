/*
 * Implements IContributorManager with no fields. Every contributor operation, whether fetch, save,
 * delete or details update, throws TeamRepositoryException without reading its arguments.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.client.IContributorManager;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorDetails;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ContributorManager implements IContributorManager{

	public void deleteContributor(IContributorHandle arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public List fetchAllContributors(IProgressMonitor arg0)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Throws for every user id rather than returning null for an unknown one, so a missing user
	 * and a failed lookup look the same to callers.
	 */
	public IContributor fetchContributorByUserId(String arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Throws before saving, so the caller keeps only the contributor object it passed in.
	 */
	public IContributor saveContributor(IContributor arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContributorDetails setContributorDetails(IContributorHandle arg0,
			IContributorDetails arg1, IProgressMonitor arg2)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Returns null, so the manager gives no route back to a repository.
	 */
	public ITeamRepository teamRepository() {
		return null;
	}

}
