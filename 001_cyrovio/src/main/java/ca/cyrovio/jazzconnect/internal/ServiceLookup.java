package ca.cyrovio.jazzconnect.internal;

import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IWorkItemClient;

// Provides the Jazz client libraries of a repository connection, created on first use
public class ServiceLookup {

	/**
	 * The repository is taken once, in the constructor. Each getter asks it for its client library
	 * only while the cached field is still null, so later calls return the same instance.
	 */
	private ITeamRepository repository;
	private IProcessItemService processItemService;
	private IWorkItemClient workItemClient;
	private IAuditableClient auditableClient;
	private IQueryClient queryClient;

	public ServiceLookup(IJazzConnectionInternal connection)
			throws TeamRepositoryException {
		// Any failure to get the repository connection is thrown here, at construction, rather
		// than later from the getters.
		repository = connection.getRepositoryConnection();

	}

	/**
	 * Get the IProcessItemService
	 * 
	 * @return An IProcessItemService object to access process data.
	 */
	public IProcessItemService getProcessItemService()
			throws TeamRepositoryException {
		if (processItemService == null) {
			// getClientLibrary is keyed by the interface class, and the cast matches that key.
			// Each getter below follows the same pattern.
			processItemService = (IProcessItemService) repository
					.getClientLibrary(IProcessItemService.class);
		}
		return processItemService;
	}

	/**
	 * Get the IWorkItemClient
	 * 
	 * @return An IWorkItemClient object to access work item data.
	 */
	public IWorkItemClient getWorkItemClient() throws TeamRepositoryException {
		if (workItemClient == null) {
			workItemClient = (IWorkItemClient) repository
					.getClientLibrary(IWorkItemClient.class);
		}
		return workItemClient;
	}

	/**
	 * Get the IAuditableClient
	 * 
	 * @return An IAuditableClient object to resolve references.
	 */
	public IAuditableClient getAuditableClient()
			throws TeamRepositoryException {
		if (auditableClient == null) {
			auditableClient = (IAuditableClient) repository
					.getClientLibrary(IAuditableClient.class);
		}
		return auditableClient;
	}

	/**
	 * Get the IQueryClient
	 * 
	 * @return An IQueryClient object to perform queries.
	 */
	public IQueryClient getQueryClient() throws TeamRepositoryException {
		if (queryClient == null) {
			queryClient = (IQueryClient) repository
					.getClientLibrary(IQueryClient.class);
		}
		return queryClient;
	}
}
