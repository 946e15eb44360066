// Stand-in (stubs/) for ItemProfile of the Jazz team repository client: which properties of an item to fetch (the
// stand-in always fetches all).
package com.ibm.team.workitem.common.model;

public class ItemProfile<T> {
}
