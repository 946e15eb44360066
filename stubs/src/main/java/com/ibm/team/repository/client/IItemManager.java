// Stand-in (stubs/) for IItemManager of the Jazz team repository client: fetches items by their handles.
package com.ibm.team.repository.client;

import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IItemManager {

	public IItem fetchCompleteItem(IItemHandle handle, int flags, IProgressMonitor monitor) throws TeamRepositoryException;

	/** The items of the handles, in the same order. */
	public List fetchCompleteItems(List handles, int flags, IProgressMonitor monitor) throws TeamRepositoryException;
}
