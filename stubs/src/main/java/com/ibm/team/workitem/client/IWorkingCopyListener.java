// Stand-in (stubs/) for IWorkingCopyListener of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.client;

public interface IWorkingCopyListener {
}
