// Stand-in (stubs/) for DataRowQueryIterator of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.workitem.common.internal.util;

public interface DataRowQueryIterator {
}
