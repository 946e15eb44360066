/*
 * Builds work item query expressions for a single project area, one method per attribute. Each
 * method resolves a queryable attribute of the work item type by its property id, using the
 * auditable client from the service lookup and the stored monitor. It then pairs that attribute
 * with the caller's operation and value in an AttributeExpression. The result is only an
 * expression, and running it is left to the caller.
 */
package ca.cyrovio.jazzconnect.internal;

import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.expression.AttributeExpression;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.expression.IQueryableAttribute;
import com.ibm.team.workitem.common.expression.QueryableAttributes;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IWorkItem;

import org.eclipse.core.runtime.IProgressMonitor;

public class QueryBuilder implements IQueryBuilder {

	private IProjectArea projectArea;
	private ServiceLookup lookup;
	private IProgressMonitor monitor;

	/**
	 * The project area is fixed here and scopes every attribute lookup; ComponentManager passes
	 * the area fetched during its setup.
	 */
	public QueryBuilder(IProjectArea projectArea, ServiceLookup serviceLookup,
			IProgressMonitor monitor) {
		this.projectArea = projectArea;
		lookup = serviceLookup;
		this.monitor = monitor;
	}

	@Override
	public Expression workItemByID(AttributeOperation op, int id)
	throws TeamRepositoryException {
		Expression exp = null;

		// Retrieve model attribute
		IQueryableAttribute attribute = QueryableAttributes.getFactory(
				IWorkItem.ITEM_TYPE).findAttribute(projectArea,
						IWorkItem.ID_PROPERTY,
						lookup.getAuditableClient(), monitor);
		// These asserts only run when assertions are enabled; otherwise nothing here checks that
		// an attribute was found.
		assert attribute != null : "No queryable attribute available!";

		// Construct expression
		exp = new AttributeExpression(attribute, op, new Integer(id));
		assert exp != null : "Can't create expression";

		return exp;
	}

	@Override
	public Expression workItemBySummary(AttributeOperation op, String text)
	throws TeamRepositoryException {
		Expression exp = null;

		// Retrieve model attribute
		IQueryableAttribute attribute = QueryableAttributes.getFactory(
				IWorkItem.ITEM_TYPE).findAttribute(projectArea,
						IWorkItem.SUMMARY_PROPERTY,
						lookup.getAuditableClient(), monitor);
		assert attribute != null : "No queryable attribute available!";

		// Construct expression
		exp = new AttributeExpression(attribute, op, text);
		assert exp != null : "Can't create expression";

		return exp;
	}

	@Override
	public Expression workItemByIteration(AttributeOperation op,
			IIteration iteration) throws TeamRepositoryException {
		Expression exp = null;

		// Retrieve model attribute
		IQueryableAttribute attribute = QueryableAttributes.getFactory(
				IWorkItem.ITEM_TYPE).findAttribute(projectArea,
						IWorkItem.TARGET_PROPERTY,
						lookup.getAuditableClient(), monitor);
		assert attribute != null : "No queryable attribute available!";

		// Construct expression
		exp = new AttributeExpression(attribute, op, iteration);
		assert exp != null : "Can't create expression";

		return exp;
	}

	@Override
	public Expression workItemByState(AttributeOperation op,
			State state) throws TeamRepositoryException {
		Expression exp = null;

		// Retrieve model attribute
		IQueryableAttribute attribute = QueryableAttributes.getFactory(
				IWorkItem.ITEM_TYPE).findAttribute(projectArea,
						IWorkItem.STATE_PROPERTY,
						lookup.getAuditableClient(), monitor);
		assert attribute != null : "No queryable attribute available!";

		// Construct expression
		exp = new AttributeExpression(attribute, op, state);
		assert exp != null : "Can't create expression";

		return exp;
	}

	@Override
	public Expression workItemByAPID(AttributeOperation op, long id)
	throws TeamRepositoryException {
		// Unlike the other methods, the attribute is found by the literal property id apID, and
		// the long id is autoboxed to Long as the value.
		Expression exp = null;

		// Retrieve model attribute
		IQueryableAttribute attribute = QueryableAttributes.getFactory(
				IWorkItem.ITEM_TYPE).findAttribute(projectArea, "apID",
						lookup.getAuditableClient(), monitor);
		assert attribute != null: "No attribute";
		// Only this method asserts that an operation was given.
		assert op != null : "No attribute operation";
		// Construct expression
		exp = new AttributeExpression(attribute, op, id);
		assert exp != null: "Can't create expresion";

		return exp;
	}
}
