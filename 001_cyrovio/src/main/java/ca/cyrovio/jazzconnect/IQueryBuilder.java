package ca.cyrovio.jazzconnect;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.model.AttributeOperation;

/**
 * The IQueryBuilder interface builds query expressions on single work item
 * attributes of the project area in use. The expressions are run by
 * IJazzUtilities.queryWorkItems.
 * 
 * @see ComponentManager
 * @see IJazzUtilities
 * 
 */
public interface IQueryBuilder {

	/**
	 * Builds an expression on the work item id.
	 * 
	 * @param op
	 *            How the id is compared.
	 * @param id
	 *            The work item id to compare with.
	 * @return The expression.
	 * @throws TeamRepositoryException
	 */
	public Expression workItemByID(AttributeOperation op, int id)
			throws TeamRepositoryException;

	/**
	 * Builds an expression on the work item summary.
	 * 
	 * @param op
	 *            How the summary is compared.
	 * @param text
	 *            The text to compare with.
	 * @return The expression.
	 * @throws TeamRepositoryException
	 */
	public Expression workItemBySummary(AttributeOperation op, String text)
			throws TeamRepositoryException;

	/**
	 * Builds an expression on the iteration a work item is planned for.
	 * 
	 * @param op
	 *            How the iteration is compared.
	 * @param iteration
	 *            The iteration to compare with, null for none.
	 * @return The expression.
	 * @throws TeamRepositoryException
	 */
	public Expression workItemByIteration(AttributeOperation op,
			IIteration iteration) throws TeamRepositoryException;

	/**
	 * Builds an expression on the work item state.
	 * 
	 * @param op
	 *            How the state is compared.
	 * @param state
	 *            The state to compare with.
	 * @return The expression.
	 * @throws TeamRepositoryException
	 */
	public Expression workItemByState(AttributeOperation op, State state)
			throws TeamRepositoryException;

	/**
	 * Builds an expression on the Agile Planner id, the custom attribute
	 * "apID".
	 * 
	 * @param op
	 *            How the id is compared.
	 * @param id
	 *            The Agile Planner id to compare with.
	 * @return The expression.
	 * @throws TeamRepositoryException
	 */
	public Expression workItemByAPID(AttributeOperation op, long id)
			throws TeamRepositoryException;
}
