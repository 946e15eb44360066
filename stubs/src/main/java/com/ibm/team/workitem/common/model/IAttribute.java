// Stand-in (stubs/) for IAttribute of the Jazz team repository client: a built-in or custom work item attribute.
package com.ibm.team.workitem.common.model;

import com.ibm.team.repository.common.IAuditable;

public interface IAttribute extends IAttributeHandle, IAuditable {

	public String getIdentifier();

	public String getAttributeType();
}
