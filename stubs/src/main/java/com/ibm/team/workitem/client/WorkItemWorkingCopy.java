// Stand-in (stubs/) for WorkItemWorkingCopy of the Jazz team repository client: a connected work item being edited.
package com.ibm.team.workitem.client;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IWorkItem;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class WorkItemWorkingCopy {

	/** The editable work item, the same object for as long as the copy lives. */
	public abstract IWorkItem getWorkItem();

	/** Stores the work item; a new one gets its id here. */
	public abstract IDetailedStatus save(IProgressMonitor monitor) throws TeamRepositoryException;
}
