// Stand-in (stubs/) for the contributors (users) of the Jazz team repository.
package com.ibm.team.standin;

import com.ibm.team.repository.common.IContributor;

/**
 * Keeps a user's name, user id and email in plain fields.
 */
public class Contributor extends Item implements IContributor {

	String name;
	String userId;
	String emailAddress;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String getEmailAddress() {
		return emailAddress;
	}

	@Override
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
