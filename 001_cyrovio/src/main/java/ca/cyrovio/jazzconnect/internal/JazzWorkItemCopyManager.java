/*
 * Tracks work item working copies obtained from the work item client's working copy manager, so
 * each item is connected at most once and can later be disconnected singly or all together.
 * getWorkingCopy connects and records a copy, and the remove methods disconnect it and drop it
 * from the list. Entries are matched by item ID rather than by object identity.
 */
package ca.cyrovio.jazzconnect.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.client.WorkItemWorkingCopy;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class JazzWorkItemCopyManager {
	private IWorkItemWorkingCopyManager manager;
	private IProgressMonitor monitor;
	/**
	 * Tracked copies, at most one per item ID, since addWorkItemCopy skips IDs already present.
	 */
	private List<IWorkItem> workingCopies;

	public JazzWorkItemCopyManager(ServiceLookup lookup, IProgressMonitor monitor)
	throws TeamRepositoryException {
		this.monitor = monitor;
		this.manager = lookup.getWorkItemClient()
				.getWorkItemWorkingCopyManager();
		this.workingCopies = new LinkedList<IWorkItem>();
	}

	public IWorkItem getWorkingCopy(IWorkItem workItem) throws TeamRepositoryException {
		IWorkItem workItemCopy = getWorkItemCopy(workItem);
		IWorkItemHandle handle = getWorkItemHandle(workItem);
		// Only items that are neither working copies nor tracked get connected. Otherwise a
		// tracked copy with the same ID is returned if present, else the argument itself.
		if (!isWorkingCopy(workItem) && workItemCopy == null) {
			this.manager.connect(handle, IWorkItem.FULL_PROFILE, monitor);
			WorkItemWorkingCopy copy = manager.getWorkingCopy(handle);
			workItemCopy = copy.getWorkItem();
			addWorkItemCopy(workItemCopy);
		}
		return workItemCopy != null ? workItemCopy : workItem;
	}

	public void removeWorkingCopy(IWorkItem workItem) {
		IWorkItemHandle handle = getWorkItemHandle(workItem);
		// Only a working copy is disconnected; passing the original item that was connected leaves
		// both the connection and the list untouched.
		if (isWorkingCopy(workItem)) {
			this.manager.disconnect(handle);
			removeWorkItemCopy(workItem);
		}
	}

	public int getConnectedWorkItemCount() {
		return this.workingCopies.size();
	}

	public void removeAllWorkingCopies() {
		// Each pass removes the entry at index 0, because removeWorkItemCopy deletes the first
		// entry with that ID, so the loop ends after as many passes as there are entries.
		while (this.workingCopies.size() > 0) {
			IWorkItem item = this.workingCopies.get(0);
			this.manager.disconnect(getWorkItemHandle(item));
			removeWorkItemCopy(item);
		}
	}

	private boolean isWorkingCopy(IWorkItem workItem) {
		return workItem.isWorkingCopy();
	}

	private IWorkItemHandle getWorkItemHandle(IWorkItem workItem) {
		return (IWorkItemHandle) workItem.getItemHandle();
	}

	private IWorkItem getWorkItemCopy(IWorkItem workItem) {
		IWorkItem copy = null;
		// Linear scan that returns null when no tracked copy shares the item ID.
		for (IWorkItem item : workingCopies)
			if (item.getItemId().compareTo(workItem.getItemId()) == 0)
				copy = item;
		return copy;

	}

	private void addWorkItemCopy(IWorkItem workItem) {
		if (getWorkItemCopy(workItem) == null) {
			this.workingCopies.add(workItem);
		}
	}

	// Remove work item copy operation
	private void removeWorkItemCopy(IWorkItem workItem) {
		boolean isRemoved = false;
		Iterator<IWorkItem> iterator = this.workingCopies.iterator();
		// Stops as soon as one entry is removed, so the iterator is not advanced after the list
		// has changed.
		while (!isRemoved && iterator.hasNext()) {
			IWorkItem item = iterator.next();
			if (item.getItemId().compareTo(workItem.getItemId()) == 0) {
				this.workingCopies.remove(item);
				isRemoved = true;
			}
		}
	}
}
