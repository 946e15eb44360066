// Stand-in (stubs/) for IQueryDescriptor of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.query;

public interface IQueryDescriptor {
}
