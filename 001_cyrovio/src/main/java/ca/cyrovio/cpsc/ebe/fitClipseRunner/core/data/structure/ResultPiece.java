/*
 * Stands for one table inside an HTMLDoc and looks up its text in its TestObject each time it is
 * rendered, so changes made to that piece show in the document. Two pieces are equal when their
 * numbers match and their TestObjects are equal or both null.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure;

/**
 * Stands in an HTMLDoc for one table: the table numbered pieceNum of its TestObject.
 */
public class ResultPiece {
	int pieceNum;

	TestObject testObj;

	public ResultPiece(int pieceNum, TestObject testObj) {
		this.pieceNum = pieceNum;
		this.testObj = testObj;
	}

	public int getPieceNum() {
		return pieceNum;
	}

	public TestObject getTestObj() {
		return testObj;
	}

	@Override
	public String toString() {
		return testObj.getPiece(pieceNum).toString();
	}

	@Override
	public int hashCode() {
		return 31 * pieceNum + ((testObj == null) ? 0 : testObj.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ResultPiece other = (ResultPiece) obj;
		return pieceNum == other.pieceNum && (testObj == null ? other.testObj == null : testObj.equals(other.testObj));
	}
}
