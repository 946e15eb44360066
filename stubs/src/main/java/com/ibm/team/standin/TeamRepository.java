// Stand-in (stubs/) for a connection to a Jazz team repository: logs in to the in-memory Server and hands out
// its client libraries and items.
package com.ibm.team.standin;

import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.repository.client.IContributorManager;
import com.ibm.team.repository.client.IItemManager;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IWorkItemClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.eclipse.core.runtime.IProgressMonitor;

public class TeamRepository implements ITeamRepository {

	private final String uri;
	private ILoginHandler loginHandler;
	private volatile Server server;
	private volatile boolean loggedIn;
	/** The user logged in. */
	UUID user;
	/** The one shared copy of each item handed out through this connection. */
	private final Map<UUID, Item> shared = new HashMap<UUID, Item>();
	private final IItemManager itemManager = new ItemManager(this);
	private final IContributorManager contributorManager = new ContributorManager(this);
	private final Map<Class<?>, Object> libraries = new HashMap<Class<?>, Object>();

	public TeamRepository(String uri) {
		this.uri = uri;
		libraries.put(IProcessItemService.class, new ProcessItemService(this));
		libraries.put(IWorkItemClient.class, new WorkItemClient(this));
		libraries.put(IAuditableClient.class, new AuditableClient(this));
		libraries.put(IQueryClient.class, new QueryClient(this));
	}

	@Override
	public void registerLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	@Override
	public void login(IProgressMonitor monitor) throws TeamRepositoryException {
		Server server = Server.connect(uri);
		if (loginHandler == null) {
			throw new TeamRepositoryException("No login handler registered");
		}
		ILoginHandler.ILoginInfo info = loginHandler.challenge(this);
		user = server.login(info.getUserId(), info.getPassword()).itemId;
		this.server = server;
		loggedIn = true;
	}

	@Override
	public void logout() {
		loggedIn = false;
	}

	@Override
	public boolean loggedIn() {
		return loggedIn;
	}

	@Override
	public IItemManager itemManager() {
		return itemManager;
	}

	@Override
	public IContributorManager contributorManager() {
		return contributorManager;
	}

	/**
	 * Only the four libraries registered in the constructor exist here; any other class gives
	 * null, even where the real repository offers that library.
	 */
	@Override
	public Object getClientLibrary(Class library) {
		return libraries.get(library);
	}

	/** The server, while logged in. */
	Server server() throws TeamRepositoryException {
		if (!loggedIn) {
			throw new TeamRepositoryException("Not logged in to " + uri);
		}
		return server;
	}

	/** The shared copy of the stored item, brought up to date. */
	@SuppressWarnings("unchecked")
	synchronized <T extends Item> T share(Item stored) {
		Item item = shared.get(stored.itemId);
		if (item == null) {
			item = stored.copy(this, false);
			shared.put(item.itemId, item);
		} else {
			item.copyFrom(stored);
		}
		return (T) item;
	}

	<T extends Item> T fetch(UUID id) throws TeamRepositoryException {
		return share(server().get(id));
	}

	<T extends Item> List<T> find(Class<T> type, Predicate<? super T> filter) throws TeamRepositoryException {
		List<T> found = new ArrayList<T>();
		for (T stored : server().find(type, filter)) {
			found.add(this.<T>share(stored));
		}
		return found;
	}

	/** The first item found, or null. */
	<T extends Item> T first(Class<T> type, Predicate<? super T> filter) throws TeamRepositoryException {
		List<T> found = find(type, filter);
		return found.isEmpty() ? null : found.get(0);
	}
}
