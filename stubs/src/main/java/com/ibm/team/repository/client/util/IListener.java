// Stand-in (stubs/) for IListener of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.client.util;

public interface IListener {
}
