// Stand-in (stubs/) for AttributeOperation of the Jazz team repository client: how a query compares a value.
package com.ibm.team.workitem.common.model;

public enum AttributeOperation {
	EQUALS, NOT_EQUALS, CONTAINS
}
