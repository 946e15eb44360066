// Stand-in (stubs/) for the work item client library of a Jazz team repository connection: work items, their
// types, categories and attributes.
package com.ibm.team.standin;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IWorkItemClient;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.ICategory;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.ItemProfile;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

class WorkItemClient implements IWorkItemClient {

	private final TeamRepository repository;
	private final IWorkItemWorkingCopyManager workingCopyManager;

	WorkItemClient(TeamRepository repository) {
		this.repository = repository;
		workingCopyManager = new WorkItemWorkingCopyManager(repository);
	}

	/**
	 * The profile and monitor arguments are ignored by every method of this stub, which always
	 * looks at whole stored items; the library fetches only the properties a profile names and
	 * reports progress to the monitor.
	 */
	@Override
	public IWorkItemType findWorkItemType(IProjectAreaHandle projectArea, String id, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.first(WorkItemType.class, t -> t.projectArea.equals(projectArea.getItemId()) && t.id.equals(id));
	}

	@Override
	public List<ICategory> findCategories(IProjectAreaHandle projectArea, ItemProfile<ICategory> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		return new ArrayList<ICategory>(repository.find(Category.class, c -> c.projectArea.equals(projectArea.getItemId())));
	}

	@Override
	public IWorkItemWorkingCopyManager getWorkItemWorkingCopyManager() {
		return workingCopyManager;
	}

	@Override
	public IWorkItem findWorkItemById(int id, ItemProfile<IWorkItem> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.first(WorkItem.class, w -> w.id == id);
	}

	@Override
	public List<IAttribute> findAttributes(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException {
		return new ArrayList<IAttribute>(repository.find(Attribute.class, a -> a.projectArea.equals(projectArea.getItemId())));
	}

	@Override
	public IAttribute createAttribute(IProjectAreaHandle projectArea, String identifier, String type, String displayName, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.share(repository.server().createAttribute(projectArea.getItemId(), identifier, type, displayName));
	}
}
