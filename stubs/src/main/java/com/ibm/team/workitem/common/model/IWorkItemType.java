// Stand-in (stubs/) for IWorkItemType of the Jazz team repository client: a kind of work item of a project area.
package com.ibm.team.workitem.common.model;

import com.ibm.team.repository.common.IAuditable;

public interface IWorkItemType extends IAuditable {
}
