/*
 * Implements ITeamRepository while keeping no state at all. Each accessor builds a new instance of
 * one of the internal classes, plain getters return null, zero or false, and setters, login and
 * listener methods do nothing. getClientLibrary maps service interface types onto those same
 * internal classes. The internal managers shown here throw TeamRepositoryException from their
 * fetch, store and query methods, so a caller that reaches a service through this object ends on
 * that exception rather than on data. No call order is needed, because nothing is kept between
 * calls.
 */
package ca.cyrovio.jazz.failuregenerator;

import ca.cyrovio.jazz.failuregenerator.internal.AuditableClient;
import ca.cyrovio.jazz.failuregenerator.internal.ContentManager;
import ca.cyrovio.jazz.failuregenerator.internal.Contributor;
import ca.cyrovio.jazz.failuregenerator.internal.ContributorManager;
import ca.cyrovio.jazz.failuregenerator.internal.ItemManager;
import ca.cyrovio.jazz.failuregenerator.internal.ProcessItemService;
import ca.cyrovio.jazz.failuregenerator.internal.QueryClient;
import ca.cyrovio.jazz.failuregenerator.internal.RepositoryRoot;
import ca.cyrovio.jazz.failuregenerator.internal.Statistics;
import ca.cyrovio.jazz.failuregenerator.internal.WorkItemClient;

import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.repository.client.IContentManager;
import com.ibm.team.repository.client.IContributorManager;
import com.ibm.team.repository.client.IItemManager;
import com.ibm.team.repository.client.IStatistics;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.util.IListener;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IRepositoryRoot;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IWorkItemClient;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class JazzMock implements ITeamRepository {

	
	@Override
	public IItemManager itemManager() {
	// A new ItemManager is built on every call, so two calls never return the same object and
	// nothing carries over between them.
	return new ItemManager();
	
	}

	/**
	 * Throws on every call without reading its arguments, so a caller never receives a list and
	 * always lands in its TeamRepositoryException handler.
	 */
	public List findAllProjectAreas(Collection arg0, IProgressMonitor arg1)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IContributorManager contributorManager() {
		return new ContributorManager();
	}

	@Override
	public void addAliasRepositoryURI(String arg0) {
		
	}

	@Override
	public void addLoginParticipant(ILoginParticipant arg0) {
		
	}

	@Override
	public IContentManager contentManager() {
		return new ContentManager();
	}

	@Override
	public Collection getAliasRepositoryURIs() {
		// Returns null rather than an empty collection, and addAliasRepositoryURI stores nothing,
		// so callers must test for null even after adding aliases.
		return null;
	}

	@Override
	public boolean getAutoLogin() {
		return false;
	}

	/**
	 * Dispatches on exact Class identity with ==, so only these ten interface objects match; a
	 * subinterface, an implementation class or a null argument falls through to null. Example:
	 * getClientLibrary(IQueryClient.class) builds a new QueryClient, while
	 * getClientLibrary(QueryClient.class) returns null. Each match creates a fresh object, so
	 * repeated lookups share no instance.
	 */
	public Object getClientLibrary(Class arg0) {
		if(arg0 == IContributorManager.class){
			return new ContributorManager();
		} else if(arg0 == IItemManager.class){
			return new ItemManager();
		} else if(arg0 == IContentManager.class) {
			return new ContentManager();
		} else if(arg0 == IContributor.class){
			return new Contributor();
		} else if(arg0 == IRepositoryRoot.class) {
			return new RepositoryRoot();
		} else if(arg0 == IStatistics.class) {
			return new Statistics();
		} else if(arg0 == IWorkItemClient.class) {
			return new WorkItemClient();
		} else if(arg0 == IAuditableClient.class) {
			return new AuditableClient();
		} else if(arg0 == IProcessItemService.class) {
			return new ProcessItemService();
		} else if(arg0 == IQueryClient.class) {
			return new QueryClient();
		}
			return null;
	}

	@Override
	public int getConnectionTimeout() {
		return 0;
	}

	@Override
	public int getErrorState() {
		return 0;
	}

	@Override
	public UUID getId() {
		return null;
	}

	@Override
	public Throwable getLastError() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getRepositoryURI() {
		return null;
	}

	@Override
	public boolean getSavePassword() {
		return false;
	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public boolean loggedIn() {
		return false;
	}

	@Override
	public IContributor loggedInContributor() {
		// Returns a new, empty Contributor on each call even while loggedIn reports false; every
		// getter on that object returns null, false or zero.
		return new Contributor();
	}

	@Override
	public void login(IProgressMonitor monitor) throws TeamRepositoryException {

	}

	@Override
	public void logout() {

	}

	@Override
	public void logout(IProgressMonitor monitor) throws TeamRepositoryException {

	}

	@Override
	public String publicUriRoot() {
		return null;
	}

	@Override
	public void registerLoginHandler(ILoginHandler arg0) {

	}

	@Override
	public void removeAliasRepositoryURI(String arg0) {

	}

	@Override
	public void removeLoginParticipant(ILoginParticipant arg0) {

	}

	@Override
	public IRepositoryRoot root() {
		// Like the other accessors, this builds a new RepositoryRoot per call instead of caching
		// one.
		return new RepositoryRoot();
	}

	/**
	 * This setter and the others below discard their argument: after setId, setName or setUserId
	 * the matching getter still returns null, and getConnectionTimeout stays 0 after
	 * setConnectionTimeout.
	 */
	@Override
	public void setAutoLogin(boolean arg0) {

	}

	@Override
	public void setConnectionTimeout(int arg0) {

	}

	@Override
	public void setDebugMode(int arg0) {

	}

	@Override
	public void setId(UUID arg0) {

	}

	@Override
	public void setName(String arg0) {

	}

	@Override
	public void setSavePassword(boolean arg0) {

	}

	@Override
	public void setUserId(String arg0) {

	}

	@Override
	public IStatistics statistics() {
		return new Statistics();
	}

	/**
	 * No listener is stored, so a registered listener is never notified, and purge and remove have
	 * nothing to drop.
	 */
	public void addGenericListener(Object arg0, IListener arg1) {
		
	}

	public void purgeGenericListener(IListener arg0) {
		
	}

	public void removeGenericListener(Object arg0, IListener arg1) {
		
	}



}
