// Stand-in (stubs/) for ICategoryHandle of the Jazz team repository client.
package com.ibm.team.workitem.common.model;

import com.ibm.team.repository.common.IAuditableHandle;

public interface ICategoryHandle extends IAuditableHandle {
}
