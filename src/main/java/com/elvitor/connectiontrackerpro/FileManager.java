/*
 * Appends one record per call to a plain-text log and a CSV log, kept side by side in one folder
 * on external storage and named by the current day. logToFile builds a labelled text line and a
 * CSV row in StringBuffers, picks the day's file names, creates the folder when needed, appends
 * both strings, closes the streams and then advances the row counter held by the instance.
 * csvField quotes the free-text CSV columns.
 */
package com.elvitor.connectiontrackerpro;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileManager {


	/**
	 * Streams are opened anew on every logToFile call and closed before it returns when the writes
	 * succeed; these fields just keep the last pair opened.
	 */
	public FileOutputStream fosForTxtLogFile = null;
	public FileOutputStream fosForCsvLogFile = null;

	public File txtLogFileLocationFolder;
	public File csvLogFileLocationFolder;

	public File txtLogFileFullPath;
	public File csvLogFileFullPath;

	public String txtLogFileName;
	public String csvLogFileName;

	/**
	 * Number written into the next record; it starts at 0 and rises by one per record written by
	 * this instance, so it does not restart when a new day's files begin.
	 */
	public int logFileRowNo = 0;

	public SimpleDateFormat sdfFileNameDate;

	/**
	 * Rebuilt at the start of each logToFile call, because a successful call sets both buffers to
	 * null at its end.
	 */
	StringBuffer sbForTxtFile = new StringBuffer();
	StringBuffer sbForCsvFile = new StringBuffer();

	public void logToFile(
			String date,
			String appName,
			String appPackageName,
			String localIpPort,
			String remoteIpPort,
			String appDataIn, 
			String appDataOut, 
			String connectionStatus,
			String cityCountry,
			String companyName,
			String countryCode,
			String latitude,
			String longitude
			){

		// Without mounted external storage the record is only reported as skipped, and
		// logFileRowNo is not advanced.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){

			sbForTxtFile = new StringBuffer();
			sbForCsvFile = new StringBuffer();
			// The header's fourteen column names match the fourteen values of each CSV row, in the
			// same order.
			String csvFileHeader = "LOG NO,DATE,APP NAME,APP PACKAGE NAME,LOCAL IP:PORT,REMOTE IP:PORT,APP DATA IN,APP DATA OUT,CONNECTION STATUS,CITY/COUNTRY,COMPANY NAME,COUNTRY CODE,LATITUDE,LONGITUDE \r";
			sbForTxtFile.append("#LOG NO :");sbForTxtFile.append(logFileRowNo);sbForTxtFile.append("  ");
			sbForTxtFile.append("DATE :");sbForTxtFile.append(date);sbForTxtFile.append("  ");
			sbForTxtFile.append("APP NAME :");sbForTxtFile.append(appName);sbForTxtFile.append("  ");
			sbForTxtFile.append("APP PACKAGE NAME :");sbForTxtFile.append(appPackageName);sbForTxtFile.append("  ");
			sbForTxtFile.append("LOCAL IP:PORT :");sbForTxtFile.append(localIpPort);sbForTxtFile.append("  ");
			sbForTxtFile.append("REMOTE IP:PORT :");sbForTxtFile.append(remoteIpPort);sbForTxtFile.append("  ");
			sbForTxtFile.append("APP DATA IN :");sbForTxtFile.append(appDataIn);sbForTxtFile.append("  ");
			sbForTxtFile.append("APP DATA OUT :");sbForTxtFile.append(appDataOut);sbForTxtFile.append("  ");
			sbForTxtFile.append("CONNECTION STATUS :");sbForTxtFile.append(connectionStatus);sbForTxtFile.append("  ");
			sbForTxtFile.append("CITY/COUNTRY :");sbForTxtFile.append(cityCountry);sbForTxtFile.append("  ");
			sbForTxtFile.append("COMPANY NAME :");sbForTxtFile.append(companyName);sbForTxtFile.append("  ");
			sbForTxtFile.append("COUNTRY CODE :");sbForTxtFile.append(countryCode);sbForTxtFile.append("  ");
			sbForTxtFile.append("LATITUDE :");sbForTxtFile.append(latitude);sbForTxtFile.append("  ");
			sbForTxtFile.append("LONGITUDE :");sbForTxtFile.append(longitude);sbForTxtFile.append("  ");
			// Each text record ends with a lone carriage return, and so does each CSV row.
			sbForTxtFile.append("\r");
			String singleConnectionFullInfoStringForTextFile = sbForTxtFile.toString();
			sbForCsvFile.append(logFileRowNo);sbForCsvFile.append(",");
			sbForCsvFile.append(date);sbForCsvFile.append(",");
			// Only the free-text columns pass through csvField; a null argument is appended by
			// StringBuffer as the text null.
			sbForCsvFile.append(csvField(appName));sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(appPackageName));sbForCsvFile.append(",");
			sbForCsvFile.append(localIpPort);sbForCsvFile.append(",");
			sbForCsvFile.append(remoteIpPort);sbForCsvFile.append(",");
			sbForCsvFile.append(appDataIn);sbForCsvFile.append(",");
			sbForCsvFile.append(appDataOut);sbForCsvFile.append(",");
			sbForCsvFile.append(connectionStatus);sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(cityCountry));sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(companyName));sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(countryCode));sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(latitude));sbForCsvFile.append(",");
			sbForCsvFile.append(csvField(longitude));
			sbForCsvFile.append("\r");
			String singleConnectionFullInfoStringForCsvFile = sbForCsvFile.toString();

			try {

				// CREATE THE FILE NAME USING CURRENT DATE (INCLUDING DAY OF WEEK)

				sdfFileNameDate = new SimpleDateFormat("ddMMMyyyy-EEEE");
				// The pattern gives day, short month name, year and full weekday name in the
				// default locale, so each calendar day gets its own pair of files.
				txtLogFileName  = "LOG-" + sdfFileNameDate.format(Calendar.getInstance().getTime()) + ".txt"; 
				csvLogFileName  = "LOG-" + sdfFileNameDate.format(Calendar.getInstance().getTime()) + ".csv"; 


				txtLogFileLocationFolder = new File(FileManagerVar.folderPath);
				csvLogFileLocationFolder = new File(FileManagerVar.folderPath);
				if(!txtLogFileLocationFolder.exists())txtLogFileLocationFolder.mkdirs();
				if(!csvLogFileLocationFolder.exists())csvLogFileLocationFolder.mkdirs();
				txtLogFileFullPath = new File(txtLogFileLocationFolder + FileManagerVar.fileSeperator + txtLogFileName);
				csvLogFileFullPath = new File(csvLogFileLocationFolder + FileManagerVar.fileSeperator + csvLogFileName);
				// new files get the CSV header before the first row
				if(!txtLogFileFullPath.exists() && !csvLogFileFullPath.exists()){
					txtLogFileFullPath.createNewFile();
					fosForTxtLogFile = new FileOutputStream(txtLogFileFullPath,true);
					fosForTxtLogFile.write(singleConnectionFullInfoStringForTextFile.getBytes());
					csvLogFileFullPath.createNewFile();
					fosForCsvLogFile = new FileOutputStream(csvLogFileFullPath,true);
					fosForCsvLogFile.write(csvFileHeader.getBytes());
					fosForCsvLogFile.write(singleConnectionFullInfoStringForCsvFile.getBytes());


					// The counter moves only after both writes succeed; an IOException above skips
					// this and leaves the next record's number unchanged.
					logFileRowNo ++;

				}else{
					fosForTxtLogFile = new FileOutputStream(txtLogFileFullPath,true);
					fosForTxtLogFile.write(singleConnectionFullInfoStringForTextFile.getBytes());
					fosForCsvLogFile = new FileOutputStream(csvLogFileFullPath,true);
					fosForCsvLogFile.write(singleConnectionFullInfoStringForCsvFile.getBytes());


					logFileRowNo ++;

				}
				fosForTxtLogFile.close();
				fosForCsvLogFile.close();
				sbForTxtFile.delete(0, sbForTxtFile.length());
				sbForTxtFile = null; 
				sbForCsvFile.delete(0, sbForCsvFile.length());
				sbForCsvFile = null; 

			} catch (IOException e) {
				// On an IOException the record is dropped apart from this log message.
				Log.i("Log file not written", "=============" + e.getMessage());
			}
		}else{
			Log.i("Media is not mounted", "=============");
		}


	}

	/**
	 * A value that holds a comma, a double quote or a line break is written in double quotes,
	 * with its own double quotes doubled, so that it stays one CSV column.
	 */
	static String csvField(String value) {
		// Example: the value 6" screen comes back as "6"" screen" with outer quotes added, while a
		// value with none of the four characters, or null, comes back as given.
		if (value != null && (value.contains(",") || value.contains("\"") || value.contains("\r") || value.contains("\n"))) {
			return "\"" + value.replace("\"", "\"\"") + "\"";
		}
		return value;
	}


}
