// Stand-in (stubs/) for the query client library of a Jazz team repository connection: runs an attribute
// expression over the work items of a project area.
package com.ibm.team.standin;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.common.expression.AttributeExpression;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.model.ItemProfile;
import com.ibm.team.workitem.common.query.IQueryResult;
import com.ibm.team.workitem.common.query.IResolvedResult;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

class QueryClient implements IQueryClient {

	private final TeamRepository repository;

	QueryClient(TeamRepository repository) {
		this.repository = repository;
	}

	/** The query runs when the result is first read. */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends IAuditable> IQueryResult<IResolvedResult<T>> getResolvedExpressionResults(IProjectAreaHandle projectArea, Expression expression, ItemProfile<T> profile) {
		return new IQueryResult<IResolvedResult<T>>() {
			private List<T> items;
			private int next;

			private List<T> items() throws TeamRepositoryException {
				if (items == null) {
					items = new ArrayList<T>();
					// Only an AttributeExpression can run here: any other expression, such as a
					// Term of several conditions, fails this cast. The profile is ignored, so
					// items come back complete.
					for (WorkItem stored : repository.server().query(projectArea.getItemId(), (AttributeExpression) expression)) {
						items.add((T) repository.share(stored));
					}
				}
				return items;
			}

			@Override
			public int getTotalSize(IProgressMonitor monitor) throws TeamRepositoryException {
				return items().size();
			}

			@Override
			public boolean hasNext(IProgressMonitor monitor) throws TeamRepositoryException {
				return next < items().size();
			}

			@Override
			public IResolvedResult<T> next(IProgressMonitor monitor) throws TeamRepositoryException {
				T item = items().get(next++);
				return () -> item;
			}
		};
	}
}
