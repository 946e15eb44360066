// Stand-in (stubs/) for IAuditableClient of the Jazz team repository client; queries take it to find attributes.
package com.ibm.team.workitem.client;

import com.ibm.team.workitem.common.IAuditableCommon;

public interface IAuditableClient extends IAuditableCommon {
}
