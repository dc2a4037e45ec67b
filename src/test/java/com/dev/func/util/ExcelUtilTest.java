/*
 * Round-trips workbooks through ExcelUtil's instance and static API in a temporary directory. It
 * writes a sheet, appends rows, reads all rows or a single row, and walks the rows with a cursor.
 * Numbers come back as doubles, booleans are kept, and gaps in a row read as empty strings.
 */
package com.dev.func.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExcelUtilTest {

	@Test
	public void writesAppendsAndReads(@TempDir File dir) throws Exception {
		// The test never creates the out subdirectory, so writing must create it.
		String path = new File(dir, "out/book.xlsx").getPath();
		ExcelUtil writer = ExcelUtil.newFile(path);
		writer.write("people", Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30)));
		writer.close();
		// The integer 30 comes back as 30.0 because spreadsheet numeric cells hold doubles.
		assertEquals(Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30.0)), ExcelUtil.newFile(path).read(0));

		ExcelUtil book = ExcelUtil.newFile(path);
		book.append(0, Arrays.asList(Arrays.asList("lee", 41)));
		book.flush();
		book.close();
		ExcelUtil again = ExcelUtil.newFile(path);
		assertEquals(Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30.0), Arrays.asList("lee", 41.0)), again.read(0));
		assertEquals(Arrays.asList("kim", 30.0), again.read(0, 1));
		List<Integer> rowNums = new ArrayList<>();
		for (Iterator<Row> rows = ExcelUtil.cursor(new File(path), 0); rows.hasNext();) {
			rowNums.add(rows.next().getRowNum());
		}
		assertEquals(Arrays.asList(0, 1, 2), rowNums);

		// append also works on a path with no existing file, starting a fresh sheet at index 0.
		String other = new File(dir, "new.xlsx").getPath();
		ExcelUtil created = ExcelUtil.newFile(other);
		created.append(0, Arrays.asList(Arrays.asList("a", 1)));
		created.close();
		assertEquals(Arrays.asList(Arrays.asList("a", 1.0)), ExcelUtil.read(new File(other), 0));
	}

	@Test
	public void keepsValueTypesAndColumns(@TempDir File dir) throws Exception {
		File file = new File(dir, "types.xlsx");
		ExcelUtil.write(file, "s", Arrays.asList(Arrays.asList("a", 1.5, 2L, true)));
		assertEquals(Arrays.asList(Arrays.asList("a", 1.5, 2.0, true)), ExcelUtil.read(file, 0));

		XSSFWorkbook workbook = new XSSFWorkbook();
		Row row = workbook.createSheet().createRow(0);
		row.createCell(0).setCellValue("a");
		row.createCell(2).setCellFormula("1+1");
		workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
		// Column 1 was never created, so it reads as an empty string, and the formula cell yields
		// its cached result 2.0 after evaluateAll.
		assertEquals(Arrays.asList("a", "", 2.0), ExcelUtil.read(workbook, 0, 0));
	}
}
