// Stand-in (stubs/) for IProcessClientService of the Jazz team repository client.
package com.ibm.team.process.client;

import java.util.Collection;
import java.util.Collections;

public interface IProcessClientService {

	/** Asks for process items with all their properties (the stand-in always hands out full items). */
	public static final Collection ALL_PROPERTIES = Collections.singleton("*");
}
