// Stand-in (stubs/) for IContributorDetails of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.common;

public interface IContributorDetails {
}
