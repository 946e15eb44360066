// Stand-in (stubs/) for IItemHandle of the Jazz team repository client: a reference to an item by its id.
package com.ibm.team.repository.common;

public interface IItemHandle {

	public UUID getItemId();

	/** The repository this handle was handed out by. */
	public Object getOrigin();
}
