// Stand-in (stubs/) for the work item categories of the Jazz team repository.
package com.ibm.team.standin;

import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.model.ICategory;

class Category extends Item implements ICategory {

	String name;
	UUID projectArea;
}
