// Stand-in (stubs/) for the item handles of the Jazz team repository: a reference to an item by its id.
package com.ibm.team.standin;

import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamAreaHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.model.IAttributeHandle;
import com.ibm.team.workitem.common.model.ICategoryHandle;
import com.ibm.team.workitem.common.model.IWorkItemHandle;

/** One class serves as the handle of every kind of item; the server resolves a handle by its id alone. */
final class Handle implements IContributorHandle, IProjectAreaHandle, ITeamAreaHandle, IDevelopmentLineHandle,
		IIterationHandle, IWorkItemHandle, ICategoryHandle, IAttributeHandle {

	private final UUID itemId;
	private final Object origin;

	Handle(UUID itemId, Object origin) {
		this.itemId = itemId;
		this.origin = origin;
	}

	@Override
	public UUID getItemId() {
		return itemId;
	}

	@Override
	public Object getOrigin() {
		return origin;
	}
}
