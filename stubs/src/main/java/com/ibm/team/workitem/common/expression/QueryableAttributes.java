// Stand-in (stubs/) for QueryableAttributes of the Jazz team repository client: finds the attributes queries test.
package com.ibm.team.workitem.common.expression;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.standin.AuditableClient;
import com.ibm.team.workitem.common.IAuditableCommon;
import com.ibm.team.workitem.common.model.IAttribute;

import org.eclipse.core.runtime.IProgressMonitor;

public final class QueryableAttributes {

	private QueryableAttributes() {
	}

	/** The attributes of items of the type (work items are the only ones the stand-in queries). */
	public static QueryableAttributes getFactory(IItemType itemType) {
		return new QueryableAttributes();
	}

	/** The attribute of the project area with this identifier, or null. */
	public IQueryableAttribute findAttribute(IProjectAreaHandle projectArea, String identifier, IAuditableCommon auditable, IProgressMonitor monitor) throws TeamRepositoryException {
		for (IAttribute attribute : ((AuditableClient) auditable).findAttributes(projectArea)) {
			if (attribute.getIdentifier().equals(identifier)) {
				return (IQueryableAttribute) attribute;
			}
		}
		return null;
	}
}
