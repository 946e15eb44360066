// Stand-in (stubs/) for TeamContent of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.common.transport;

public interface TeamContent {
}
