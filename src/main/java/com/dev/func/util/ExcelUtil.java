/*
 * Wraps one .xlsx file with Apache POI. The instance keeps the file path and an in-memory
 * workbook, loaded from the file if it exists or created empty otherwise. append changes only the
 * in-memory workbook, so flush or close must be called to write it over the file. write and the
 * read methods go straight to the file, so reads do not see appended rows until they are flushed.
 * write also reloads the workbook, so later appends build on what it wrote.
 */
package com.dev.func.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtil {

	private File _FILE;
	private XSSFWorkbook _WORKBOOK;

	/**
	 * Missing parent directories are created up front so a later save can open the file. If
	 * loading an existing file fails, the error is printed and _WORKBOOK stays null.
	 */
	private ExcelUtil(String filePath) {
		_FILE = new File(filePath);
		if(_FILE.getParentFile() != null && _FILE.getParentFile().exists() == false){
			_FILE.getParentFile().mkdirs();
		}

		if(_FILE.exists()){
			try {
				_WORKBOOK = new XSSFWorkbook(new FileInputStream(_FILE));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else{
			_WORKBOOK = new XSSFWorkbook();
		}
	}

	public static ExcelUtil newFile(String filePath){
		return new ExcelUtil(filePath);
	}

  /**
   * Writes straight to disk and then reloads _WORKBOOK. Without the reload, a later flush or close
   * would write the old in-memory workbook over the new file.
   */
  public void write(String sheetname, List<List<Object>> newRows){
		write(_FILE, sheetname, newRows);
		_WORKBOOK = new ExcelUtil(_FILE.getPath())._WORKBOOK;
	}
	/**
	 * Row i of newRows becomes sheet row i, and element j becomes column j. The whole file is
	 * replaced, so any other sheets are lost.
	 */
	public static void write(File file, String sheetname, List<List<Object>> newRows){
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet sheet = workbook.createSheet(sheetname);

		int rowNum = 0;
		for(List<Object> newRow : newRows){
			Row row = sheet.createRow(rowNum++);
			int colNum = 0;

			for(Object field : newRow){
				_setCellValue(row.createCell(colNum++), field);
			}
		}

		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			workbook.write(outputStream);
			workbook.close();
			outputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If sheetNum does not exist, a new sheet named sheet is added at the end of the workbook, so
	 * its index may differ from sheetNum.
	 */
	public void append(int sheetNum, List<List<Object>> newRows){
		XSSFSheet sheet = null;
		try{
			sheet = (_WORKBOOK).getSheetAt(sheetNum);
		}catch(Throwable e){
			sheet = (_WORKBOOK).createSheet("sheet");
		}
		// start after the last existing row
		int rowNum = (sheet.getPhysicalNumberOfRows() == 0) ? 0 : sheet.getLastRowNum() + 1;
		for(List<Object> newRow : newRows){
			Row row = sheet.createRow(rowNum++);
			int colNum = 0;

			for(Object field : newRow){
				_setCellValue(row.createCell(colNum++), field);
			}
		}
	}

	/**
	 * Values of any other type, and null, leave the cell created but empty. Numbers are stored as
	 * double.
	 */
	private static void _setCellValue(Cell cell, Object field){
		if (field instanceof String) {
			cell.setCellValue((String) field);
		} else if (field instanceof Number) {
			cell.setCellValue(((Number) field).doubleValue());
		} else if (field instanceof Boolean) {
			cell.setCellValue((Boolean) field);
		} else if (field instanceof Date) {
			cell.setCellValue((Date) field);
		}
	}

	/**
	 * Writes the whole in-memory workbook over the file. Errors are printed rather than thrown,
	 * and the stream is closed in every case.
	 */
	public void flush() {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(_FILE);
			(_WORKBOOK).write(outputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Does nothing when the workbook failed to load.
	 */
	public void close(){
		if((_FILE != null) && (_WORKBOOK != null)){
			flush();
			try {
				(_WORKBOOK).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public List<List<Object>> read(int sheetNum) throws IOException{
		return read(_FILE, sheetNum);
	}
	public static List<List<Object>> read(File file, int sheetNum) throws IOException{
		FileInputStream excelFile = new FileInputStream(file);
		XSSFWorkbook workbook = new XSSFWorkbook(excelFile);

		return read(workbook, sheetNum);
	}
	/**
	 * The row iterator skips rows that were never created, so they get no entry and list indexes
	 * can differ from sheet row numbers.
	 */
	public static List<List<Object>> read(XSSFWorkbook workbook, int sheetNum) throws IOException{
		XSSFSheet sheet = workbook.getSheetAt(sheetNum);
		Iterator<Row> iterator = sheet.iterator();
		List<List<Object>> data = new ArrayList<List<Object>>();

		while (iterator.hasNext()) {
			Row currentRow = iterator.next();

			data.add(read(workbook, sheetNum, currentRow.getRowNum()));
		}

		return data;
	}

	public List<Object> read(int sheetNum, int rowNum) throws IOException{
		return read(_FILE, sheetNum, rowNum);
	}
	public static List<Object> read(File file, int sheetNum, int rowNum) throws IOException{
		FileInputStream excelFile = new FileInputStream(file);
		XSSFWorkbook workbook = new XSSFWorkbook(excelFile);

		return read(workbook, sheetNum, rowNum);
	}
	public static List<Object> read(XSSFWorkbook workbook, int sheetNum, int rowNum) throws IOException{
		XSSFSheet sheet = workbook.getSheetAt(sheetNum);
		Row currentRow = sheet.getRow(rowNum);
		Iterator<Cell> cellIterator = currentRow.iterator();
		List<Object> rowData = new ArrayList<Object>();

		while(cellIterator.hasNext()) {
			Cell currentCell = cellIterator.next();
			// cells never written are skipped by the iterator; they read as blank ("")
			while(rowData.size() < currentCell.getColumnIndex()) {
				rowData.add("");
			}
			// Formula cells are read by the type of their cached result, so the last computed
			// value is returned rather than the formula text. Numbers, including dates, come back
			// as Double.
			switch(currentCell.getCellType() == CellType.FORMULA ? currentCell.getCachedFormulaResultType() : currentCell.getCellType()) {
				case STRING: rowData.add(currentCell.getStringCellValue());break;
				case NUMERIC: rowData.add(currentCell.getNumericCellValue());break;
				case BOOLEAN: rowData.add(currentCell.getBooleanCellValue());break;
				default: rowData.add(currentCell.getStringCellValue());
			}
		}

		return rowData;
	}

	/**
	 * The workbook stays open while the caller walks the returned rows, which include only rows
	 * that exist.
	 */
	public static Iterator<Row> cursor(File file, int sheetNum) throws IOException{
		FileInputStream excelFile = new FileInputStream(file);
		XSSFWorkbook workbook = new XSSFWorkbook(excelFile);

		return cursor(workbook, sheetNum);
	}
	public static Iterator<Row> cursor(XSSFWorkbook workbook, int sheetNum) throws IOException{
		XSSFSheet sheet = workbook.getSheetAt(sheetNum);
		return sheet.iterator();
	}
}
