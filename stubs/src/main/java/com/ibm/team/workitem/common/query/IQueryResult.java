// Stand-in (stubs/) for IQueryResult of the Jazz team repository client: the results of a query, one by one.
package com.ibm.team.workitem.common.query;

import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IQueryResult<T> {

	/** The number of results next() hands out. */
	public int getTotalSize(IProgressMonitor monitor) throws TeamRepositoryException;

	public boolean hasNext(IProgressMonitor monitor) throws TeamRepositoryException;

	public T next(IProgressMonitor monitor) throws TeamRepositoryException;
}
