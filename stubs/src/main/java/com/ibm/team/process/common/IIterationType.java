// Stand-in (stubs/) for IIterationType of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.process.common;

public interface IIterationType {
}
