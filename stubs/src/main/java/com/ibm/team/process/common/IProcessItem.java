// Stand-in (stubs/) for IProcessItem of the Jazz team repository client: project and team areas, development
// lines and iterations.
package com.ibm.team.process.common;

import com.ibm.team.repository.common.IAuditable;

public interface IProcessItem extends IAuditable {
}
