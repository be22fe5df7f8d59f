/*
 * Plain fields for one saved drawing, filled in from the list reply.
 */
package com.bralatix.MyCars.Paint;

/**
 * 一幅存在服务器上的绘图：编号、名称、指令和缩略图。
 */
final class PaintItem {
	String handDrawId;
	String drawName;
	String drawCommand;
	String image;
}
