// Stand-in (stubs/) for HashCode of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.repository.common.utils;

public interface HashCode {
}
