/*
 * Reads process and traffic figures from the Linux /proc tree and turns raw numbers into display
 * values. getProcessUid runs cat on a process's status file and parses the uid. getUidTxBytes and
 * getUidRxBytes open per-uid counter files through getFile and parse them with getNumberFromFile,
 * which shares one static buffer. convertDataValue and convertToDataType together format a byte
 * count as a number and a unit. setHexIpPort decodes a hex address:port pair into static fields,
 * so it must run before returnIpNo and returnPortNo, and every caller shares those results.
 */
package com.elvitor.connectiontrackerpro;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileAndSystem {
		static String TAG = "Connection Tracker"; 
		/**
		 * Last decoded address and port; they keep their previous values until setHexIpPort
		 * decodes a new one.
		 */
		static String strIpNo="";
		static String strPortNo="";
		
// buffer for getNumberFromFile
		private static final byte[] buf = new byte[16];	
	
	/**
	 * Returns -1 if no line mentions uid or the command fails; otherwise the first number on the
	 * last matching line wins, so "Uid: 10123 10123 10123 10123" gives 10123.
	 */
	public static int getProcessUid(int getProcessPID)
	{
		int uid = -1;
		try {			
			Process processCatProcStatus = Runtime.getRuntime().exec("cat /proc/" + getProcessPID + "/status");
			if (processCatProcStatus != null)
			{
				InputStreamReader isCatProcStatus = new InputStreamReader(processCatProcStatus.getInputStream());
				BufferedReader breader = new BufferedReader(isCatProcStatus);

				// Case-insensitive, so the "Uid:" line of the status file matches.
				Pattern patternCatProcStatus = Pattern.compile("uid", Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);
				Pattern patternCatProcStatus1 = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);
				String lineCatProcStatus;
				while (( lineCatProcStatus = breader.readLine()) != null ) 					
				{ 
					Matcher matcherCatProcStatus = patternCatProcStatus.matcher(lineCatProcStatus.trim());
					if (matcherCatProcStatus.find())
					{
						Matcher matcherCatProcStatus1 = patternCatProcStatus1.matcher(lineCatProcStatus);
						if (matcherCatProcStatus1.find() )
						{
							if (matcherCatProcStatus1.group() != "")
							{
								uid = Integer.valueOf(matcherCatProcStatus1.group());
							}
						}		
					}					
				}
				breader.close();
				processCatProcStatus.destroy();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return uid;
	}	
	
	/**
	 * Uses the same thresholds as convertDataValue, so 1536 gives "KB". Negative counts get "B".
	 */
	public static String convertToDataType(long getnumber)
	{
		String dataType = "NaN";		
		if (getnumber < 1024)
		{
			dataType = "B";
		}
		else if ( getnumber >= 1024  && getnumber < 1048576 )
		{
			dataType = "KB";
		}
		else if ( getnumber >= 1048576  && getnumber < 1073741824 )
		{
			dataType = "MB";
		}
		else if ( getnumber >= 1073741824 )
		{
			dataType = "GB";
		}
		
		return dataType;			
	}
	
	/**
	 * Integer division truncates, so 1536 gives 1 and 5,000,000 gives 4; values under 1024,
	 * negatives included, come back unchanged.
	 */
	public static long convertDataValue(long getnumber)
	{	
		if ( getnumber < 1024)
		{
			//do nothing
		}
		else if ( getnumber >= 1024  && getnumber < 1048576 )
		{
			getnumber = getnumber / 1024; //KB
		}
		else if ( getnumber >= 1048576  && getnumber < 1073741824 )
		{
			getnumber = getnumber / 1048576; //MB
		}
		else if ( getnumber >= 1073741824 )
		{
			getnumber = getnumber / 1073741824; //GB
		}
		else
		{
			getnumber = 1;
		}
		
		return getnumber;			
	}
	
	// UID statistics are kept in the Linux kernel

	public static long getUidTxBytes(int uid) {
		// Returns 0 when the counter file for this uid cannot be read.
		return getNumberFromFilePath("/proc/uid_stat/" + uid + "/tcp_snd");
	}

	public static long getUidRxBytes(int uid) {
		return getNumberFromFilePath("/proc/uid_stat/" + uid + "/tcp_rcv");
	}
	
	private static long getNumberFromFilePath(String filename) {
		RandomAccessFile raf = getFile(filename);
		return raf == null ? 0 : getNumberFromFile(raf, filename);
	}

	/**
	 * Synchronized because every call fills the same static buffer. Only the leading decimal
	 * digits of the first 16 bytes are read, and parsing stops at the first non-digit, so
	 * "12345\n" gives 12345.
	 */
	private static synchronized long getNumberFromFile(RandomAccessFile raf, String filename) {
		long num = 0;
		try {
			raf.read(buf);
			raf.close();
		} catch (IOException e) {
			Log.w(TAG, "Exception getting TCP bytes from " + filename, e);
			return 0;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					Log.w(TAG, "Exception closing " + filename, e);
				}
			}
		}
		for (int i = 0; i < buf.length && buf[i] >= '0' && buf[i] <= '9'; i++) {
			num *= 10;
			num += buf[i] - '0';
		}
		return num;
	}

	private static RandomAccessFile getFile(String filename) {
		File f = new File(filename);
		RandomAccessFile raf = null;
		// Returns null rather than throwing when the file is absent or unreadable, which the
		// caller maps to 0.
		if (f.canRead()) {
			try {
				raf = new RandomAccessFile(f, "r");
			} catch (IOException e) {
				Log.w(TAG, "Exception opening TCP statistics file " + filename, e);
			}
		}
		return raf;
	}

	/**
	 * Parses one hex digit per character after upper-casing, so "eb25" and "EB25" both give 60197.
	 */
	public static int hexToInt(String s) {
	    int val = 0;
	    String digits = "0123456789ABCDEF";
	    String s1 = s.toUpperCase();
	    for (int i = 0; i < s1.length(); i++) {
	        char c = s1.charAt(i);
	        int d = digits.indexOf(c);
	        val = 16 * val + d;
	    }
	    return val;
	}
	
	/**
	 * Builds the digits from least significant upward, so 255 gives "FF" and 0 gives "0".
	 */
	public static String decimal2hex(int d) {
	    String digits = "0123456789ABCDEF";
		String hex = "";
		if (d == 0) 
		{	
			hex = "0"; 
		}
		{
			while (d > 0) 
			{
				int digit = d % 16;
				hex = digits.charAt(digit) + hex;
				d = d / 16;
			}
		}
	    return hex;
	}
	
	public static void setHexIpPort(String giveHexIpPort)
	{
	
		//[0100007F:EB25]
		String[] arraySplitIpPort = null;
		arraySplitIpPort = giveHexIpPort.split(":");
		if (arraySplitIpPort != null)
		{
			if (arraySplitIpPort[0].length() > 8)
			{
				int intIpPart1 = hexToInt(arraySplitIpPort[0].toString().substring(arraySplitIpPort[0].toString().length() - 2, arraySplitIpPort[0].toString().length()));
				int intIpPart2 = hexToInt(arraySplitIpPort[0].toString().substring(arraySplitIpPort[0].toString().length() - 4, arraySplitIpPort[0].toString().length() - 2));
				int intIpPart3 = hexToInt(arraySplitIpPort[0].toString().substring(arraySplitIpPort[0].toString().length() - 6, arraySplitIpPort[0].toString().length() - 4));
				int intIpPart4 = hexToInt(arraySplitIpPort[0].toString().substring(arraySplitIpPort[0].toString().length() - 8, arraySplitIpPort[0].toString().length() - 6));
				strIpNo = "" + intIpPart1 + "." + intIpPart2 + "." + intIpPart3 + "." + intIpPart4;
		
				strPortNo = "" + hexToInt(arraySplitIpPort[1]);
			}
		}	
	}	
	
	public static String returnIpNo(){
		return strIpNo;
	}
	
	public static String returnPortNo(){
		return strPortNo;
	}

}
