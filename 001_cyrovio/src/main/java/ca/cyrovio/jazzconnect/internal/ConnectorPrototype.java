package ca.cyrovio.jazzconnect.internal;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.ITeamRepositoryService;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class demonstrates how to open a connection to RTC via JFS. The user ID
 * and password are hard coded in the class.
 * 
 * @deprecated 
 */
@Deprecated
public class ConnectorPrototype {
	static String REPOSITORY_URI = "http://192.168.86.129:9080/jazz/";
	static String USER_ID = "ADMIN";
	static String PASSWORD = "ADMIN";

	/**
	 * Login to RTC using the hard coded user ID and password; the given
	 * username and password are not used.
	 * 
	 * @return an instance of the logged on repository
	 * @throws TeamRepositoryException
	 * @deprecated
	 * 			use login with different configurations.
	 */
	@Deprecated
	public static ITeamRepository login(final String repository, final String username, final String password) throws TeamRepositoryException {
		ITeamRepository repo = null;

		// The platform must be started before the repository service is obtained.
		TeamPlatform.startup();
		ITeamRepositoryService svc = TeamPlatform.getTeamRepositoryService();
		repo = svc.getTeamRepository(repository);

		// The handler ignores the username and password arguments and always answers with the
		// class constants.
		repo.registerLoginHandler(new ITeamRepository.ILoginHandler() {
			public ITeamRepository.ILoginHandler.ILoginInfo challenge(ITeamRepository repo) {
				return new ITeamRepository.ILoginHandler.ILoginInfo() {
					public String getUserId() {
						return USER_ID;    // return username
					}

					public String getPassword() {
						return PASSWORD;    // return password
					}
				};
			}
		});

		// A NullProgressMonitor gives no progress and cannot be cancelled, so this call blocks
		// until login ends or throws.
		repo.login(new NullProgressMonitor());
		assert repo != null : "Cannot login to repository!";
		return repo;
	}

	/**
	 * Logout from RTC.
	 * @deprecated
	 */
	@Deprecated
	public static void logout(ITeamRepository repo) throws TeamRepositoryException {
		// Logout runs only while logged in, so calling this on a logged-out repository does
		// nothing.
		if (repo.loggedIn()) {
			repo.logout();
		}
	}
}
