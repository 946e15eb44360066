// Stand-in (stubs/) for IState of the Jazz team repository client: the type of work item state identifiers.
package com.ibm.team.workitem.common.model;

public interface IState {
}
