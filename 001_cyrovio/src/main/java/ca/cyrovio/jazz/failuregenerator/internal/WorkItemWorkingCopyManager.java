/*
 * Implements the Jazz IWorkItemWorkingCopyManager so that connecting, connecting to a new or
 * current item, refreshing from the repository and saving each throw TeamRepositoryException with
 * the same fixed message. Listener, link, compound-change, disconnect, refresh and revert calls do
 * nothing. The class keeps no working copies and no fields, so getWorkingCopy returns null even
 * right after a connect attempt, and the order of calls has no effect.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.links.common.ILink;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IDetailedStatus;
import com.ibm.team.workitem.client.IWorkItemListener;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.client.IWorkingCopyListener;
import com.ibm.team.workitem.client.WorkItemWorkingCopy;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.ItemProfile;
import com.ibm.team.workitem.common.model.MultiStaleDataException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class WorkItemWorkingCopyManager implements IWorkItemWorkingCopyManager {

	// Implementation methods
	
	@Override
	public void addWorkItemListener(IWorkItemListener listener) {
		// Nothing to do
	}

	@Override
	public void addWorkingCopyListener(IWorkingCopyListener listener) {
		// Nothing to do
	}

	/**
	 * The updateLinks list is discarded; no link is stored or applied.
	 */
	@Override
	public void applyLinksUpdate(IWorkItemHandle workItemHandle,
			List<ILink> updateLinks) {
		// Nothing to do
	}

	/**
	 * beginCompoundWorkItemChange and endCompoundWorkItemChange need not be paired here, because
	 * neither records anything.
	 */
	@Override
	public void beginCompoundWorkItemChange(IWorkItemHandle workItem) {
		// Nothing to do
	}

	@Override
	public void connect(IWorkItemHandle workItemHandle,
			ItemProfile<IWorkItem> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public void connectCurrent(IWorkItemHandle workItemHandle,
			ItemProfile profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Returns false without throwing, which reports that no local working copy was connected; a
	 * caller that then tries connect gets the exception.
	 */
	@Override
	public boolean connectLocal(IWorkItemHandle workItemHandle,
			ItemProfile<IWorkItem> profile) {
		return false;
	}

	@Override
	public IWorkItemHandle connectNew(IWorkItemType type, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public void disconnect(IWorkItemHandle workItemHandle) {
		// Nothing to do
	}

	@Override
	public void endCompoundWorkItemChange(IWorkItemHandle workItem) {
		// Nothing to do
	}

	/**
	 * Callers must null-check the result, because dereferencing it raises NullPointerException.
	 */
	@Override
	public WorkItemWorkingCopy getWorkingCopy(IWorkItemHandle workItemHandle) {
		// No working copies are kept
		return null;
	}

	@Override
	public void refresh(IWorkItemHandle handle) {
		// Nothing to do
	}

	@Override
	public void refreshWithCurrent(IWorkItemHandle handle,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public void removeWorkItemListener(IWorkItemListener listener) {
		// Nothing to do
	}

	@Override
	public void removeWorkingCopyListener(IWorkingCopyListener listener) {
		// Nothing to do
	}

	@Override
	public void revert(IWorkItemHandle workItemHandle) {
		// Nothing to do
	}

	/**
	 * save throws TeamRepositoryException and never MultiStaleDataException, for any array,
	 * including an empty one.
	 */
	@Override
	public IDetailedStatus save(WorkItemWorkingCopy[] workingCopies,
			IProgressMonitor monitor) throws TeamRepositoryException,
			MultiStaleDataException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

}
