/*
 * Implements IAuditableClient with no fields, splitting its methods into two kinds. Any method
 * that would reach the repository to fetch, resolve, query, save, store or execute throws
 * TeamRepositoryException with the same fixed message. Local methods instead return null: the
 * cache lookups, the create methods, getTeamRepository, getUser, getOrigin and getPeer. No
 * argument is ever read and no progress monitor is ever used, so the outcome depends only on which
 * method is called. A caller therefore gets either an exception or null, and never a live item.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.process.common.IProcessDefinition;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamAreaHandle;
import com.ibm.team.process.common.advice.IOperationReport;
import com.ibm.team.process.common.advice.ProcessRunnable;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.Location;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.query.IDataQuery;
import com.ibm.team.repository.common.query.IDataQueryPage;
import com.ibm.team.repository.common.query.IItemQuery;
import com.ibm.team.repository.common.query.IItemQueryPage;
import com.ibm.team.repository.common.query.IQueryPage;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.common.IAuditableCommonProcess;
import com.ibm.team.workitem.common.model.ItemProfile;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class AuditableClient implements IAuditableClient{

	/**
	 * Throws for any handle and profile, including null ones, because the arguments are never
	 * examined.
	 */
	public <T extends IAuditable> T fetchCurrentAuditable(
			IAuditableHandle arg0, ItemProfile<T> arg1, IProgressMonitor arg2)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Throws even for an empty handle list; there is no partial result in which some handles
	 * resolve.
	 */
	public <T extends IAuditable> List<T> fetchCurrentAuditables(
			List<? extends IAuditableHandle> arg0, ItemProfile<T> arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Cache lookups answer null instead of throwing, so the only non-exception result from the
	 * cached-find methods is null and callers must test for it.
	 */
	public <T extends IAuditable> T findCachedAuditable(IAuditableHandle arg0,
			ItemProfile<T> arg1) {
		return null;
	}

	/**
	 * Returns null, not an empty list, whatever the size of the handle list.
	 */
	public <T extends IAuditable> List<T> findCachedAuditables(
			List<? extends IAuditableHandle> arg0, ItemProfile<T> arg1) {
		return null;
	}

	/**
	 * The object is not linked back to any repository, so this is null even when
	 * JazzMock.getClientLibrary supplied the instance.
	 */
	public ITeamRepository getTeamRepository() {
		return null;
	}

	/**
	 * Creation returns null for any item type, so no new item or handle can be obtained to pass to
	 * the save methods below.
	 */
	public IAuditable createAuditable(IItemType arg0) {
		return null;
	}

	public IAuditableHandle createAuditableHandle(IItemType arg0, UUID arg1,
			UUID arg2) {
		return null;
	}

	/**
	 * The runnable is never run: the exception is raised before any process advice or operation
	 * report exists.
	 */
	public IOperationReport execute(ProcessRunnable arg0, String arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Throws whatever the page UUID, position or size, so paging through a result set cannot
	 * begin.
	 */
	public IQueryPage fetchPage(UUID arg0, int arg1, int arg2,
			IProgressMonitor arg3) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Returns null for any profile, like the other cached lookups.
	 */
	public <T extends IAuditable> List<T> findAllCachedAuditables(
			ItemProfile<T> arg0) {
		return null;
	}

	/**
	 * Throws rather than returning an empty list, so "no auditables found" and "lookup failed"
	 * cannot be told apart from this method.
	 */
	public <T extends IAuditable> List<T> findAuditables(ItemProfile<T> arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * The iteration, development line, process area and process definition lookups below all
	 * throw, so none of them yields a process object for later calls.
	 */
	public List<IIteration> findCurrentIterations(
			IDevelopmentLineHandle arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IDevelopmentLine findDefaultDevelopmentLine(
			IProjectAreaHandle arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IProcessArea findProcessArea(IAuditableHandle arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IProcessArea findProcessAreaByURI(URI arg0, ItemProfile arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IProcessDefinition findProcessDefinition(String arg0,
			ItemProfile arg1, IProgressMonitor arg2)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IDevelopmentLine getDevelopmentLine(ITeamAreaHandle arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * getOrigin and getPeer return null for any argument, including a class this object
	 * implements.
	 */
	public Object getOrigin() {
		return null;
	}

	public <T> T getPeer(Class<T> arg0) {
		return null;
	}

	/**
	 * Throws, so no IAuditableCommonProcess is ever handed out from here.
	 */
	public IAuditableCommonProcess getProcess(IProcessAreaHandle arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public String getRepositoryURI() {
		return null;
	}

	public IContributorHandle getUser() {
		return null;
	}

	/**
	 * Throws without touching the project area handle, so nothing about the area changes.
	 */
	public void initializeProjectArea(IProjectAreaHandle arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Both query methods throw for every query and parameter array, including a page size of zero.
	 */
	public IDataQueryPage queryData(IDataQuery arg0, Object[] arg1, int arg2,
			IProgressMonitor arg3) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IItemQueryPage queryItems(IItemQuery arg0, Object[] arg1, int arg2,
			IProgressMonitor arg3) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * The three resolve methods throw for every handle, location or list, even where a cached
	 * lookup above would have returned null instead.
	 */
	public <T extends IAuditable> T resolveAuditable(IAuditableHandle arg0,
			ItemProfile<T> arg1, IProgressMonitor arg2)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public <T extends IAuditable> T resolveAuditableByLocation(Location arg0,
			ItemProfile<T> arg1, IProgressMonitor arg2)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public <T extends IAuditable> List<T> resolveAuditables(
			List<? extends IAuditableHandle> arg0, ItemProfile<T> arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Nothing is written to the output stream before the throw, and the stream is not closed here;
	 * the caller still owns it.
	 */
	public void retrieveContent(IContent arg0, OutputStream arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");

	}

	/**
	 * Throws before touching the item, so the caller's reference is left exactly as it was passed
	 * in.
	 */
	public <T extends IProcessItem> T saveProcessItem(T arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public List<IProcessItem> saveProcessItems(List<IProcessItem> arg0,
			IProgressMonitor arg1) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * The InputStream is neither read nor closed, and the length argument is ignored.
	 */
	public IContent storeContent(String arg0, String arg1, InputStream arg2,
			long arg3, IProgressMonitor arg4) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Throws like queryData, whether or not the data is committed.
	 */
	public IDataQueryPage uncommittedQueryData(IDataQuery arg0, Object[] arg1,
			int arg2, IProgressMonitor arg3) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

}
