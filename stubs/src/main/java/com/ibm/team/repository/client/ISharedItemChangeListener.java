// Stand-in (stubs/) for ISharedItemChangeListener of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.client;

public interface ISharedItemChangeListener {
}
