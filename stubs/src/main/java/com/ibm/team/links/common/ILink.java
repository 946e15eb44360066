// Stand-in (stubs/) for ILink of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.links.common;

public interface ILink {
}
