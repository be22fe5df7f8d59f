/*
 * Inflates the remote-control settings dialog and stores its views in MyCarControlActivity fields,
 * so that ControlClickListener can attach listeners after show(). onCreate colors the two mode
 * options by activity.state, sizes both seek bars, restores their positions from count and step,
 * and shows those values scaled by distanceScale. Tapping the background dismisses the dialog.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rocomo.R;

import java.math.BigDecimal;

/** 遥控配置(设置按钮)对话框 */
public final class ControlConfigDialog extends AlertDialog
{
	private MyCarControlActivity activity;
	
	private LinearLayout backgroundLayout;
	
	public ControlConfigDialog(MyCarControlActivity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);// 设置无标题透明对话框样式
		
		this.activity = activity;
	}
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycar_control_config_dialog);
		
		this.backgroundLayout = (LinearLayout)this.findViewById(R.id.backgroundLinearLayout);
		
		// 控制模式与体感模式
		this.activity.statusTextView = (TextView)this.findViewById(R.id.controlTv);
		this.activity.infoTextView = (TextView)this.findViewById(R.id.gravityTv);
		// State 1 shows the control option in red and state 2 the gravity option; any other value
		// leaves the layout's default colors.
		if(this.activity.state == 1)
		{
			this.activity.statusTextView.setTextColor(this.activity.getResources().getColor(R.color.red));
			this.activity.infoTextView.setTextColor(this.activity.getResources().getColor(R.color.black));
		}
		else if(this.activity.state == 2)
		{
			this.activity.statusTextView.setTextColor(this.activity.getResources().getColor(R.color.black));
			this.activity.infoTextView.setTextColor(this.activity.getResources().getColor(R.color.red));
		}
		
		// 速度数字
		this.activity.batteryTextView = (TextView)this.findViewById(R.id.controlMaxTextView);// 最大速度
		this.activity.rangeTextView = (TextView)this.findViewById(R.id.turnMaxTextView);// 最大角度
		this.activity.timeTextView = (TextView)this.findViewById(R.id.controlMaxUnitTextView);// 最大速度单位
		this.activity.temperatureTextView = (TextView)this.findViewById(R.id.turnMaxUnitTextView);// 最大角度单位
		
		LinearLayout fillLayout = (LinearLayout)this.findViewById(R.id.fillLinearLayout);
		// The fill layout's width is set from the activity's infoWidth.
		fillLayout.setLayoutParams(new LinearLayout.LayoutParams(this.activity.infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// 进度条
		this.activity.upSeekBar = (CircularSeekBarUp)this.findViewById(R.id.seekbarUp);
		this.activity.downSeekBar = (CircularSeekBarDown)this.findViewById(R.id.seekbarDown);
		
		// Both seek bars get the same size: width upWidth and height upHeight plus buttonHeight.
		this.activity.upSeekBar.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.upWidth, this.activity.upHeight + this.activity.buttonHeight));
		this.activity.downSeekBar.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.upWidth, this.activity.upHeight + this.activity.buttonHeight));
		
		// The range is reset first, then the last saved count and step are restored, so reopening
		// the dialog shows the previous settings.
		this.activity.upSeekBar.resetMaxValue();
		this.activity.upSeekBar.setPosition(this.activity.count);
		this.activity.downSeekBar.resetMaxProgress();
		this.activity.downSeekBar.setProgress(this.activity.step);
		
		// The shown number is count times distanceScale, rounded half up. For example, count 13
		// with scale 0.5 gives 6.5, which is shown as 7.
		this.activity.batteryTextView.setText(String.valueOf(new BigDecimal(this.activity.count * this.activity.distanceScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
		this.activity.rangeTextView.setText(String.valueOf(new BigDecimal(this.activity.step * this.activity.distanceScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
		
		this.backgroundLayout.setOnClickListener(new ConfigDialogDismissListener(this));
	}
}
