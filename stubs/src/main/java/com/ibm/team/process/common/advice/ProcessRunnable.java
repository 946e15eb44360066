// Stand-in (stubs/) for ProcessRunnable of the Jazz team repository client; the project only names it in signatures.
package com.ibm.team.process.common.advice;

public interface ProcessRunnable {
}
