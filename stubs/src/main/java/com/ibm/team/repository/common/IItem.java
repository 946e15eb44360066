// Stand-in (stubs/) for IItem of the Jazz team repository client: an item with its state.
package com.ibm.team.repository.common;

public interface IItem extends IItemHandle {

	public IItemHandle getItemHandle();

	/** True for a copy being edited, false for an item as fetched from the repository. */
	public boolean isWorkingCopy();
}
