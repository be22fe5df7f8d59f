/*
 * Lets the user pick a start date and an end date for the route screen and returns them to the
 * caller. Both dates start as today's yyyy-MM-dd string. Tapping a date row opens a
 * HandlePopupWindow with this activity's handler. Confirming sends the two strings back with
 * result code 1, but only when start parses to an earlier day than end.
 */
package com.bralatix.MyCars.Map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageButton backButton;
    private TextView confirmButton;
    public TextView startTimeText,endTimeText;
    private LinearLayout startTimeLayout,endTimeLayout;

    /**
     * Held as yyyy-MM-dd strings; confirm reads these, not the TextViews, and as public fields
     * they can be read and written from outside this class.
     */
    public String  startDate,endDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttime);
        titleText = (TextView) findViewById(R.id.titleTx);
        startTimeText = (TextView) findViewById(R.id.starttime);
        endTimeText = (TextView) findViewById(R.id.endtime);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        confirmButton = (TextView) findViewById(R.id.yesBtn);
        titleText.setText(getString(R.string.src_selecttime));
        endTimeLayout = (LinearLayout)findViewById(R.id.getendtime);;
        startTimeLayout = (LinearLayout)findViewById(R.id.getstarttime);
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());;
        startTimeText.setText(currentDate);
        endTimeText.setText(currentDate);

        // Start and end both begin as today, so confirming without changing either is rejected by
        // the st >= et check.
        startDate = currentDate;
        endDate = currentDate;

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.yesBtn:
                long st = parseDateMillis(startDate);
                long et = parseDateMillis(endDate);
                // Equal days are refused: same-day start and end fail, while a start one day
                // before the end passes.
                if(st >= et)
                {
                    Toast.makeText(SelectTimeActivity.this, getString(R.string.src_startlittlethanend), Toast.LENGTH_SHORT).show();
                }else{
                    // MyrouteActivity.onActivityResult accepts resultCode 1 and reads the start
                    // and end extras from this intent.
                    Intent intent=getIntent();    //用getIntent()方法获取Intent对象
                    Bundle bd=new Bundle();     //构造一个Bundle对象
                    //把要返回给调用者的数据保存到Bundle对象中，并设置Bundle对象到Intent对象中
                    bd.putString("start",startDate);
                    bd.putString("end", endDate);
                    intent.putExtras(bd);

                    //创建一个OK（即resultCode值为1）的请求结果，并设置返回的参数
                    SelectTimeActivity.this.setResult(1,intent);
                    finish();
                }

                break;
            case R.id.getendtime:
                // Mode 0 is passed for the end-time row and 1 for the start-time row, each with
                // the handler declared at the end of this class.
                HandlePopupWindow popupWindow = new HandlePopupWindow(SelectTimeActivity.this, 0, handler);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.getstarttime:
                HandlePopupWindow popupWindow2 = new HandlePopupWindow(SelectTimeActivity.this, 1, handler);
                popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            default:
                break;

        }
    }

    /**
     * Returns local midnight of a yyyy-MM-dd string in milliseconds; an unparseable string leaves
     * date null, and getTime then throws.
     */
    private static long parseDateMillis(String myDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try{
            date = sdf.parse(myDate);
        }catch(ParseException e){
            e.printStackTrace();
        }

        return date.getTime();
    }
    /**
     * Field initializers run while the object is built, so the handler exists before onCreate and
     * before any row is tapped.
     */
    private Handler handler = new DateHandler(this);

}
