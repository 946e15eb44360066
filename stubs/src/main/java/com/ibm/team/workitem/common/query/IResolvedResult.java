// Stand-in (stubs/) for IResolvedResult of the Jazz team repository client: one query result with its item.
package com.ibm.team.workitem.common.query;

public interface IResolvedResult<T> {

	public T getItem();
}
