// Stand-in (stubs/) for the item manager of a Jazz team repository connection.
package com.ibm.team.standin;

import com.ibm.team.repository.client.IItemManager;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

class ItemManager implements IItemManager {

	private final TeamRepository repository;

	ItemManager(TeamRepository repository) {
		this.repository = repository;
	}

	/**
	 * Ignores the flags and always reads the server; the real manager may answer from its cache
	 * unless given REFRESH.
	 */
	@Override
	public IItem fetchCompleteItem(IItemHandle handle, int flags, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.fetch(handle.getItemId());
	}

	@Override
	public List fetchCompleteItems(List handles, int flags, IProgressMonitor monitor) throws TeamRepositoryException {
		List<IItem> items = new ArrayList<IItem>();
		for (Object handle : handles) {
			items.add(fetchCompleteItem((IItemHandle) handle, flags, monitor));
		}
		return items;
	}
}
