// Stand-in (stubs/) for ICombinedWorkflowInfos of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.workflow;

public interface ICombinedWorkflowInfos {
}
