// Stand-in (stubs/) for IIterationHandle of the Jazz team repository client.
package com.ibm.team.process.common;

import com.ibm.team.repository.common.IAuditableHandle;

public interface IIterationHandle extends IAuditableHandle {
}
