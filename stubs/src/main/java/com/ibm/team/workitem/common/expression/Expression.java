// Stand-in (stubs/) for Expression of the Jazz team repository client: a work item query condition.
package com.ibm.team.workitem.common.expression;

public abstract class Expression {
}
