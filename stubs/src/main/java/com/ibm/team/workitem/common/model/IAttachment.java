// Stand-in (stubs/) for IAttachment of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.model;

public interface IAttachment {
}
