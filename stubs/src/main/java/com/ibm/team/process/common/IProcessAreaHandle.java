// Stand-in (stubs/) for IProcessAreaHandle of the Jazz team repository client.
package com.ibm.team.process.common;

import com.ibm.team.repository.common.IAuditableHandle;

public interface IProcessAreaHandle extends IAuditableHandle {
}
