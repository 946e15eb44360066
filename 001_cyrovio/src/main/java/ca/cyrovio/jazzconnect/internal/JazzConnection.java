package ca.cyrovio.jazzconnect.internal;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.ITeamRepositoryService;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The JazzConnection class implements the IJazzConnection interface to allow
 * fors simple log off options. It also implements any other necessary methods
 * for internal purposes. The one instance of a JazzConnection object is used
 * by the implementation JazzUtilities object. Logging off will disconnect the
 * necessary connections.
 * 
 * 
 */

public class JazzConnection implements IJazzConnectionInternal {

	private ITeamRepository repository;
	private IProgressMonitor monitor;
	private volatile TeamRepositoryException loginFailure;

	/**
	 * Login to Jazz server.
	 */
	@Override
	public ITeamRepository login(final String repositoryURI, final String username, final String password, final IProgressMonitor mon)
	throws TeamRepositoryException {
		TeamPlatform.startup();
		ITeamRepositoryService svc = TeamPlatform.getTeamRepositoryService();
		this.repository = svc.getTeamRepository(repositoryURI);
		this.monitor = mon;
		this.loginFailure = null;
		// Every challenge is answered with the credentials given to this call.
		repository.registerLoginHandler(new ITeamRepository.ILoginHandler() {
			public ITeamRepository.ILoginHandler.ILoginInfo challenge(ITeamRepository repository) {
				return new LoginInfo(username, password);
			}
		});

		// Login runs on its own thread so the caller can stop waiting after 30 seconds.
		Thread loginThread = new Thread() {
			@Override
			public void run() {
				try {
					repository.login(monitor);
				} catch (TeamRepositoryException e) {
					// Kept for the caller, which throws it after the wait. The wait loop still
					// polls until the timeout.
					loginFailure = e;
				}
			}
		};

		long startTime = System.currentTimeMillis();
		loginThread.start();
		// Wait up to 30 seconds for the login thread to succeed
		while (System.currentTimeMillis() - startTime < 30000 && !isLoggedIn()) {

		}
		// After the timeout the thread is interrupted. A failed login is thrown; a login still
		// running returns a repository not logged in, so callers must check isLoggedIn.
		if (!isLoggedIn()) {
			loginThread.interrupt();
		}
		if (loginFailure != null) {
			throw loginFailure;
		}

		assert repository != null : "Cannot login to repository!";
		return repository;

	}

	/**
	 * Closes remote repository connection. Called only after you are done with
	 * the connection.
	 */
	@Override
	public void logout() {
		if ((this.repository != null) && this.repository.loggedIn()) {
			this.repository.logout();
			// The field is cleared only when a logged-in session was closed. Otherwise it is left
			// as it was.
			this.repository = null;
		}
	}

	/**
	 * Returns the logged in status of the connection object.
	 */
	@Override
	public boolean isLoggedIn() {
		if ((this.repository != null) && this.repository.loggedIn()) {
			return true;
		}
		return false;
	}

	@Override
	public ITeamRepository getRepositoryConnection() throws TeamRepositoryException {
		if ((this.repository != null) && this.isLoggedIn()) {
			return this.repository;
		} else {
			throw new TeamRepositoryException("No connection available");
		}
	}
}
