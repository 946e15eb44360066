// Stand-in (stubs/) for IEvaluationContext of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.expression.variables;

public interface IEvaluationContext {
}
