// Stand-in (stubs/) for IOperationReport of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.process.common.advice;

public interface IOperationReport {
}
