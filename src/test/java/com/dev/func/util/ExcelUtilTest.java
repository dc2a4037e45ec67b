package com.dev.func.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExcelUtilTest {

	@Test
	public void writesAppendsAndReads(@TempDir File dir) throws Exception {
		String path = new File(dir, "out/book.xlsx").getPath();
		ExcelUtil.newFile(path).write("people", Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30)));
		assertEquals(Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30.0)), ExcelUtil.newFile(path).read(0));

		ExcelUtil book = ExcelUtil.newFile(path);
		book.append(0, Arrays.asList(Arrays.asList("lee", 41)));
		book.flush();
		ExcelUtil again = ExcelUtil.newFile(path);
		assertEquals(Arrays.asList(Arrays.asList("name", "age"), Arrays.asList("kim", 30.0), Arrays.asList("lee", 41.0)), again.read(0));
		assertEquals(Arrays.asList("kim", 30.0), again.read(0, 1));
		List<Integer> rowNums = new ArrayList<>();
		for (Iterator<Row> rows = ExcelUtil.cursor(new File(path), 0); rows.hasNext();) {
			rowNums.add(rows.next().getRowNum());
		}
		assertEquals(Arrays.asList(0, 1, 2), rowNums);

		String other = new File(dir, "new.xlsx").getPath();
		ExcelUtil created = ExcelUtil.newFile(other);
		created.append(0, Arrays.asList(Arrays.asList("a", 1)));
		created.close();
		assertEquals(Arrays.asList(Arrays.asList("a", 1.0)), ExcelUtil.read(new File(other), 0));
	}
}
