package ca.cyrovio.jazzconnect;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.Calendar;
import java.util.List;

/**
 * IJazzUtilities interface provides basic needs of users attempting connection
 * to the JazzConnection. There are operations for creating and saving work
 * items, as well as setting more basic attributes.
 * 
 * @see IJazzManagement
 * 
 */
public interface IJazzUtilities {

	/**
	 * Returns an existing user by a provided ID.
	 * 
	 * @param userID
	 *            The ID of the desired user.
	 * @return The user based on the ID.
	 */
	public IContributor getExistingUserByID(String userID)
			throws TeamRepositoryException;

	/**
	 * Creates a user based on a certain name.
	 * 
	 * @param username
	 *            The name that is the basis for a new user.
	 */
	public void createUser(String username) throws TeamRepositoryException;

	/**
	 * Returns an existing user by a provided name.
	 * 
	 * @param name
	 *            The name of the desired user.
	 * @return The user based on the name.
	 */
	public IContributor getExistingUserByName(String name)
			throws TeamRepositoryException;

	/**
	 * Returns a list of all existing usernames if they exist.
	 * 
	 * @return All existing usernames.
	 * @throws TeamRepositoryException
	 */
	public List<String> getAllExistingUser() throws TeamRepositoryException;

	/**
	 * Derives a string username from a contributor object.
	 * 
	 * @param contributor The contributor object we will derive the name from.
	 * @return The user's username string.
	 */
	public String getUserName(IContributor contributor);

	/**
	 * Get user based on the user name.
	 * 
	 * @param name
	 *            the name of the user needed to be found.
	 * @return null if cannot find user. IContributor if found.
	 * @throws TeamRepositoryException
	 */
	public IContributor getUserByName(String name)
			throws TeamRepositoryException;

	/**
	 * Returns an IWorkItem instance of the generated new work item of type Task.
	 * 
	 * @return A new work item of type Task with no attributes set.
	 */
	public IWorkItem createWorkItem() throws TeamRepositoryException;

	/**
	 * Creates a workItem with all the basic attributes included.
	 * 
	 * @param summary
	 *            A summary of the work item.
	 * @param description
	 *            A description of the work item.
	 * @param owner
	 *            The name of the owner of the work item.
	 * @param creator
	 *            The name of the creator of the work item.
	 * @param duration
	 *            The Duration of the work item in minutes.
	 * @param customAttributes
	 *            List of custom attributes to add to work item
	 * @return The resultant WorkItem.
	 * @throws TeamRepositoryException
	 */
	public IWorkItem createWorkItem(String summary, String description, String owner, String creator, int duration, List<IAttribute> customAttributes)
			throws TeamRepositoryException;

	/**
	 * Will save the created work item into the current set project area if it
	 * has not been saved yet.
	 * 
	 * @return Whether the work item was saved.
	 */
	public boolean save(IWorkItem workItem);

	/**
	 * Returns the IWorkItem that corresponds to the given ID.
	 * 
	 * @param id
	 *            The ID corresponding to the desired work item.
	 * @return IWorkItem The work item corresponding to a certain given ID.
	 */
	public IWorkItem getWorkItemByID(int id);

	/**
	 * Sets the description for the work item.
	 * 
	 * @param workItem
	 *            The work item to set the description of.
	 * @param description
	 *            The description to associate with the work item.
	 */
	public void setDescription(IWorkItem workItem, String description)
			throws TeamRepositoryException;

	/**
	 * Returns the description associated with a work item.
	 * 
	 * @param workItem
	 *            The work item to get the description of.
	 * @return The description associated with the work item.
	 */
	public String getDescription(IWorkItem workItem);

	/**
	 * Sets the summary for the work item.
	 * 
	 * @param workItem
	 *            The work item to set the summary of.
	 * @param summary
	 *            The summary to associate with the work item.
	 */
	public void setSummary(IWorkItem workItem, String summary)
			throws TeamRepositoryException;

	/**
	 * Returns the summary associated with a work item.
	 * 
	 * @param workItem
	 *            The work item to get the summary of.
	 * @return The summary associated with the work item.
	 */
	public String getSummary(IWorkItem workItem);

	/**
	 * Returns the owner (user-friendly String) associated with a work item.
	 * 
	 * @param workItem
	 *            The work item to get the owner of.
	 * @return The owner associated with the work item.
	 */
	public String getOwner(IWorkItem workItem) throws TeamRepositoryException;

	/**
	 * Sets the owner associated with a work item.
	 * 
	 * @param workItem
	 *            The work item to set the owner of.
	 * @param owner
	 *            The owner of the work item to add to.
	 */
	public void setOwner(IWorkItem workItem, String owner)
			throws TeamRepositoryException;

	/**
	 * Set the creator display name of the work item.
	 * 
	 * @param workItem
	 *            The work item to set the creator of.
	 * @param creatorDisplayName
	 *            Display name of the creator that we want to set to the work item.
	 */
	public void setCreator(IWorkItem workItem, String creatorDisplayName)
			throws TeamRepositoryException;

	/**
	 * Sets the duration of a work item.
	 * 
	 * @param workItem
	 *            The work item to add the duration to.
	 * @param duration
	 *            The duration of the work item created.
	 */
	public void setDuration(IWorkItem workItem, int duration)
			throws TeamRepositoryException;

	/**
	 * Returns the duration of a work item.
	 * 
	 * @param workItem
	 *            The work item to get the duration of.
	 * @return The duration of the work item as an integer.
	 */
	public int getDuration(IWorkItem workItem);

	/**
	 * Sets the state of a work item.
	 * 
	 * @param workItem
	 *            The work item to set the state of.
	 * @param state
	 *            The desired state of the resultant work item.
	 */
	public void setState(IWorkItem workItem, State state)
			throws TeamRepositoryException;

	/**
	 * Returns the state of the work item.
	 * 
	 * @param workItem
	 *            The work item to get the state of.
	 * @return The state of the work item.
	 */
	public State getState(IWorkItem workItem);

	/**
	 * Sets the resolution of a work item.
	 * 
	 * @param workItem
	 *            The work item to set the resolution of.
	 * @param resolution
	 *            The desired resolution of the resultant work item.
	 */
	public void setResolution(IWorkItem workItem, Resolution resolution)
			throws TeamRepositoryException;

	/**
	 * Returns the resolution of the work item.
	 * 
	 * @param workItem
	 *            The work item to get the resolution of.
	 * @return The resolution of the work item.
	 */
	public Resolution getResolution(IWorkItem workItem);

	/**
	 * Sets an iteration of a work item.
	 * 
	 * @param workItem
	 *            The work item to set the iteration of.
	 * @param iteration
	 *            The iteration to set for the work item.
	 */
	public void setIteration(IWorkItem workItem, IIteration iteration)
			throws TeamRepositoryException;

	/**
	 * Will return an iteration by ID.
	 * 
	 * @param iterationId
	 *            id of the iteration.
	 * @return the iteration with that id.
	 */
	public IIteration getIterationByID(long iterationId);

	/**
	 * Gets the iteration handle and derive the iteration object from it.
	 * 
	 * @param workItem
	 *            The work item to get the iteration of.
	 * @return The iteration for the selected work item.
	 */
	public IIterationHandle getIteration(IWorkItem workItem);

	/**
	 * Returns all current iterations that is available in the selected area
	 * 
	 * @return All Iteration Handles a set by the user.
	 */
	public IIteration[] getCurrentIterations();

	/**
	 * Saves user's iteration objects.
	 * 
	 * @param iteration
	 *            The iteration object we need to save
	 * @return Return true if it successfully saved.
	 * @throws TeamRepositoryException
	 */
	public boolean save(IIteration iteration) throws TeamRepositoryException;

	/**
	 * Sets user's current iteration.
	 * 
	 * @param iteration
	 *            The iteration we need to set
	 * @return Return true if it successfully set
	 * @throws TeamRepositoryException
	 */
	public boolean setCurrentIteration(IIteration iteration)
			throws TeamRepositoryException;

	/**
	 * Returns a list of all iteration handles that the user has.
	 * 
	 * @return All Iteration Handles a set by the user.
	 */
	public IIterationHandle[] getIterationHandles();

	/**
	 * Returns an attribute based on the given itemID.
	 * 
	 * @param attributeID
	 *            The id number of the desired attribute.
	 * @return The resultant attribute.
	 */
	public IAttribute getAttribute(String attributeID)
			throws TeamRepositoryException;

	/**
	 * Add unique custom attributes to a work item
	 * 
	 * @param workItem
	 * 			The work item to add custom attributes to
	 * @param customAttributes
	 * 			List of attributes that are specific
	 */
	public void addAttributes(IWorkItem workItem,
			List<IAttribute> customAttributes);

	/**
	 * Set attribute value to a work item.
	 * 
	 * @param workItem
	 *            The work item to add the attribute value to
	 * @param attributeID
	 *            The id of the attribute to add the value to
	 * @param value
	 *            The desired value of the attribute
	 * 
	 */
	public boolean setAttributeValue(IWorkItem workItem, String attributeID,
			Object value) throws TeamRepositoryException;

	/**
	 * Return the attribute value given attribute id.
	 * 
	 * @param workItem
	 *            The work item to extract the attribute from
	 * @param attributeID
	 *            id of the attribute to be retrieved
	 * @return value of the attribute. Null is returned if the attribute ID was
	 *         not found in work item
	 */
	public Object getAttributeValue(IWorkItem workItem, String attributeID)
			throws TeamRepositoryException;
	
	/**
	 * Query work items
	 * @param expression
	 * 		The expression to execute
	 * @return
	 * 		List of work items resulting from query
	 */
	public IWorkItem[] queryWorkItems(Expression expression);
	
	/**
	 * Get all project areas that are available in this implementation.
	 * 
	 * @return The requested project area.
	 * @throws TeamRepositoryException
	 */
	public List<String> getAllProjectAreaNames() throws TeamRepositoryException;

	/**
	 * Get all team areas that are available in this implementation.
	 * 
	 * @return The requested team area.
	 * @throws TeamRepositoryException
	 */
	public List<String> getAllTeamAreaNames() throws TeamRepositoryException;

	/**
	 * Fetches a projectArea named projectName and then returns true if the project area does exist,
	 * otherwise returns false.
	 * 
	 * @param projectName
	 *            The project area name that you want to fetch.
	 * @return Return true if we fetched the project area, otherwise false.
	 * @throws TeamRepositoryException
	 */
	public boolean fetchProjectArea(String projectName)
	throws TeamRepositoryException;

	/**
	 * Generate an IIteration object given its id
	 * but does not save the object to the repository,
	 * to do so, simply make a call to save().
	 * @param name iteration's name
	 * @param id iteration's id
	 * @param startDate iteration's start date
	 * @param endDate iteration's end date
	 * @param description iteration's description
	 * @return an IIteration type without saving it to repository
	 * @throws TeamRepositoryException
	 */
	public IIteration generateIteration(String name, String id, Calendar startDate, Calendar endDate, String description) throws TeamRepositoryException;


	/**
	 * Create an IIteration object in this specific project area.
	 * @param name iteration's name
	 * @param id iteration's id
	 * @param startDate iteration's start date
	 * @param endDate iteration's end date
	 * @param description iteration's description
	 * @return the created iteration
	 * @throws TeamRepositoryException
	 */
	public IIteration createIteration(String name, String id, Calendar startDate, Calendar endDate, String description) throws TeamRepositoryException;

	/**
	 * Get all iteration from this project area.
	 * @return An array of iteration under this project area.
	 */
	public IIteration[] getAllIterations();
}
