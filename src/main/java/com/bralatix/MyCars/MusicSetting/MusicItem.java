/*
 * Plain data holder for one album row, read by MusicAlbumAdapter and its listeners. The strings
 * start empty except albumId, which starts null, and state and coinNum start at 0.
 */
package com.bralatix.MyCars.MusicSetting;

public final class MusicItem {
	private String netPath = "";
	private String name = "";
	/**
	 * Starts null. getView calls equals on it, so it must be set before the row is bound.
	 */
	private String albumId;
	private String cover = "";
    private String extra = "";
	/**
	 * 0 shows Buy in the list. BuyResultCallback sets it to 1 after a successful purchase.
	 */
	private int state = 0;
	private int coinNum = 0;
	/**
	 * Passed to the download helper, and its h() value picks the row's button label.
	 */
	private com.xckevin.a.p music;

    public final String getNetPath() {
        return this.netPath;
    }

    public final void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final com.xckevin.a.p getMusic() {
        return this.music;
    }

    public final void setMusic(com.xckevin.a.p music) {
        this.music = music;
    }

	public final String getAlbumId()
	{
		return  this.albumId;
	}

	public final void setAlbumId(String id)
	{
		this.albumId = id;
	}

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getCoinNum() {
        return this.coinNum;
    }

    public final void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(final String extra) {
        this.extra = extra;
    }
}
