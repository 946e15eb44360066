// Stand-in (stubs/) for AttributeExpression of the Jazz team repository client: compares one attribute of a work
// item with a value.
package com.ibm.team.workitem.common.expression;

import com.ibm.team.workitem.common.model.AttributeOperation;

public class AttributeExpression extends Expression {

	private final IQueryableAttribute attribute;
	private final AttributeOperation operation;
	private final Object value;

	public AttributeExpression(IQueryableAttribute attribute, AttributeOperation operation, Object value) {
		this.attribute = attribute;
		this.operation = operation;
		this.value = value;
	}

	public IQueryableAttribute getAttribute() {
		return attribute;
	}

	public AttributeOperation getOperation() {
		return operation;
	}

	public Object getValue() {
		return value;
	}
}
