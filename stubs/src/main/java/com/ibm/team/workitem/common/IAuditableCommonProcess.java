// Stand-in (stubs/) for IAuditableCommonProcess of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common;

public interface IAuditableCommonProcess {
}
