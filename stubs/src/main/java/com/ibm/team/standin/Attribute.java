// Stand-in (stubs/) for the work item attributes of the Jazz team repository, built-in or custom.
package com.ibm.team.standin;

import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.expression.IQueryableAttribute;
import com.ibm.team.workitem.common.model.IAttribute;

class Attribute extends Item implements IAttribute, IQueryableAttribute {

	String identifier;
	String type;
	String displayName;
	UUID projectArea;
	boolean builtIn;

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public String getAttributeType() {
		return type;
	}
}
