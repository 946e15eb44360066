// Stand-in (stubs/) for IQueryableAttribute of the Jazz team repository client: an attribute a query can test.
package com.ibm.team.workitem.common.expression;

public interface IQueryableAttribute {
}
