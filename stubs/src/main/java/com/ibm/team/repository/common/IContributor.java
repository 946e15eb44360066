// Stand-in (stubs/) for IContributor of the Jazz team repository client: a user of the repository.
package com.ibm.team.repository.common;

import com.ibm.team.standin.Contributor;

public interface IContributor extends IContributorHandle, IAuditable {

	public static final IItemType ITEM_TYPE = Contributor::new;

	public String getName();

	public void setName(String name);

	public String getUserId();

	public void setUserId(String userId);

	public String getEmailAddress();

	public void setEmailAddress(String emailAddress);
}
