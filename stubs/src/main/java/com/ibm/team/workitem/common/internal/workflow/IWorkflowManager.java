// Stand-in (stubs/) for IWorkflowManager of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.internal.workflow;

public interface IWorkflowManager {
}
