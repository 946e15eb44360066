// Stand-in (stubs/) for IAuditableCommon of the Jazz team repository client.
package com.ibm.team.workitem.common;

public interface IAuditableCommon {
}
