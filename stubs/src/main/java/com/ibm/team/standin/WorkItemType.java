// Stand-in (stubs/) for the work item types of the Jazz team repository.
package com.ibm.team.standin;

import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.model.IWorkItemType;

class WorkItemType extends Item implements IWorkItemType {

	String id;
	UUID projectArea;
}
