// Stand-in (stubs/) for the auditable client library of a Jazz team repository connection; queries reach the
// repository's attributes through it.
package com.ibm.team.standin;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.client.IWorkItemClient;
import com.ibm.team.workitem.common.model.IAttribute;

import java.util.List;

public class AuditableClient implements IAuditableClient {

	private final TeamRepository repository;

	AuditableClient(TeamRepository repository) {
		this.repository = repository;
	}

	public List<IAttribute> findAttributes(IProjectAreaHandle projectArea) throws TeamRepositoryException {
		return ((IWorkItemClient) repository.getClientLibrary(IWorkItemClient.class)).findAttributes(projectArea, null);
	}
}
