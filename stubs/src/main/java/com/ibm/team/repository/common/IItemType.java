// Stand-in (stubs/) for IItemType of the Jazz team repository client: a kind of item, which creates new ones.
package com.ibm.team.repository.common;

public interface IItemType {

	public IItem createItem();
}
