/*
 * Loads every file under a result directory as an HTMLDoc, in sorted file order, and merges them
 * into one document whose result tables combine the matching tables of every run. The constructor
 * does all the work, so the merged HTML is ready once it returns. toString and save expose that
 * merged HTML, while start and end only hand back the timestamps given.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.HTMLDoc;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.ResultPiece;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.TestObject;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class HTMLRunnerResultsDoc {
	static final Pattern nestedTestTable = Pattern.compile("(.*?)(<table.*?</table>)(.*)", Pattern.DOTALL);
	
	File resultDir;
	Timestamp start;
	Timestamp end;
	List<HTMLDoc> docs = new ArrayList<HTMLDoc>();
	HTMLDoc mergerData;
	
	public HTMLRunnerResultsDoc(File resultDir, Timestamp start, Timestamp end) throws Exception{
		this.resultDir = resultDir;
		this.start = start;
		this.end = end;
		// Sorting fixes the document order, so the first file in sorted order always becomes the
		// template that mergeDocs walks.
		List<File> files = FileUtils.getAllFiles(resultDir);
		Collections.sort(files);
		for(File file: files){
			docs.add(new HTMLDoc( FileUtils.readAll(file)));
		}
		mergeDocs();
	}
	
	/**
	 * Copies the first document's text blobs as they are. At each ResultPiece numbered 0, it
	 * merges the test objects found at the same blob index in every document. Needs at least one
	 * document, and every document must have a ResultPiece at those indices, or get or the cast
	 * throws.
	 */
	private void mergeDocs() throws Exception{
		StringBuffer buf = new StringBuffer();
		HTMLDoc first = docs.get(0);
		TestObject mergedTestObject = null;
		for(int blob=0; blob < first.blobs().size();blob++){
			Object obj = first.blobs().get(blob);
			if(obj instanceof String){
				
				buf.append(obj);
			}else if (obj instanceof ResultPiece){
				ResultPiece rp = (ResultPiece)obj;
				if(rp.getPieceNum() == 0){
					List<TestObject> testObjects = new ArrayList<TestObject>();
					TestObject one = ((ResultPiece)first.blobs().get(blob)).getTestObj();
					for(HTMLDoc doc: docs)
					{
						TestObject to = ((ResultPiece)doc.blobs().get(blob)).getTestObj();
						// Keeps the first document's own object plus any object that differs from
						// it; objects equal to the first are dropped, so three identical runs
						// yield a single column.
						if(to == one || !to.equals(one))
							testObjects.add(to);
					}
					mergedTestObject = merge(testObjects);
					
				}
				// Pieces numbered above 0 reuse the object merged at the most recent piece 0, so
				// piece 0 must come first.
				buf.append(mergedTestObject.getPiece(rp.getPieceNum()).toString());
			}
		
		}
		mergerData = new HTMLDoc(buf.toString());
	}
	
	/**
	 * Each object is wrapped by RunnerResultTable.create, which throws when no table type fits,
	 * and the tables Merger builds become the merged object's tables.
	 */
	private TestObject merge(List<TestObject> testObjects) throws Exception{
		TestObject ret = new TestObject();
		List<IRunnerResultTable> results = new ArrayList<IRunnerResultTable>();
		for(TestObject obj: testObjects){
			results.add(RunnerResultTable.create(obj));
		}
		for(Table table: new Merger().merger(results))
		{
			ret.addTable(table);
		}
		return ret;
	}
	public File dir(){return resultDir;}
	public void save(File file) throws IOException{
		// Creates missing parent directories first so that createNewFile and write do not fail on
		// a fresh path.
		file.getParentFile().mkdirs();
		file.createNewFile();
		FileUtils.write(toString(), file);
	}
	@Override
	public String toString()
	{
		return mergerData.toString();
	}
	public Timestamp start() {return start;}
	public Timestamp end() { return end;}
	
}
