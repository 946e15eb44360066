// Stand-in (stubs/) for ITeamRepository of the Jazz team repository client: one connection to a repository. The
// members only the failure generator implements are not part of the stand-in and throw.
package com.ibm.team.repository.client;

import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IRepositoryRoot;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Once a login handler is registered, login asks it for credentials; the item and contributor
 * managers and client libraries then serve the project's calls, while other members throw unless
 * an implementation overrides them.
 */
public interface ITeamRepository {

	/** Answers the repository's request for credentials at login. */
	public interface ILoginHandler {

		public ILoginInfo challenge(ITeamRepository repository);

		public interface ILoginInfo {

			public String getUserId();

			public String getPassword();
		}
	}

	public interface ILoginParticipant {
	}

	public void registerLoginHandler(ILoginHandler handler);

	/** Asks the login handler for credentials; a wrong user, password or URI throws. */
	public void login(IProgressMonitor monitor) throws TeamRepositoryException;

	public void logout();

	public boolean loggedIn();

	public IItemManager itemManager();

	public IContributorManager contributorManager();

	/** The client library of the given interface, the same instance on every call. */
	public Object getClientLibrary(Class library);

	public default void addAliasRepositoryURI(String uri) {
		throw new UnsupportedOperationException();
	}

	public default void addLoginParticipant(ILoginParticipant participant) {
		throw new UnsupportedOperationException();
	}

	public default IContentManager contentManager() {
		throw new UnsupportedOperationException();
	}

	public default Collection getAliasRepositoryURIs() {
		throw new UnsupportedOperationException();
	}

	public default boolean getAutoLogin() {
		throw new UnsupportedOperationException();
	}

	public default int getConnectionTimeout() {
		throw new UnsupportedOperationException();
	}

	public default int getErrorState() {
		throw new UnsupportedOperationException();
	}

	public default UUID getId() {
		throw new UnsupportedOperationException();
	}

	public default Throwable getLastError() {
		throw new UnsupportedOperationException();
	}

	public default String getName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The Jazz client reports the connection's URI, user id and logged-in contributor through
	 * getRepositoryURI, getUserId and loggedInContributor; here these defaults throw instead.
	 */
	public default String getRepositoryURI() {
		throw new UnsupportedOperationException();
	}

	public default boolean getSavePassword() {
		throw new UnsupportedOperationException();
	}

	public default int getState() {
		throw new UnsupportedOperationException();
	}

	public default String getUserId() {
		throw new UnsupportedOperationException();
	}

	public default IContributor loggedInContributor() {
		throw new UnsupportedOperationException();
	}

	public default void logout(IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default String publicUriRoot() {
		throw new UnsupportedOperationException();
	}

	public default void removeAliasRepositoryURI(String uri) {
		throw new UnsupportedOperationException();
	}

	public default void removeLoginParticipant(ILoginParticipant participant) {
		throw new UnsupportedOperationException();
	}

	public default IRepositoryRoot root() {
		throw new UnsupportedOperationException();
	}

	public default void setAutoLogin(boolean autoLogin) {
		throw new UnsupportedOperationException();
	}

	public default void setConnectionTimeout(int seconds) {
		throw new UnsupportedOperationException();
	}

	public default void setDebugMode(int mode) {
		throw new UnsupportedOperationException();
	}

	public default void setId(UUID id) {
		throw new UnsupportedOperationException();
	}

	public default void setName(String name) {
		throw new UnsupportedOperationException();
	}

	public default void setSavePassword(boolean savePassword) {
		throw new UnsupportedOperationException();
	}

	public default void setUserId(String userId) {
		throw new UnsupportedOperationException();
	}

	public default IStatistics statistics() {
		throw new UnsupportedOperationException();
	}
}
