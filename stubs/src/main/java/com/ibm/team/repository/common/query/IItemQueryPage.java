// Stand-in (stubs/) for IItemQueryPage of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.common.query;

public interface IItemQueryPage {
}
