package ca.cyrovio.jazzconnect;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The IJazzManagement interface permits clients to do much of administrative
 * modification to the repository, such as adding users, and also setting what
 * areas they need and iterations. Also, within, is the constructor for the
 * basic methods for creating certain basic objects and also the ability to set
 * what area is being used.
 * 
 * 
 */
public interface IJazzManagement {

	/**
	 * Sets the monitor by which progress on operations can be tracked by both
	 * the implementation and the user.
	 * 
	 * @param monitor
	 *            The object that can allow the implementation to offer up
	 *            progress and be cancelled by the user.
	 */
	public void setProgressMonitor(IProgressMonitor monitor);

	/**
	 * Sets the team area that is being used to a team area with the given name
	 * if one exists. The team area, then, is an object which can be obtained
	 * with a call to getTeamArea().
	 * 
	 * @param teamArea
	 *            The full name of the team area that is desired.
	 * @return Whether a team area was found.
	 * @throws TeamRepositoryException
	 */
	public boolean fetchTeamArea(String teamArea) throws TeamRepositoryException;

	/**
	 * Returns the ITeamArea that is currently being used by the implementation,
	 * which would be the singular user-set team area. An exception will be
	 * thrown if there is no team area is the user-set null object.
	 * 
	 * @return The ITeamArea in use.
	 */
	public ITeamArea getTeamArea();

	/**
	 * Sets the team area that is being used to a team area with the given name
	 * if one exists, and then return the requested team. If no team area is
	 * found, then an exception will be thrown.
	 * 
	 * @param teamAreaName
	 *            The full name of the team area that is desired.
	 * @return The requested team area.
	 * @throws TeamRepositoryException
	 */
	public ITeamArea getTeamArea(String teamAreaName)
			throws TeamRepositoryException;

	/**
	 * Sets the project area that is being used to a project area with the given
	 * name if one exists. The project area, then, is an object which can be
	 * obtained with a call to getProjectArea().
	 * 
	 * @param projectAreaName
	 *            The full name of the project area that is desired.
	 * @return Whether a project area was found.
	 * @throws TeamRepositoryException
	 */
	public boolean fetchProjectArea(String projectAreaName)
			throws TeamRepositoryException;

	/**
	 * Returns the IProjectArea that is currently being used by the
	 * implementation, which would be the singular user-set project area. An
	 * exception will be thrown if there is no project area selected.
	 * 
	 * @return The IProjectArea in use.
	 */
	public IProjectArea getProjectArea();

	/**
	 * Sets the project area that is being used to a project area with the given
	 * name if one exists, and then return the requested project. If no project
	 * area is found, then an exception will be thrown.
	 * 
	 * @param projectAreaName
	 *            The full name of the project area that is desired.
	 * @return The requested project area.
	 * @throws TeamRepositoryException
	 */
	public IProjectArea getProjectArea(String projectAreaName)
			throws TeamRepositoryException;

	/**
	 * Creates and adds a new user to both the team and project area that is
	 * being currently used, with a given name, userID, and email address.
	 * 
	 * @param username
	 *            Intended name desired for the user.
	 * @param userID
	 *            Intended userID desired for the user.
	 * @param eMail
	 *            Email address of the user.
	 * @throws TeamRepositoryException
	 */
	public void createUser(String username, String userID, String eMail)
			throws TeamRepositoryException;

	/**
	 * Creates and adds a new user to both the team and project area that is
	 * being currently used, with a given name and userID.
	 * 
	 * @param username
	 *            Intended name desired for the user.
	 * @param userID
	 *            Intended userID desired for the user.
	 * @throws TeamRepositoryException
	 */
	public void createUser(String username, String userID)
			throws TeamRepositoryException;

	/**
	 * Creates and adds a new user to both the team and project area that is
	 * being currently used, with a given name, from which the userID is made.
	 * 
	 * @param username
	 *            Intended name desired for the user.
	 * @throws TeamRepositoryException
	 */
	public void createUser(String username) throws TeamRepositoryException;

	/**
	 * Creates an iteration in the team area in use, with a specific name and
	 * id and given start and end dates of the iteration.
	 * 
	 * @param name
	 *            The name of the iteration
	 * @param id
	 *            The id of the iteration
	 * @param startDate
	 *            The start date of this new iteration.
	 * @param endDate
	 *            The end date of this new iteration.
	 * @param description
	 *            The description of the iteration
	 * @return An Iteration object
	 * @throws TeamRepositoryException
	 */
	public IIteration createIteration(String name, String id,
			Calendar startDate, Calendar endDate, String description)
			throws TeamRepositoryException;

	/**
	 * Creates an attribute with a certain name and type.
	 * 
	 * @param name
	 *            The name of the intended attribute
	 * @param type
	 *            The type of the attribute
	 * @param description
	 *            A description of the attribute
	 * @return Whether attribute was created
	 */
	public boolean createAttribute(String name, String type, String description);

	/**
	 * Obtains the class type of the given string.
	 * 
	 * @param classType
	 *            The string representing a class type.
	 * @return The class type of the string.
	 */
	public Class getClassType(String classType);

	/**
	 * Obtains the class type of the given object.
	 * 
	 * @param object
	 *            The object which we wish to obtain the class type of.
	 * @return The class type of the object.
	 */
	public String getClassType(Object object);

	/**
	 * Adds the user to the team area in use.
	 * 
	 * @param user
	 *            The user that is to be added to the team.
	 * @param role
	 *            The id of the role the user gets in the team.
	 * @throws TeamRepositoryException
	 */
	public void addUserToTeam(IContributor user, String role)
			throws TeamRepositoryException;
}
