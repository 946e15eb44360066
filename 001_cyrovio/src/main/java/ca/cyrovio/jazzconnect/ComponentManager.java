package ca.cyrovio.jazzconnect;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzConnection;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;
import ca.cyrovio.jazzconnect.internal.QueryBuilder;
import ca.cyrovio.jazzconnect.internal.ServiceLookup;

import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The ComponentManager class is where clients can obtain a JazzUtilities object
 * in order to really get anything as a client. The constructor creates an
 * IJazzConnection object in order to make any JazzUtilities object possible,
 * and provides a login if necessary. Users of this class should call logout()
 * on the IJazzConnection to log out of the connection.
 * 
 * @see IJazzConnection
 * @see IJazzUtilities
 * 
 * 
 */
public class ComponentManager {
	private String repository;
	private String username;
	private String password;
	private String projectArea;
	private String teamArea;
	private IProgressMonitor monitor;

	private IJazzConnectionInternal connection;
	private JazzUtilities util;
	private ServiceLookup lookup;
	private IQueryBuilder qBuilder;

	private Logger log;

	/**
	 * A limited constructor that provide the basic utility of attempting to log
	 * in to repository.
	 * 
	 * @param repository
	 *            The path to the intended repository.
	 * @param username
	 *            The username used to log in.
	 * @param password
	 *            The password associated to the username.
	 */
	public ComponentManager(String repository, String username, String password) {
		this.repository = repository;
		this.username = username;
		this.password = password;
		// The logger is named after the runtime class, so a subclass logs under its own name.
		log = Logger.getLogger(this.getClass().getName());
		// This form sets no project area, team area or monitor, so login passes a null monitor and
		// no query builder is ever built.
		login();
	}

	/**
	 * A more comprehensive constructor for an attempted connection to the
	 * repository with log in, and setup of JazzUtilities.
	 * 
	 * @param repository
	 *            The path to the intended repository.
	 * @param username
	 *            The username used to log in.
	 * @param password
	 *            The password associated to the username.
	 * @param projectArea
	 *            The full name of the project area the user will work in.
	 * @param teamArea
	 *            The fullName of the team area the user will work in.
	 * @param monitor
	 *            The user feedback object that can be cancelled by user.
	 */
	public ComponentManager(String repository, String username,
			String password, String projectArea, String teamArea,
			IProgressMonitor monitor) {
		this.repository = repository;
		this.username = username;
		this.password = password;
		this.projectArea = projectArea;
		this.teamArea = teamArea;
		this.monitor = monitor;
		log = Logger.getLogger(this.getClass().getName());
		setup();
	}

	/**
	 * Returns the JazzConnection for the ComponentManager.
	 * 
	 * @return The JazzConnection if it exists.
	 * @throws TeamRepositoryException
	 *             If JazzConnection does not exist.
	 */
	public IJazzConnection getJazzConnection() throws TeamRepositoryException {
		// Both login paths set connection to null on any failure, so this throws exactly when
		// login or setup failed.
		if (connection == null) {
			throw new TeamRepositoryException(
					"Necessary Jazz Connection Not Found");
		} else {
			return connection;
		}
	}

	/**
	 * Returns the JazzUtilities for any client utility needs.
	 * 
	 * @return The IJazzUtilities for any request.
	 * @throws TeamRepositoryException
	 */
	public IJazzUtilities getJazzUtilities() throws TeamRepositoryException {
		if (util == null) {
			throw new TeamRepositoryException(
					"Necessary Jazz Connection Not Found");
		} else {
			return util;
		}
	}

	/**
	 * Returns the JazzUtilities for any administrative use.
	 * 
	 * @return The IJazzManagement for administrative requests.
	 * @throws TeamRepositoryException
	 */
	public IJazzManagement getJazzManagement() throws TeamRepositoryException {
		if (util == null) {
			throw new TeamRepositoryException(
					"Necessary Jazz Connection Not Found");
		} else {
			return util;
		}
	}

	/**
	 * Returns the IQueryBuilder object if it exists.
	 * 
	 * @return The IQueryBuilder object if it exists.
	 * @throws TeamRepositoryException
	 */
	public IQueryBuilder getQueryBuilder() throws TeamRepositoryException {
		if (qBuilder == null) {
			throw new TeamRepositoryException(
					"Necessary Jazz Connection Not Found");
		} else {
			return qBuilder;
		}
	}

	private void login() {
		this.connection = new JazzConnection();
		try {
			connection.login(this.repository, this.username, this.password,
					this.monitor);
			this.util = new JazzUtilities(connection, null);
		} catch (Exception e) {
			// JazzConnection.logout acts only while the repository is still logged in, so this can
			// run whichever step failed.
			connection.logout();
			connection = null;
			log.severe(e.getMessage());
		}
	}

	/**
	 * The order matters: the QueryBuilder takes util.getProjectArea(), so the project area must be
	 * fetched first. The lookup needs the logged-in connection.
	 */
	private void setup() {
		this.connection = new JazzConnection();

		try {
			connection.login(this.repository, this.username, this.password,
					this.monitor);
			this.util = new JazzUtilities(connection, null);
			// The boolean results of both fetches are not checked. Only an exception stops setup.
			util.fetchProjectArea(projectArea);
			util.fetchTeamArea(teamArea);
			lookup = new ServiceLookup(connection);
			qBuilder = new QueryBuilder(util.getProjectArea(), lookup, monitor);
		} catch (Exception e) {
			connection.logout();
			connection = null;
			util = null;
			projectArea = null;
			teamArea = null;
			qBuilder = null;
			log.severe(e.getMessage());
		}
	}
}
