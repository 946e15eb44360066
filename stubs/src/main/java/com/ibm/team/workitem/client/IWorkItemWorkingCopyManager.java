// Stand-in (stubs/) for IWorkItemWorkingCopyManager of the Jazz team repository client: working copies of work
// items, by item id. The members only the failure generator implements are not part of the stand-in and throw.
package com.ibm.team.workitem.client;

import com.ibm.team.links.common.ILink;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.ItemProfile;
import com.ibm.team.workitem.common.model.MultiStaleDataException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IWorkItemWorkingCopyManager {

	/** Connects a new work item of the type and returns its handle. */
	public IWorkItemHandle connectNew(IWorkItemType type, IProgressMonitor monitor) throws TeamRepositoryException;

	/** Connects the stored work item; if it is connected already, its copy and changes are kept. */
	public void connect(IWorkItemHandle workItem, ItemProfile<IWorkItem> profile, IProgressMonitor monitor) throws TeamRepositoryException;

	/** The working copy of a connected work item, or null. */
	public WorkItemWorkingCopy getWorkingCopy(IWorkItemHandle workItem);

	/** Undoes one connect; the copy is dropped when no connect is left. */
	public void disconnect(IWorkItemHandle workItem);

	public default void addWorkItemListener(IWorkItemListener listener) {
		throw new UnsupportedOperationException();
	}

	public default void addWorkingCopyListener(IWorkingCopyListener listener) {
		throw new UnsupportedOperationException();
	}

	public default void applyLinksUpdate(IWorkItemHandle workItemHandle, List<ILink> updateLinks) {
		throw new UnsupportedOperationException();
	}

	public default void beginCompoundWorkItemChange(IWorkItemHandle workItem) {
		throw new UnsupportedOperationException();
	}

	public default void connectCurrent(IWorkItemHandle workItemHandle, ItemProfile profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default boolean connectLocal(IWorkItemHandle workItemHandle, ItemProfile<IWorkItem> profile) {
		throw new UnsupportedOperationException();
	}

	public default void endCompoundWorkItemChange(IWorkItemHandle workItem) {
		throw new UnsupportedOperationException();
	}

	public default void refresh(IWorkItemHandle handle) {
		throw new UnsupportedOperationException();
	}

	public default void refreshWithCurrent(IWorkItemHandle handle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default void removeWorkItemListener(IWorkItemListener listener) {
		throw new UnsupportedOperationException();
	}

	public default void removeWorkingCopyListener(IWorkingCopyListener listener) {
		throw new UnsupportedOperationException();
	}

	public default void revert(IWorkItemHandle workItemHandle) {
		throw new UnsupportedOperationException();
	}

	public default IDetailedStatus save(WorkItemWorkingCopy[] workingCopies, IProgressMonitor monitor) throws TeamRepositoryException, MultiStaleDataException {
		throw new UnsupportedOperationException();
	}
}
