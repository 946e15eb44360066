// Stand-in (stubs/) for the work item working copy manager of a Jazz team repository connection.
package com.ibm.team.standin;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.client.IDetailedStatus;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.client.WorkItemWorkingCopy;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.ItemProfile;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/** Keeps one working copy per connected work item, with the number of connects not yet undone. */
class WorkItemWorkingCopyManager implements IWorkItemWorkingCopyManager {

	/**
	 * Every save returns this one status, which has no members, whatever the outcome, unlike the
	 * library, whose status tells whether the save succeeded.
	 */
	private static final IDetailedStatus SAVED = new IDetailedStatus() {
	};

	private final TeamRepository repository;
	private final Map<UUID, Copy> copies = new HashMap<UUID, Copy>();

	WorkItemWorkingCopyManager(TeamRepository repository) {
		this.repository = repository;
	}

	@Override
	public IWorkItemHandle connectNew(IWorkItemType type, IProgressMonitor monitor) throws TeamRepositoryException {
		WorkItem workItem = repository.server().newWorkItem(type.getItemId(), repository.user);
		workItem.origin = repository;
		workItem.workingCopy = true;
		copies.put(workItem.itemId, new Copy(workItem));
		return (IWorkItemHandle) workItem.getItemHandle();
	}

	@Override
	public void connect(IWorkItemHandle workItem, ItemProfile<IWorkItem> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		Copy copy = copies.get(workItem.getItemId());
		if (copy != null) {
			copy.connections++;
		} else {
			copies.put(workItem.getItemId(), new Copy((WorkItem) repository.server().get(workItem.getItemId()).copy(repository, true)));
		}
	}

	@Override
	public WorkItemWorkingCopy getWorkingCopy(IWorkItemHandle workItem) {
		return copies.get(workItem.getItemId());
	}

	@Override
	public void disconnect(IWorkItemHandle workItem) {
		Copy copy = copies.get(workItem.getItemId());
		if (copy != null && --copy.connections == 0) {
			copies.remove(workItem.getItemId());
		}
	}

	private class Copy extends WorkItemWorkingCopy {

		private final WorkItem workItem;
		private int connections = 1;

		Copy(WorkItem workItem) {
			this.workItem = workItem;
		}

		@Override
		public IWorkItem getWorkItem() {
			return workItem;
		}

		@Override
		public IDetailedStatus save(IProgressMonitor monitor) throws TeamRepositoryException {
			repository.share(repository.server().saveWorkItem(workItem));
			return SAVED;
		}
	}
}
