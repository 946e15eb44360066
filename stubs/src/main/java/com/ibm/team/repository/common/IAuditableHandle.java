// Stand-in (stubs/) for IAuditableHandle of the Jazz team repository client.
package com.ibm.team.repository.common;

public interface IAuditableHandle extends IItemHandle {
}
