/*
 * Holds shared static preference-key strings and database name and path values, alongside small
 * date helpers. getMonthName turns a month number into its English name, and convertDateToText
 * uses it to render a split date array as day, month name and year. getCurrentDate is an instance
 * method that formats a Date field set when the instance is built.
 */
package com.galvomex.wordwormpor.common;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppConstants {

public static Context mContext;

public static String DATABASE_NAME = "mosque.sqlite";
public static String DATABASE_PATH = "/data/data/com.example.mosque/";

public static String PM_PREFERENCE = "ghana_poc";
public static String LOGIN = "login";
public static String USER_ID = "user_id";
public static String USER_NAME = "user_name";
public static String USER_ROLE = "User_role";
public static String USER_EMAIL = "User_email";
public static String MOSQUE_ID = "Mosque_id";
public static String TOTAL_MEM = "total_mem";
public static String BOOST_STATUS = "Boost_Status";
public static String AVAI_MEM = "Avai_Mem";
public static String TOTAL_MEM_X = "total_mem_x";
public static String AVAI_MEM_X = "avai_mem_x";

public static String TOTAL_MEM_Y= "total_mem_y";
public static String AVAI_MEM_Y= "avai_mem_y";

// DateTime
public static ArrayList<String>     startDates = new ArrayList<String>();
public static String                sepratedDate[] = new String[10];

/**
 * Numbers 1 through 12 map to English month names; any other value, such as 0 or 13, leaves the
 * empty string.
 */
public static String getMonthName(int number)
{
	String month = "";
	switch (number) {
	case 1:
		month = "January";
		break;
	case 2:
		month = "February";
		break;
	case 3:
		month = "March";
		break;
	case 4:
		month = "April";
		break;
	case 5:
		month = "May";
		break;
	case 6:
		month = "June";
		break;
	case 7:
		month = "July";
		break;
	case 8:
		month = "August";
		break;
	case 9:
		month = "September";
		break;
	case 10:
		month = "October";
		break;
	case 11:
		month = "November";
		break;
	case 12:
		month = "December";
		break;
	}

	return (month);
}

/**
 * Expects the year at index 0, the month number at 1 and the day at 2, so {"Y","3","D"} becomes "D
 * March Y". A non-numeric month throws NumberFormatException, and an array shorter than three
 * throws ArrayIndexOutOfBoundsException.
 */
public static String convertDateToText(String[] Date)
{
	String textDate = "";
	String Month = "";

	Month = getMonthName(Integer.parseInt(Date[1]));

	textDate = Date[2] + " " + Month + " " + Date[0];

	return (textDate);
}

/**
 * Set when the instance is created, so getCurrentDate formats that moment rather than the time of
 * the call.
 */
Date today = new Date();
@SuppressLint("SimpleDateFormat")
public String getCurrentDate(String date)
{
	SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy");
	String currentDate = format.format(today);
	return(currentDate);
}

}
