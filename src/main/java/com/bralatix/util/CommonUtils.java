/*
 * Static helpers of three kinds: regex checks and extractors over text, one shared
 * loading/progress dialog, and a storage-state check. Each extract method scans with find() and
 * returns TextMatch objects, in order of position, holding the match start and the matched or
 * captured text. The dialog state lives in static fields. Both show methods reuse loadingDialog
 * while the context is the same. The loading variant arms a Timer whose LoadingDismissTask calls
 * dismissDialog. updateProgress writes into the text view that showProgressDialog stored.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rocomo.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils
{
	private static Dialog loadingDialog = null;
	private static Timer dismissTimer = new Timer();
	private static TimerTask dismissTask = null;
	private static TextView progressText;
	
	/**
	 * 
	 * Method Name: isNotEmpty Description: 非空验证
	 * 
	 * @param cs
	 * @return
	 */
	public static boolean isNotEmpty(String cs)
	{
		// Null, "" and whitespace-only strings all return false; the null test comes first, so
		// trim is never called on null.
		if (cs == null || (cs != null && cs.equals("")) || cs.trim().isEmpty())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * 
	 * Method Name: isValidEmail Description: 邮箱格式验证
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isValidEmail(String email)
	{
	     boolean b = false;
	     String str ="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
	     Pattern pattern = Pattern.compile(str);
	 	 Matcher matcher = pattern.matcher(email);
	     b= matcher.find()?true:false;
	     return b;
	}
	
	/**
	 * 
	 * Method Name: isLongEnough Description: 密码长度验证
	 * 
	 * @param cs
	 * @return
	 */
	public static boolean isLongEnough(String cs)
	{
		// Counts UTF-16 chars, so six or more passes; a null argument throws NullPointerException.
		return cs.length() >= 6;
	}
	
	public static boolean isNotBlank(String cs)
	{
		return !cs.trim().isEmpty();
	}
	
    public static boolean isPhoneNumber(String phone) {  
    	   boolean flag =false;  
    	   // Exactly 11 digits starting with 1 whose second digit is not 0, e.g. "12345678901"
    	   // matches and "10345678901" does not.
    	   Pattern regex = Pattern.compile("^1[1-9]\\d{9}$");  
    	   Matcher matcher = regex.matcher(phone);  
    	   flag = matcher.matches();  
    	   System.out.println(flag+"---");
    	   return flag;  
    	  }  
    
    public static boolean isAlphanumeric(String str) {  
    	boolean flag = false;
       	// Letters, digits and underscore only; the + means an empty string fails.
       	Pattern regex = Pattern.compile("^[a-zA-Z0-9_]+$");  
       	Matcher matcher = regex.matcher(str);  
       	flag = matcher.matches();  
       	System.out.println(flag+"---");
       	return flag; 
	}
   
	public static ArrayList<TextMatch> extractBracketTags(String str) {
		// Captures the text between [$ and $]; the lazy .*? stops at the first $], so "hi [$x$]
		// [$y$]" gives (3, "x") and (9, "y").
		Pattern bracketsPattern = Pattern.compile("\\[\\$(.*?)\\$\\]");
		Matcher m = bracketsPattern.matcher(str);
		ArrayList<TextMatch> bracketTags = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			bracketTags.add(new TextMatch(start, m.group(1)));
		}
		return bracketTags;
	}

	public static com.b.a.b.a.f parseSizeFromFileName(String fn) {
		com.b.a.b.a.f size = new com.b.a.b.a.f(0,0);
		int dotPos = fn.lastIndexOf(".");
		int lastUScore = fn.lastIndexOf("_");
		// Finds the underscore before the last one by searching only the text left of it, e.g.
		// "photo_640_480.jpg" gives 5 and 9, with the dot at 13.
		int wUScore = lastUScore == -1 ? -1 : fn.substring(0, lastUScore).lastIndexOf("_");
		// 文件名形如 name_宽_高.ext
		if (dotPos != -1 && lastUScore != -1 && wUScore != -1 && dotPos > lastUScore) {
			try {
				// For that example, w is parsed from "640" and h from "480"; a non-numeric part
				// falls through to the result built from 0 and 0.
				int w = Integer.parseInt(fn.substring(wUScore + 1, lastUScore));
				int h = Integer.parseInt(fn.substring(lastUScore + 1, dotPos));
				size = new com.b.a.b.a.f(w,h);
				return size ;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return size;
	}

	public static String stripSizeFromFileName(String fn) {
		int dotPos = fn.lastIndexOf(".");
		int lastUScore = fn.lastIndexOf("_");
		int wUScore = lastUScore == -1 ? -1 : fn.substring(0, lastUScore).lastIndexOf("_");
		// 文件名形如 name_宽_高.ext
		if (dotPos != -1 && lastUScore != -1 && wUScore != -1 && dotPos > lastUScore) {
			// Takes the span from the second-last underscore up to the dot, "_640_480" in the
			// example, and removes every occurrence of it, leaving "photo.jpg".
			String size = fn.substring(wUScore, dotPos);
			String clean = fn.replace(size, "");
			return clean;
		}
		return fn;
	}

	public static ArrayList<TextMatch> extractHashTags(String str) {
		// Group 0 keeps both # signs, and the closing # is consumed, so in "#a#b#" only "#a#" at 0
		// is found.
		Pattern hashtagPattern = Pattern.compile("#(.*?)#");
		Matcher m = hashtagPattern.matcher(str);
		ArrayList<TextMatch> hashtags = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			hashtags.add(new TextMatch(start, m.group(0)));
		}
		return hashtags;
	}

	public static ArrayList<TextMatch> extractEmails(String str) {
		// This is the same anchored pattern as isValidEmail, so there is at most one match, at
		// index 0, and only when the whole string is an address.
		Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = emailPattern.matcher(str);
		ArrayList<TextMatch> emails = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			emails.add(new TextMatch(start, m.group(0)));
		}
		return emails;
	}

	public static ArrayList<TextMatch> extractMentions(String str) {
		// Matches an @ followed by 1 to 50 chars that are not @, colon, whitespace or the
		// ideographic space, e.g. "hi @bob: ok" gives (3, "@bob").
		Pattern mentionsPattern = Pattern.compile("@([^@:\\s\\u3000\\u0020\\r\\n]{1,50})");
		Matcher m = mentionsPattern.matcher(str);
		ArrayList<TextMatch> mentions = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			mentions.add(new TextMatch(start, m.group(0)));
		}
		return mentions;
	}
	
	public static ArrayList<TextMatch> extractUrls(String str) {
		// The first alternative needs an http, https or ftp scheme, and the second starts at www
		// without one. The path part allows a fixed set of punctuation, so a match ends at the
		// first other char.
		Pattern urlsPattern = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
		Matcher m = urlsPattern.matcher(str);
		ArrayList<TextMatch> urls = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			urls.add(new TextMatch(start, m.group(0)));
		}
		return urls;
	}

	public static ArrayList<TextMatch> extractPhoneNumbers(String str) {
		// Alternatives are tried left to right at each position, so the dashed forms win over the
		// plain digit runs where both fit.
		Pattern phonePattern = Pattern.compile("\\d{3}-\\d{8}|\\d{3}-\\d{7}|\\d{4}-\\d{8}|\\d{4}-\\d{7}|1+[1-9]+\\d{9}|\\d{10}|\\d{8}|\\d{7}|\\d{4}-\\d{4}-\\d{2}");
		Matcher m = phonePattern.matcher(str);
		ArrayList<TextMatch> phoneNumbers = new ArrayList<TextMatch>();
		while (m.find()) {
			int start = m.start();
			phoneNumbers.add(new TextMatch(start, m.group(0)));
		}
		return phoneNumbers;
	}
	
	public static void showLoadingDialog(Context context)
	{
		// A fresh view is inflated on each call; it is attached only when a new Dialog is created
		// below.
		RelativeLayout loadView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.probar, null).findViewById(R.id.dialog_view);
		if (loadingDialog != null)
		{
			// The dialog is kept while the same context is passed and rebuilt for a different one,
			// since a Dialog is bound to the context it was made with.
			if (loadingDialog.getContext() != context)
			{
				loadingDialog = new Dialog(context, R.style.loading_dialogStyle);
				loadingDialog.setContentView(loadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		else
		{
			loadingDialog = new Dialog(context, R.style.loading_dialogStyle);
			loadingDialog.setContentView(loadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// 8秒后自动取消加载框
		dismissTimer.cancel();
		// A cancelled Timer cannot schedule again, so a new one is made. Cancelling the old one
		// first drops any countdown left from an earlier show, so it cannot close this dialog
		// early.
		dismissTimer = new Timer();
		dismissTask = new LoadingDismissTask(); 
		dismissTimer.schedule(dismissTask, 8000);
	}
	
	public static void showProgressDialog(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.probarprogress, null);
		RelativeLayout loadView = (RelativeLayout) layout.findViewById(R.id.dialog_view);
		progressText = (TextView) layout.findViewById(R.id.ps);
		if (loadingDialog != null)
		{
			if (loadingDialog.getContext() != context)
			{
				loadingDialog = new Dialog(context, R.style.loading_dialogStyle);
			}
			// Unlike showLoadingDialog, the content view is reset even on reuse, so the dialog
			// shows the view whose ps text progressText now points to. No dismiss timer is armed
			// here.
			loadingDialog.setContentView(loadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		else
		{
			loadingDialog = new Dialog(context, R.style.loading_dialogStyle);
			loadingDialog.setContentView(loadView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}
	
	public static void updateProgress(int progress)
	{
		if (progressText != null)
		{
			// E.g. 42 shows "42%"; nothing happens before showProgressDialog has run. As a view
			// update, this belongs on the UI thread.
			progressText.setText(progress + "%");
		}
	}	

	public static void dismissDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.cancel();
		}
		// Also stops the pending auto-dismiss, so it does not fire after a manual dismiss;
		// dismissTask stays non-null afterwards.
		if (dismissTimer != null && dismissTask != null)
		{
			dismissTask.cancel();
			dismissTimer.cancel();

		}
	}

	public static boolean isSdCardMounted()
	{
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	//是否包含汉字
	public static boolean containsChinese(String str) {
		// Covers the CJK Unified Ideographs range U+4E00 to U+9FA5; one such char anywhere in the
		// string is enough.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		return m.find();
		}
	
	public static boolean validatePassword(Context context,String pwtext){
		// Checks run in the order blank, charset, length and stop at the first failure, showing
		// its message; a null pwtext throws from isNotBlank.
		if(!CommonUtils.isNotBlank(pwtext)) {
			Toast.makeText(context, context.getString(R.string.src_pwnull), Toast.LENGTH_SHORT).show();
			return false;
		}else if(!CommonUtils.isAlphanumeric(pwtext)) {
			Toast.makeText(context, context.getString(R.string.src_pwmakeupwith), Toast.LENGTH_SHORT).show();
			return false;
		}else if(!CommonUtils.isLongEnough(pwtext)) {
			ClickGuard.showPasswordLengthError(context);
			return false;
		}else {
			return true;
		}
	}
	
}
