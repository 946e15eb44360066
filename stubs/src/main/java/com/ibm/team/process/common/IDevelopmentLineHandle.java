// Stand-in (stubs/) for IDevelopmentLineHandle of the Jazz team repository client.
package com.ibm.team.process.common;

import com.ibm.team.repository.common.IAuditableHandle;

public interface IDevelopmentLineHandle extends IAuditableHandle {
}
