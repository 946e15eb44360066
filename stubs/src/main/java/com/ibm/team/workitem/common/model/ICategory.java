// Stand-in (stubs/) for ICategory of the Jazz team repository client: a category work items are filed under.
package com.ibm.team.workitem.common.model;

import com.ibm.team.repository.common.IAuditable;

public interface ICategory extends ICategoryHandle, IAuditable {

	public static final ItemProfile<ICategory> FULL_PROFILE = new ItemProfile<ICategory>();
}
