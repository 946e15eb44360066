// Stand-in (stubs/) for IQueryDescriptorWorkingCopyManager of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.client.query;

public interface IQueryDescriptorWorkingCopyManager {
}
