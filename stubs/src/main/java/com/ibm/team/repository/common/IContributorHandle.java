// Stand-in (stubs/) for IContributorHandle of the Jazz team repository client.
package com.ibm.team.repository.common;

public interface IContributorHandle extends IAuditableHandle {
}
