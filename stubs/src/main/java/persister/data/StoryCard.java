// Stand-in for the planner host's story card data type: only the members the Jazz adapter uses.
package persister.data;

public class StoryCard {
	private long id;
	private long parent;
	private String name = "";
	private String description = "";
	private String status = "";
	private String cardOwner = "";
	private String acceptanceTestText = "";
	private String acceptanceTestUrl = "";
	private String fitId = "";
	private String color = "";
	private int height;
	private int width;
	private int locationX;
	private int locationY;
	private float mostlikelyEstimate;
	private float rotationAngle;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getParent() {
		return parent;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCardOwner() {
		return cardOwner;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	public String getAcceptanceTestText() {
		return acceptanceTestText;
	}

	public void setAcceptanceTestText(String acceptanceTestText) {
		this.acceptanceTestText = acceptanceTestText;
	}

	public String getAcceptanceTestUrl() {
		return acceptanceTestUrl;
	}

	public void setAcceptanceTestUrl(String acceptanceTestUrl) {
		this.acceptanceTestUrl = acceptanceTestUrl;
	}

	public String getFitId() {
		return fitId;
	}

	public void setFitId(String fitId) {
		this.fitId = fitId;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getLocationX() {
		return locationX;
	}

	public void setLocationX(int locationX) {
		this.locationX = locationX;
	}

	public int getLocationY() {
		return locationY;
	}

	public void setLocationY(int locationY) {
		this.locationY = locationY;
	}

	public float getMostlikelyEstimate() {
		return mostlikelyEstimate;
	}

	public void setMostlikelyEstimate(float mostlikelyEstimate) {
		this.mostlikelyEstimate = mostlikelyEstimate;
	}

	public float getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(float rotationAngle) {
		this.rotationAngle = rotationAngle;
	}
}
