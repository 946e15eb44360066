// Stand-in (stubs/) for IAuditable of the Jazz team repository client: an item kept with its history.
package com.ibm.team.repository.common;

public interface IAuditable extends IItem, IAuditableHandle {
}
