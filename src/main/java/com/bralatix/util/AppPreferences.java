/*
 * Wraps one SharedPreferences file ("mycar" unless another name is given) behind typed getters and
 * setters, each setter writing with a synchronous commit. Several methods move values between the
 * file and static AppConfig fields. loadLoginInfo and loadLanguage fill those fields from disk,
 * while saveLoginInfo, saveDbName and saveLanguage write them back, so AppConfig must hold the
 * intended values before a save. Most methods are synchronized on this instance only, so two
 * AppPreferences objects over the same file do not share a lock. The IntroduceAdv and generic
 * preference methods are not synchronized.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralatix.login.IntroduceAdvInfo;

import java.util.HashSet;
import java.util.Set;

public final class AppPreferences
{
	private SharedPreferences prefs;
	
	public AppPreferences(Context context)
	{
		// 访问本地配置文件
		prefs = context.getSharedPreferences("mycar", Context.MODE_PRIVATE);
	}
	
	public AppPreferences(Context context, String name)
	{
		// 访问本地配置文件
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	/**
	 * 是否已显示过向导
	 */
	public final synchronized boolean isGuideShown()
	{
		// Defaults to false, so a fresh install reports the guide as not yet shown; only
		// setGuideShown writes this key, and it only ever writes true.
		return prefs.getBoolean("guide", false);
	}
	
	public final synchronized void setGuideShown()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("guide",true);
		// commit writes to disk on the calling thread and returns whether it succeeded; that
		// result is ignored here and in every other setter of this class.
		editor.commit();
	}
	
	/**
	 * 缓存删除开关
	 */
	public final synchronized boolean isCacheDeleteEnabled()
	{
		// Defaults to true, so deletion stays enabled until setCacheDeleteDisabled stores false;
		// no method here turns it back on.
		return prefs.getBoolean("cachedelete", true);
	}
	
	public final synchronized void setCacheDeleteDisabled()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cachedelete", false);
		editor.commit();
	}
	
	public final synchronized boolean loadLoginInfo()
	{
		String u = prefs.getString("username", null);
		String t = prefs.getString("token", null);
		// Either key missing counts as logged out. The empty values are then written back, so a
		// later call finds both keys as "" and takes the else branch, returning true while still
		// marking a guest because the name is empty.
		if(u == null || t == null)
		{
			AppConfig.userToken = "";
			AppConfig.userName = "";
			saveLoginInfo();
			AppConfig.isGuest = true;
			return false;
		}
		else
		{
			AppConfig.userName = u;
			AppConfig.userToken = t;
			// isGuest is only ever set to true here; a stored non-empty name leaves whatever value
			// AppConfig.isGuest already had.
			if("".equals(AppConfig.userName))
			{
				AppConfig.isGuest = true;
			}
			return true;
		}
	}

	public final synchronized void saveLoginInfo()
	{
		SharedPreferences.Editor editor = prefs.edit();
		// Stores the current AppConfig name and token, so call it after they are set;
		// loadLoginInfo also calls this to persist the cleared values.
		editor.putString("username", AppConfig.userName);
		editor.putString("token", AppConfig.userToken);
		editor.commit();
	}
	
	public final synchronized void saveDbName()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("DBName", AppConfig.dbName);
		editor.commit();
	}
	
	public final synchronized void setConcentration(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("concentration", content);
		editor.commit();
	}
	
	public final synchronized void setNewContent(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("new", content);
		editor.commit();
	}
	
	public final synchronized void setPlay(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("play", content);
		editor.commit();
	}
	
	public final synchronized void setMyPlay(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("myplay", content);
		editor.commit();
	}
	
	public final synchronized void setFinishPlay(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("finishplay", content);
		editor.commit();
	}
	
	public final synchronized String getConcentration() 
	{
		return prefs.getString("concentration", "");
	}
	
	public final synchronized String getPlay()
	{
		return prefs.getString("play", "");
	}
	
	public final synchronized String getMyPlay()
	{
		return prefs.getString("myplay", "");
	}
	public final synchronized String getFinishPlay()
	{
		return prefs.getString("finishplay", "");
	}
	public final synchronized String getNewContent()
	{
		return prefs.getString("new", "");
	}
	
	public final synchronized void setMy(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("my", content);
		editor.commit();
	}
	
	public final synchronized String getMy()
	{
		// Unlike the other content getters, the default here is a non-empty placeholder text
		// rather than "".
		return prefs.getString("my", "请先下拉刷新");
	}
	
	public final synchronized void setMyClub(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("myclub", content);
		editor.commit();
	}
	
	public final synchronized String getMyClub()
	{
		return prefs.getString("myclub", "");
	}
	
	public final synchronized void saveAddress(String ccoun,String cp,String cc,String ca,String code,String codes,String codec,String codea)
	{
		SharedPreferences.Editor editor = prefs.edit();
		// The keys ccoun, cp, cc and ca hold the codes (code, codes, codec, codea), while country,
		// province, city and area hold the names; getAddress reads them back with the same
		// pairing.
		editor.putString("ccoun", code);
		editor.putString("cp", codes);
		editor.putString("cc", codec);
		editor.putString("ca", codea);
		
		editor.putString("country", ccoun);
		editor.putString("province", cp);
		editor.putString("city", cc);
		editor.putString("area", ca);
		editor.commit();
	}
	
	public final synchronized String[] getAddress()
	{
		String code = prefs.getString("ccoun", "000000");
		String codes = prefs.getString("cp", "000000");
		String codec = prefs.getString("cc", "000000");
		String codea = prefs.getString("ca", "000000");
		String ccoun = prefs.getString("country", "全部");
		String cp = prefs.getString("province", "全部");
		String cc = prefs.getString("city", "全部");
		String ca = prefs.getString("area", "全部");
		// Index 0 joins the four names and index 1 the four codes, each in
		// country:province:city:area order; with nothing saved, index 0 is "全部:全部:全部:全部" and index
		// 1 is four "000000" joined by colons.
		String[] rets = new String[2];
		rets[0] = ccoun+":"+cp+":"+cc+":"+ca;
		rets[1] = code+":"+codes+":"+codec+":"+codea;
		return rets;
	}
	
	public final synchronized void setMusicAlbum(String content)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("musicalbum", content);
		editor.commit();
	}
	
	public final synchronized String getMusicAlbum()
	{
		return prefs.getString("musicalbum", "");
	}	
	
	public final synchronized void loadLanguage() {
		// Stored ids 0 to 4 map to FIRST through FIFTH, and a missing key reads as 0, i.e. FIRST;
		// any other id leaves AppConfig.language unchanged.
		int id = prefs.getInt("Language", 0);
		switch (id) {
		case 0:
			AppConfig.language = Language.FIRST;
			break;
		case 1:
			AppConfig.language = Language.SECOND;
			break;
		case 2:
			AppConfig.language = Language.THIRD;
			break;
		case 3:
			AppConfig.language = Language.FOURTH;
			break;
		case 4:
			AppConfig.language = Language.FIFTH;
			break;
		default:
			break;
		}
	}
	public final synchronized void saveLanguage() {
		SharedPreferences.Editor editor = prefs.edit();
		// Mirrors loadLanguage's mapping; a language outside the five values, or null, writes
		// nothing, and the previous id stays on disk.
		if(AppConfig.language == Language.FIRST) {
			editor.putInt("Language", 0);
			editor.commit();
		} else if(AppConfig.language == Language.SECOND){
			editor.putInt("Language", 1);
			editor.commit();
		} else if(AppConfig.language == Language.THIRD){
			editor.putInt("Language", 2);
			editor.commit();
		} else if(AppConfig.language == Language.FOURTH){
			editor.putInt("Language", 3);
			editor.commit();
		} else if(AppConfig.language == Language.FIFTH){
			editor.putInt("Language", 4);
			editor.commit();
		}
	}
	
	
	public final synchronized void setChangeUrl(String changeUrl) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("changeUrl", changeUrl);
		edit.commit();
	}
	
	/**
	 * 获得一个已经成功支付的订单集合
	 */
	public final synchronized Set<String> getOrderNoHasPay() {
		// Returns the set instance held by SharedPreferences, which its documented contract says
		// must not be modified; addOrderNoHasPay works on a copy for that reason.
		Set<String> hasPayOrderNo = prefs.getStringSet("orderNoHasPay", new HashSet<String>());
		return hasPayOrderNo;
	}
	
	/**
	 * 保存一个支付成功的订单信息
	 */
	public final synchronized void addOrderNoHasPay(String payOrderNo) {
		// 复制一份，不能直接修改 getStringSet 返回的集合
		Set<String> hasPayOrderNo = new HashSet<String>(prefs.getStringSet("orderNoHasPay", new HashSet<String>()));
		SharedPreferences.Editor edit = prefs.edit();
		// Adding an order number already present leaves the set unchanged, so repeated saves of
		// one order are recorded once.
		hasPayOrderNo.add(payOrderNo);
		edit.putStringSet("orderNoHasPay", hasPayOrderNo);
		edit.commit();
	}
	
	/**
	 * 获得广告的信息，任一项为空时返回 null
	 */
	public final IntroduceAdvInfo getIntroduceAdvInfo() {
		IntroduceAdvInfo advInfo  = new IntroduceAdvInfo();
		String title = prefs.getString("IntroduceAdvTitle", "");
		String url = prefs.getString("IntroduceAdvUrl", "");
		String iamge = prefs.getString("IntroduceAdvImage", "");
		advInfo.setTitle(title);
		advInfo.setUrl(url);
		advInfo.setImage(iamge);
		// The object is filled before this check and discarded when any of the three saved strings
		// is empty, including when none were ever saved.
		if(url.equals("")|| title.equals("") || iamge.equals("")) {
			return null;
		}
		return advInfo;
	}
	
	/**
	 * 保存引导页广告的信息
	 */
	public final void saveIntroduceAdvInfo(IntroduceAdvInfo advInfo) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("IntroduceAdvUrl", advInfo.getUrl());
		edit.putString("IntroduceAdvTitle", advInfo.getTitle());
		edit.putString("IntroduceAdvImage", advInfo.getImage());
		edit.commit();
	}
	
	/**
	 * get preferences that may be useful
	 * 
	 * @param value the key
	 * @return the stored string, or "" if absent
	 */
	public final String getPreference(String value) {
		// Shares the file with the typed accessors, so a key such as "play" here reads the same
		// value as getPlay.
		return prefs.getString(value, "");
	}

	/**
	 * save preferences that may be useful
	 * 
	 * @param key
	 * @param value
	 */
	public final void savePreference(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
