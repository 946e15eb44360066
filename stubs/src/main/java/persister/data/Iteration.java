// Stand-in for the planner host's iteration data type: only the members the Jazz adapter uses.
package persister.data;

import java.util.Date;

public class Iteration {
	private long id;
	private long parent;
	private String name;
	private String description;
	// The host never leaves an iteration without dates; a new one spans the moment it is made.
	private Date startDate = new Date();
	private Date endDate = startDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setParent(long parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
