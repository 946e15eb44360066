/*
 * Implements the work item query client interface with calls that yield nothing. Methods declared
 * with TeamRepositoryException (count, iterator creation, delete, the find methods and save) throw
 * a new one with the fixed message. The others return null or ignore their arguments. There are no
 * fields, so a query built with createQuery cannot be saved or run afterwards, and added listeners
 * are not kept.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.advice.IOperationReport;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IQueryListener;
import com.ibm.team.workitem.client.query.IQueryDescriptorWorkingCopyManager;
import com.ibm.team.workitem.common.IAuditableCommon;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.expression.variables.IEvaluationContext;
import com.ibm.team.workitem.common.internal.util.DataRowQueryIterator;
import com.ibm.team.workitem.common.model.ItemProfile;
import com.ibm.team.workitem.common.query.IQueryDescriptor;
import com.ibm.team.workitem.common.query.IQueryDescriptorHandle;
import com.ibm.team.workitem.common.query.IQueryResult;
import com.ibm.team.workitem.common.query.IResolvedResult;
import com.ibm.team.workitem.common.query.IResult;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class QueryClient implements IQueryClient
{

	/**
	 * The listener is not stored, so removeQueryListener has no registration to remove and no
	 * query events arrive.
	 */
	public void addQueryListener(Object context, IQueryListener listener) {}

	public IQueryDescriptorWorkingCopyManager getWorkingCopyManager() {return null;}

	public void removeQueryListener(Object context, IQueryListener listener) {}
	
	/**
	 * count throws rather than returning 0, so a caller never sees a failure as an empty result.
	 */
	public int count(IEvaluationContext context, Expression expression, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public DataRowQueryIterator createDataRowIterator(IEvaluationContext context, Expression expression, IProgressMonitor monitor) 
																				throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Returns null, so a descriptor passed on to save or getQueryResults must come from elsewhere,
	 * and save throws in any case.
	 */
	public IQueryDescriptor createQuery(IProjectAreaHandle project, String id, String name, Expression expression) {return null;}

	public IOperationReport delete(IQueryDescriptorHandle queryHandle, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Both find methods throw before reading owner, private_scope, queryId or profile, so null
	 * values for any of them give the same exception.
	 */
	public List<IQueryDescriptor> findPersonalQueries(IProjectAreaHandle project, IContributorHandle owner, String queryId, 
													ItemProfile<IQueryDescriptor> profile, IProgressMonitor monitor) 
																throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List<IQueryDescriptor> findSharedQueries(IProjectAreaHandle project, List<? extends IAuditableHandle> private_scope, String queryId, 
													ItemProfile<IQueryDescriptor> profile, IProgressMonitor monitor) 
																throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IAuditableCommon getAuditableCommon() {return null;}

	/**
	 * These result methods do not throw. They return null, so callers see no exception but fail
	 * once they call into the result.
	 */
	public IQueryResult<IResult> getExpressionResults(IProjectAreaHandle project, Expression expression) {return null;}

	public IQueryResult<IResult> getQueryResults(IQueryDescriptor queryDescriptor) {return null;}

	/**
	 * The profile type T does not change the outcome: null is returned for any T, and the same
	 * holds for the query-descriptor variant below.
	 */
	public <T extends IAuditable> IQueryResult<IResolvedResult<T>> getResolvedExpressionResults(IProjectAreaHandle project, Expression expression, ItemProfile<T> profile) 
	{return null;}

	public <T extends IAuditable> IQueryResult<IResolvedResult<T>> getResolvedQueryResults(IQueryDescriptor query, ItemProfile<T> profile) 
	{return null;}

	public IQueryDescriptor save(IQueryDescriptor queryDescriptor, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

}
